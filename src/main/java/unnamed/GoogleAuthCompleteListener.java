/*
 * Handles completion of Google Play Games tasks, with the mode picked at construction deciding how
 * the result is read. Modes 1 and 3 check the authentication result: if authenticated they call
 * loadPlayer on the client, otherwise they report a cancel. The default mode reads a Player,
 * stores its id and name, then requests server-side access with a new mode-0 listener, so a player
 * load flows on into the auth-code step. Mode 0 records the server auth code and signals sign-in.
 * Every mode writes through the shared GoogleServiceClient fields or its static callbacks.
 */
package unnamed;

import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.sellerex.titan.GameApp;
import com.sellerex.titan.GoogleServiceClient;

import java.util.Objects;

// mode 0: server auth code; 1 and 3: authentication check; 2: sign-out; otherwise: current player.
public final class GoogleAuthCompleteListener implements OnCompleteListener {
    public final int mode;
    public final GoogleServiceClient client;

    public GoogleAuthCompleteListener(GoogleServiceClient googleServiceClient, int i) {
        this.mode = i;
        this.client = googleServiceClient;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        int i = this.mode;
        GoogleServiceClient googleServiceClient = this.client;
        switch (i) {
            case 0:
                if (task.isSuccessful()) {
                    googleServiceClient.signedIn = true;
                    String str = (String) task.getResult();
                    googleServiceClient.serverAuthCode = str;
                    GoogleServiceClient.onSignIn();
                    return;
                }
                // A failed auth-code request leaves signedIn false and the stored code empty
                // rather than keeping an earlier value.
                googleServiceClient.signedIn = false;
                googleServiceClient.serverAuthCode = "";
                GoogleServiceClient.onSignInFailed();
                return;
            case 1:
                if (!task.isSuccessful()) {
                    GoogleServiceClient.onSignInFailed();
                    return;
                }
                Object result = task.getResult();
                if (((AuthenticationResult) result).isAuthenticated()) {
                    googleServiceClient.loadPlayer();
                    return;
                } else {
                    GoogleServiceClient.onSignInCanceled();
                    return;
                }
            // Sign-out never checks task success: the identity fields are cleared and onSignOut
            // fires whatever the outcome.
            case 2:
                googleServiceClient.signedIn = false;
                googleServiceClient.playerName = "";
                googleServiceClient.playerId = "";
                googleServiceClient.serverAuthCode = "";
                GoogleServiceClient.onSignOut();
                return;
            case 3:
                if (!task.isSuccessful()) {
                    GoogleServiceClient.onSignInFailed();
                    return;
                }
                Object result2 = task.getResult();
                if (((AuthenticationResult) result2).isAuthenticated()) {
                    googleServiceClient.loadPlayer();
                    return;
                } else {
                    GoogleServiceClient.onSignInCanceled();
                    return;
                }
            default:
                if (!task.isSuccessful()) {
                    GoogleServiceClient.onSignInFailed();
                    return;
                }
                Object result3 = task.getResult();
                Player player = (Player) result3;
                // Id and name are stored before server access is requested, so they are already
                // set when the mode-0 listener later reports sign-in.
                String playerId = player.getPlayerId();
                googleServiceClient.playerId = playerId;
                String playerName = player.getDisplayName();
                googleServiceClient.playerName = playerName;
                player.getTitle();
                Objects.toString(player.getIconImageUri());
                GameApp.getInstance();
                // The false argument asks for server-side access without forcing a refresh token,
                // and the mode-0 listener attached here receives the auth code string.
                PlayGames.getGamesSignInClient(GameApp.getInstance()).requestServerSideAccess(GameApp.getInstance().getGooglePlayClientID(), false).addOnCompleteListener(new GoogleAuthCompleteListener(googleServiceClient, 0));
                return;
        }
    }
}
