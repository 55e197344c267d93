/*
 * Wraps the scaffold in SlThemeContent, which the fragment already applies around this root.
 */
package com.dralavia.sdk.ui.coffeeCard

import androidx.compose.runtime.Composable
import theme.SlThemeContent as DefaultDralaViaTheme

@Composable
fun CoffeeCardRoot(fragment: CoffeeCardFragment) {
    DefaultDralaViaTheme {
        CoffeeCardScaffold(fragment)
    }
}
