package ui.productdetails

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.with

@OptIn(ExperimentalAnimationApi::class)
object ImageFadeTransform : (AnimatedContentScope<List<String>>) -> ContentTransform {
    /**
     * New images fade in from 0.7 alpha with a default tween, while the old content vanishes at
     * once with no exit animation.
     */
    override fun invoke(scope: AnimatedContentScope<List<String>>): ContentTransform =
        fadeIn(animationSpec = tween(), initialAlpha = 0.7f) with ExitTransition.None
}
