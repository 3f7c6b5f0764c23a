// BRANCH-LOCAL PLACEHOLDER (flutter branch only): lets titan's SecurePreferences, which EncryptedStorage
// falls back to, compile before titan-core's real GameApp is merged. Delete this file when merging
// titan-core, which brings com/sellerex/titan/GameApp.java in.
package com.sellerex.titan;

public class GameApp {
    public static void debuggerException(Exception ex) {
    }
}
