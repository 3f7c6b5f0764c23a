// Stand-in for Play Games Services v2 (outside code, not served): the current player, which needs a
// signed-in player and so fails here.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient {
    public Task<Player> getCurrentPlayer() {
        return Tasks.forException(new IllegalStateException("not signed in"));
    }
}
