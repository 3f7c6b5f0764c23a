/*
 * Shows the my-code info dialog as a popup anchored to the tapped view's on-screen frame, with the
 * landscape layout chosen by whether the device is in mobile landscape.
 */
@file:JvmName("IngameAddFriendsFragmentKt")

package com.sellerex.id.ui.ingame.addfriends

import android.view.View

import com.sellerex.id.R
import com.sellerex.id.ui.InfoDialogFragment
import com.sellerex.id.ui.MainActivity
import com.sellerex.id.ui.isMobileLandscape
import com.sellerex.id.util.frameOnScreen

fun MainActivity.showMyCodeInfoDialogPopup(view: View) {
    val frame = view.frameOnScreen

    showPopupDialog(
            InfoDialogFragment.newInstance(
                    frame,
                    R.layout.my_code_info_dialog_content,
                    resources.isMobileLandscape
            )
    )
}
