package com.sellerex.id.util

import android.os.Parcelable

/** Parcelable for Kotlin classes that hold no file descriptors. */
interface KParcelable : Parcelable {
    override fun describeContents(): Int = 0
}
