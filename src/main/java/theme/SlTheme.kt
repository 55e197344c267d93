package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.config.SlSession

@Composable
fun SlThemeContent(content: @Composable () -> Unit) {
    // Provided first so that LocalSlColors.current in the MaterialTheme below reads the session
    // palette. Text on the primary colour uses textPrimary. Typography and shapes pass through
    // from the enclosing MaterialTheme unchanged.
    CompositionLocalProvider(
        LocalSlColors provides SlSession.config.theme.colors,
        LocalSlTypography provides SlSession.config.theme.typography,
        LocalBannerTheme provides SlSession.config.theme.bannerTheme,
        LocalSlSession provides SlSession.config.session,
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
