/*
 * Ignores scope and changed, and returns c8.b_2.p0(0f, null, 7) between composer.f with a fixed
 * key and composer.F.
 */
package app.ui.placeholder

import h0.a1_2
import h0.u0
import x0.g_2

object DefaultSizeLambda : Function3<a1_2.b_2<Boolean>, g_2, Int, u0> {
    override fun invoke(scope: a1_2.b_2<Boolean>, composer: g_2, changed: Int): u0 {
        composer.f(-199242782)
        val spec = c8.b_2.p0(0f, null, 7)
        composer.F()
        return spec
    }
}
