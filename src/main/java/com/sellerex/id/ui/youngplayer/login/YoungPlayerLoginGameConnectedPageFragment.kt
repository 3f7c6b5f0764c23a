/*
 * Shows the game account linked through login (icon, localized game name, nickname and an optional
 * level line), and OK moves the activity to the profile state. Values come from the system shared
 * on the parent flow when one is set, and otherwise from the shared services configuration. Page
 * views and the OK click go to analytics under a single view name.
 */
package com.sellerex.id.ui.youngplayer.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.ui.mainActivity
import com.sellerex.id.ui.remoteassets.clearPendingTextKey
import com.sellerex.id.ui.remoteassets.setSrcKey
import com.sellerex.id.ui.remoteassets.setTextKey

class YoungPlayerLoginGameConnectedPageFragment : YoungPlayerLoginFlowPageFragment() {
    companion object {
        const val analyticsViewName = "yp_login_connected"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_young_player_login_game_connected_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to the configured game when no system is set; this name feeds both the icon
        // asset key and the level text key.
        val gameName = system?.game ?: SupercellId.sharedServices.configuration.game

        requireView().findViewById<ImageView>(R.id.systemImageView).apply {
            setSrcKey("AppIcon_$gameName.png")
        }

        requireView().findViewById<TextView>(R.id.systemNameLabel).apply {
            setTextKey(SupercellId.sharedServices.configuration.gameLocalizedNameKey)
        }

        // A blank nickname hides its own label and also hides the level line below.
        val gameNickname = system?.username ?: SupercellId.sharedServices.configuration.gameAccountNickname

        requireView().findViewById<TextView>(R.id.systemNicknameLabel).apply {
            text = gameNickname
        }

        requireView().findViewById<TextView>(R.id.systemNicknameLabel)
            .visibility = if (gameNickname.isBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // The level line shows only when there is progress and a non-blank nickname; in both other
        // cases the pending text key and the text are cleared, and the label is hidden.
        system?.progress?.let {
            if (gameNickname.isNotBlank()) {
                // Progress values fill the numbered placeholders of the level text, starting at 1
                val placeholders = it.withIndex().associate { item ->
                    (item.index + 1).toString() to item.value
                }
                // Example: progress values 12 and 3 give the placeholders "1" to 12 and "2" to 3.
                requireView().findViewById<TextView>(R.id.systemLevelLabel).apply {
                    setTextKey("player_level_info_$gameName", placeholders)
                }
                requireView().findViewById<TextView>(R.id.systemLevelLabel).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.systemLevelLabel).apply {
                    clearPendingTextKey()
                    text = null
                }
                requireView().findViewById<TextView>(R.id.systemLevelLabel).visibility = View.GONE
            }
        } ?: run {
            requireView().findViewById<TextView>(R.id.systemLevelLabel).apply {
                clearPendingTextKey()
                text = null
            }
            requireView().findViewById<TextView>(R.id.systemLevelLabel).visibility = View.GONE
        }

        // Without a main activity the tap does nothing; otherwise it disables the okButton found
        // through the activity, tracks the click and then enters the profile state, in that order.
        requireView().findViewById<Button>(R.id.okButton).setOnClickListener {
            val mainActivity = mainActivity ?: return@setOnClickListener
            mainActivity.findViewById<Button>(R.id.okButton).isEnabled = false
            SupercellId.sharedServices.analytics.trackClick(analyticsViewName, "ok")
            SupercellId.enterProfileState(mainActivity)
        }
    }

    /**
     * Tracks a page view each time this tab is selected, under the same view name as the click.
     */
    override fun onTabSelected() {
        SupercellId.sharedServices.analytics.trackPageView(analyticsViewName)
    }
}
