/*
 * Holds onboarding video Uris, each null unless supplied.
 */
package app.config

import android.net.Uri

data class Videos(
    val onboardingIntro: Uri? = null,
    val onboardingStore: Uri? = null,
)
