/*
 * A composable lambda value that renders only LegalFooter as a list item.
 */
package app.dorvatia.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val ItemComposables: @Composable LazyItemScope.() -> Unit = { LegalFooter() }
