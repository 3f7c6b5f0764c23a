/*
 * Shows the game account that was just connected during token login. When its tab is about to be
 * selected, it fills in an icon, the localized game name, the nickname and the level from system,
 * and falls back to the shared configuration when system is null. Its OK button moves the activity
 * into the profile state.
 */
package com.sellerex.id.ui.tokenlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.ui.mainActivity
import com.sellerex.id.ui.remoteassets.clearPendingTextKey
import com.sellerex.id.ui.remoteassets.setSrcKey
import com.sellerex.id.ui.remoteassets.setTextKey

internal class TokenLoginGameConnectedPageFragment : TokenLoginFlowPageFragment() {

    override fun onTabWillBecomeSelected() {

        val game = system?.game ?: SupercellId.sharedServices.configuration.game

        // The same game value forms both this icon key, AppIcon_<game>.png, and the level text key
        // further down.
        requireView().findViewById<ImageView>(R.id.systemImageView).setSrcKey("AppIcon_$game.png")

        requireView().findViewById<TextView>(R.id.systemNameLabel).setTextKey(SupercellId.sharedServices.configuration.gameLocalizedNameKey)

        val nickname = system?.username ?: SupercellId.sharedServices.configuration.gameAccountNickname
        requireView().findViewById<TextView>(R.id.systemNicknameLabel).text = nickname

        // A blank nickname hides its label, and the level label below also requires a non-blank
        // nickname.
        requireView().findViewById<TextView>(R.id.systemNicknameLabel).isVisible = nickname.isNotBlank()

        val level = system?.progress

        // The level shows only when there is a nickname and progress is non-null; for a two-item
        // progress [a, b] the arguments become {"1" to a, "2" to b}.
        if (nickname.isNotBlank() && level != null) {
            // Progress values are passed as format arguments keyed "1", "2", ...
            requireView().findViewById<TextView>(R.id.systemLevelLabel).setTextKey(
                "player_level_info_${game}",
                level.mapIndexed { index, levelInfo -> (index + 1).toString() to levelInfo }.toMap()
            )
            requireView().findViewById<TextView>(R.id.systemLevelLabel).isVisible = true
        } else {
            // The pending key is cleared before the text is nulled and the label hidden, so a
            // missing level leaves an empty, hidden label.
            requireView().findViewById<TextView>(R.id.systemLevelLabel).clearPendingTextKey()
            requireView().findViewById<TextView>(R.id.systemLevelLabel).text = null
            requireView().findViewById<TextView>(R.id.systemLevelLabel).isVisible = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login_game_connected_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.okButton).setOnClickListener {
            mainActivity?.let { activity ->
                activity.findViewById<Button>(R.id.okButton).isEnabled = false
                SupercellId.enterProfileState(activity)
            }
        }
    }
}
