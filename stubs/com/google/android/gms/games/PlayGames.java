// Stand-in for Play Games Services v2 (outside code, not served): the entry point for the clients.
// There is no Play Games app on this host, so no player is ever signed in.
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {
    private PlayGames() {}

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient();
    }
}
