/*
 * Publishes the session's colours, typography, banner theme and state to Compose through static
 * composition locals, and exposes them to screens via the SlTheme object. SlThemeContent provides
 * the locals from SlSession.state, then wraps the content in a MaterialTheme whose colours come
 * from the colours just provided, so Material components and SDK screens share one palette.
 */
package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.config.Labels
import app.config.SlSession
import app.config.SlSessionState
import com.hm.checkout.R

/**
 * These are static locals: providing a new value recomposes the whole provided content rather than
 * only its readers, and the defaults apply only where no provider is present.
 */
val LocalSlColors = staticCompositionLocalOf { SlColorsDefaults.defaultColors }
val LocalSlTypography = staticCompositionLocalOf { SlDefaults.typography }
val LocalBannerTheme = staticCompositionLocalOf { SlDefaults.typography }
val LocalSlSession = staticCompositionLocalOf<SlSessionState> { SlSession.state }
/**
 * SlThemeContent does not provide this one, so reads inside it also use this default from the
 * session.
 */
val LocalLabels = staticCompositionLocalOf<Labels> { SlSession.state.buttonConfiguration }

/**
 * The theme as screens read it: colours and typography of the enclosing [SlThemeContent], its
 * composition locals, and `SlTheme { }` for the content itself.
 */
object SlTheme {
    val colors: SlColors
        @Composable @ReadOnlyComposable get() = LocalSlColors.current
    val typography: SlTypography
        @Composable @ReadOnlyComposable get() = LocalSlTypography.current
    /**
     * The theme. prefix is needed because, without it, the name would resolve to this property
     * itself and recurse.
     */
    val LocalSlColors get() = theme.LocalSlColors
    @get:JvmName("getLocalSlColorsAlias") val localSlColors get() = theme.LocalSlColors
    val LocalSlTypography get() = theme.LocalSlTypography
    val LocalTypography get() = theme.LocalSlTypography
    val LocalLabels get() = theme.LocalLabels

    object icons {
        val close: Painter
            @Composable get() = painterResource(R.drawable.sl_ic_close_small)
    }

    object closeButtonIconSize {
        val size = 24.dp
        val size18 = 18.dp
    }

    /**
     * invoke lets callers write SlTheme { } as if SlTheme were a composable function.
     */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = SlThemeContent(content)
}

@Composable
fun SlThemeContent(content: @Composable () -> Unit) {
    // Because the MaterialTheme sits inside this provider, its LocalSlColors reads already see the
    // session colours.
    CompositionLocalProvider(
        LocalSlColors provides SlSession.state.theme.colors,
        LocalSlTypography provides SlSession.state.theme.typography,
        LocalBannerTheme provides SlSession.state.theme.bannerTheme,
        LocalSlSession provides SlSession.state,
    ) {
        // Material components pick up the SDK's brand and surface colours
        MaterialTheme(
            colors = MaterialTheme.colors.copy(
                primary = LocalSlColors.current.brandHighlight,
                secondary = LocalSlColors.current.textPrimary,
                background = LocalSlColors.current.surfacePrimary,
                surface = LocalSlColors.current.surfacePrimary,
                onBackground = LocalSlColors.current.textPrimary,
                onSurface = LocalSlColors.current.textPrimary,
                onPrimary = LocalSlColors.current.textPrimary,
                onSecondary = LocalSlColors.current.surfacePrimary,
            ),
            typography = MaterialTheme.typography,
            shapes = MaterialTheme.shapes,
            content = content,
        )
    }
}
