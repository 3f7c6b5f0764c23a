/*
 * Shows one tutorial image. newInstance stores the image key in the fragment's arguments, and
 * onViewCreated reads the key back and passes it to setSrcKey on the layout's image view.
 */
package com.sellerex.id.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.sellerex.id.R
import com.sellerex.id.ui.ViewPagerPageFragment
import com.sellerex.id.ui.remoteassets.setSrcKey

class TutorialImagePageFragment: ViewPagerPageFragment() {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
      inflater.inflate(R.layout.fragment_tutorial_image_page, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The !! throws if no key was stored, so instances must be built through newInstance.
    requireView().findViewById<ImageView>(R.id.image)?.setSrcKey(requireArguments().getString(IMAGE_KEY)!!)
  }

  companion object {

    private const val IMAGE_KEY = "imageKey"

    @JvmStatic
    fun newInstance(imageKey: String) = TutorialImagePageFragment().apply {
      // Existing arguments are reused rather than replaced, so any entries already in them are
      // kept alongside the key.
      arguments = (arguments ?: Bundle()).apply {
        putString(IMAGE_KEY, imageKey)
      }
    }
  }
}
