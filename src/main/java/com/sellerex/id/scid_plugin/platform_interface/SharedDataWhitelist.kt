// Seam for issue 10 (Flutter plugins): only what the ID SDK core calls; issue 10 builds the first-commit file at this path.
package com.sellerex.id.scid_plugin.platform_interface

import android.content.Context

class SharedDataWhitelist private constructor() {
    companion object {
        /** Deletes the stored whitelist. */
        fun clearPersistentStorage(context: Context) {
            context.getSharedPreferences("scid_whitelist", Context.MODE_PRIVATE).edit().clear().apply()
        }
    }
}
