package com.sellerex.id.util

import androidx.fragment.app.Fragment

/**
 * Pairs a tab's title lookup key with the fragment class that the adapter instantiates.
 */
data class SubPageTabData(val titleKey: String, val fragmentClass: Class<out Fragment>)
