/*
 * Opens the info popup for the user's code, anchored to the tapped view's screen frame and laid
 * out for landscape when needed.
 */
@file:JvmName("InviteFriendsFragmentKt")

package com.sellerex.id.ui.invitefriends

import android.view.View

import com.sellerex.id.R
import com.sellerex.id.ui.InfoDialogFragment
import com.sellerex.id.ui.MainActivity
import com.sellerex.id.ui.isMobileLandscape
import com.sellerex.id.util.frameOnScreen

fun MainActivity.showMyCodeInfoDialogPopup(view: View) {
    showPopupDialog(InfoDialogFragment.newInstance(view.frameOnScreen, R.layout.my_code_info_dialog_content, resources.isMobileLandscape))
}
