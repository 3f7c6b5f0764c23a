// Stand-in for Play Games Services v2 (outside code, not served): a player's public data.
package com.google.android.gms.games;

import android.net.Uri;

public interface Player {
    String getPlayerId();

    String getDisplayName();

    String getTitle();

    Uri getIconImageUri();
}
