/*
 * Holds one shared theme for profile screens, built from light colors, the brand font family and
 * the default typography. Kotlin's lazy, which is synchronized by default, builds it on the first
 * read of profileConfig and only once.
 */
package app.profile.nav

import app.config.SlComposeTheme
import checkout.theme.AppColors
import checkout.theme.AppTypography

object ProfileModule {

    val profileConfig: Lazy<SlComposeTheme> = lazy(ProfileConfigFactory)

    private object ProfileConfigFactory : Function0<SlComposeTheme> {

        override fun invoke() = SlComposeTheme(
            colors = AppColors.Light,
            fontFamily = AppTypography.BrandSans,
            typography = AppTypography.Default
        )
    }
}
