package app.ui.placeholder

import androidx.compose.ui.platform.p1_2
import h0.a1_2
import h0.y_2
import i1.h_2
import n1.k0_2
import x0.g_2
import y6.d_2

/**
 * Composed modifier factory for the placeholder. An unspecified
 * [placeholderColor] falls back to a color derived from the theme's surface,
 * a null [shape] falls back to a shape from the theme.
 */
class PlaceholderFadeModifier(
    val placeholderColor: Long,
    val shape: k0_2?,
    val config: y6.b_2?,
    val placeholderFadeTransitionSpec: (a1_2.b_2<Boolean>, g_2, Int) -> y_2<Float>,
    val contentFadeTransitionSpec: (a1_2.b_2<Boolean>, g_2, Int) -> y_2<Float>,
    val enabled: Boolean
) : Function3<h_2, g_2, Int, h_2> {

    override fun invoke(
        modifier: h_2,
        composer: g_2,
        changed: Int
    ): h_2 {
        // Every f here is closed by a matching F before returning. The nested pair at 63 and 71
        // wraps only the color resolution.
        composer.f(-199242745)
        val visible = enabled
        composer.f(-199242674)
        // Any color other than n1.t_2.i reaches d_2 unchanged.
        var color = placeholderColor
        if (color == n1.t_2.i) {
            composer.f(-1938941826)
            val surface = (composer.g(t0.t_2.a_5) as t0.s_2).k()
            // The 0.1f factor is applied to the surface-derived color before it is combined with
            // the surface itself.
            color = qa.a_2.D(n1.t_2.b(t0.t_2.b(surface, composer), 0.1f), surface)
            composer.F()
        }
        composer.F()
        // A non-null shape is used as given, so d_2 never receives a null shape.
        val resolvedShape = shape ?: (composer.g(t0.x2_2.a_5) as t0.w2_2).a
        val result = i1.g_2.a(
            h_2.a_2.a,
            p1_2.a_5,
            d_2(
                color,
                resolvedShape,
                config,
                placeholderFadeTransitionSpec,
                contentFadeTransitionSpec,
                visible
            )
        )
        composer.F()
        return result
    }
}
