/*
 * Turns messages with what 0 or 1 into errors unwrapped from message.obj and thrown; any other
 * code returns false, so the Handler processes the message itself.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class ErrorMessageHandler implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        if (what == 0) {
            throw ErrorUnwrapper.unwrap(message.obj);
        } else if (what != 1) {
            return false;
        } else {
            throw ErrorUnwrapper.unwrap(message.obj);
        }
    }
}
