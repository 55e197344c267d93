/*
 * Defines the transition ColorSelector uses between ColorsState values: the new content fades in
 * while the old fades out at the same time, with default fade settings.
 */
package ui.productdetails

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import productdetails.ColorsState

@OptIn(ExperimentalAnimationApi::class)
internal val ContentTransitionSpec: AnimatedContentTransitionScope<ColorsState>.() -> ContentTransform = {
    fadeIn() togetherWith fadeOut()
}
