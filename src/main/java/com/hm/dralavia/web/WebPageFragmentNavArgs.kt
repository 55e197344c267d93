/*
 * Parcelable navigation argument holding the URL for a web page screen.
 */
package com.hm.dralavia.web

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class WebPageFragmentNavArgs(val url: String): Parcelable
