/*
 * Defines the transition used when one list of image URLs is replaced by another, as passed to the
 * carousel's AnimatedContent.
 */
package ui.productdetails

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.togetherWith

@OptIn(ExperimentalAnimationApi::class)
object ImageFadeTransform : (AnimatedContentTransitionScope<List<String>>) -> ContentTransform {
    /**
     * The scope is unused, so every change fades the new list in from 0.7 alpha while the old one
     * vanishes at once.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<List<String>>): ContentTransform =
        fadeIn(animationSpec = tween(), initialAlpha = 0.7f) togetherWith ExitTransition.None
}
