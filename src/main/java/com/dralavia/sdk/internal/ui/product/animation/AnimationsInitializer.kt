/*
 * Returns the session state's image configuration as Animations each time it is invoked.
 */
package com.dralavia.sdk.internal.ui.product.animation

import app.config.Animations
import app.config.SlSession

object AnimationsInitializer : () -> Animations {
	override fun invoke(): Animations = SlSession.state.imageConfiguration
}
