/*
 * Interface for a messaging component: initialize and start it with a Context, supply
 * conversations and user data, stop or clear it, and read its state as an int.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Map;

public interface MessagingStarter {
    void clear();

    int getState();

    void init(Context context);

    void setConversations(List conversations);

    void setUserData(Map userData);

    void start(Context context, MessagingConfig flow);

    void stop();
}
