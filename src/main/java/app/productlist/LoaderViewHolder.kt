/*
 * Keeps the progress-bar binding so the adapter can show or hide the spinner.
 */
package app.productlist

import app.checkout.binding.RootProgressBinding

internal class LoaderViewHolder(internal val binding: RootProgressBinding) : BindingViewHolder(binding)
