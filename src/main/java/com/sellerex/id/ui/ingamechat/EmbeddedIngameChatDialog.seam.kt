// Seam for issue 9 (screens): only what SupercellId calls; issue 9 writes the real dialog. Delete this file then.
package com.sellerex.id.ui.ingamechat

import android.app.Activity
import android.app.Dialog

class EmbeddedIngameChatDialog(activity: Activity, val feedId: String, val x: Int, val y: Int, val width: Int, val height: Int) : Dialog(activity)
