package com.sellerex.titan;

import android.content.Intent;

import com.google.android.gms.games.PlayGames;

import unnamed.GoogleAuthCompleteListener;

/**
 * The game's Play Games sign-in. onStart checks whether the player is signed in; when so, the
 * player and a server auth code are loaded and onSignIn tells the game. The results land in the
 * public fields, which the game reads.
 */
public class GoogleServiceClient {
    public final GameApp app;
    public boolean signedIn;
    public String serverAuthCode = "";
    public String playerId = "";
    public String playerName = "";

    public GoogleServiceClient(GameApp app) {
        this.app = app;
    }

    public static native void onSignIn();

    public static native void onSignInFailed();

    public static native void onSignInCanceled();

    public static native void onSignOut();

    public void onStart() {
        PlayGames.getGamesSignInClient(app).isAuthenticated().addOnCompleteListener(new GoogleAuthCompleteListener(this, 1));
    }

    public void onStop() {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    /**
     * Asks for an explicit sign-in; the result is handled like the check in onStart.
     */
    public void signIn() {
        PlayGames.getGamesSignInClient(app).signIn().addOnCompleteListener(new GoogleAuthCompleteListener(this, 3));
    }

    public void loadPlayer() {
        PlayGames.getPlayersClient(app).getCurrentPlayer().addOnCompleteListener(new GoogleAuthCompleteListener(this, 4));
    }
}
