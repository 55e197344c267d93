/*
 * Places the coffee card content on a Material Surface.
 */
package com.dralavia.sdk.ui.coffeeCard

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun CoffeeCardScaffold(fragment: CoffeeCardFragment) = Surface { CoffeeCardContent(fragment) }
