package ui.modifiers

import androidx.compose.ui.Modifier

/**
 * Modifier for the actions on the product image under the top bar (wishlist, share), given the
 * window y of the top bar's actions row. The actions keep their place in the image's action
 * column, which already starts below the top bar.
 */
fun topBarOverlapModifier(topBarActionsY: Int): Modifier = Modifier
