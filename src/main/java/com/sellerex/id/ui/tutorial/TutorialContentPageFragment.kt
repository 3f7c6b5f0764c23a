/*
 * Builds one tutorial step whose image, title, description and button text all come from keys that
 * newInstance stores in the fragment arguments. It binds those keys to views once the layout is
 * inflated. A fragment created any other way lacks these keys, and the non-null assertions in
 * onViewCreated then throw.
 */
package com.sellerex.id.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.sellerex.id.R
import com.sellerex.id.ui.remoteassets.setSrcKey
import com.sellerex.id.ui.remoteassets.setTextKey

internal class TutorialContentPageFragment : TutorialPageFragment() {
    companion object {
        private const val IMAGE_KEY = "imageKey"
        private const val TITLE_KEY = "titleKey"
        private const val DESCRIPTION_KEY = "descriptionKey"
        private const val ACTION_KEY = "actionKey"

        @JvmStatic
        fun newInstance(imageKey: String, titleKey: String, contentKey: String, actionKey: String, analyticsLabel: String): TutorialContentPageFragment {
            val fragment = TutorialContentPageFragment()
            // A newly constructed fragment has no arguments, so a fresh Bundle is used. The
            // contentKey parameter is stored under DESCRIPTION_KEY, and analyticsLabel uses a
            // literal key rather than a constant.
            val args = fragment.arguments ?: Bundle()
            args.putString(IMAGE_KEY, imageKey)
            args.putString(TITLE_KEY, titleKey)
            args.putString(DESCRIPTION_KEY, contentKey)
            args.putString(ACTION_KEY, actionKey)
            args.putString("analyticsLabel", analyticsLabel)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tutorial_content_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The image view is optional: if the layout has no view with this id, findViewById returns
        // null and the image key is never read or applied.
        requireView().findViewById<ImageView>(R.id.image)?.let {
            it.setSrcKey(requireArguments().getString(IMAGE_KEY)!!)
        }

        requireView().findViewById<TextView>(R.id.title).setTextKey(requireArguments().getString(TITLE_KEY)!!)
        requireView().findViewById<TextView>(R.id.description).setTextKey(requireArguments().getString(DESCRIPTION_KEY)!!)
        requireView().findViewById<Button>(R.id.button).setTextKey(requireArguments().getString(ACTION_KEY)!!)
    }
}
