// Seam for issue 9 (screens): only what SupercellId calls; issue 9 writes the real dialog. Delete this file then.
package com.sellerex.id.ui.ingame.muteinvites

import android.app.Activity
import android.app.Dialog

class MuteInvitesDialog(activity: Activity) : Dialog(activity)
