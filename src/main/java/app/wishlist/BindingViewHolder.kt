/*
 * Base view holder built on the root view of a view binding.
 */
package app.wishlist

import androidx.viewbinding.ViewBinding

import app.list.SimpleViewHolder

internal abstract class BindingViewHolder(binding: ViewBinding) :
    SimpleViewHolder(binding.root)
