package app.productlist

import androidx.viewbinding.ViewBinding
import app.list.SimpleViewHolder

/**
 * Base view holder to bind the item ViewBinding straight to the view holder object. Get
 * `binding` property to access all views in the item.
 */
internal sealed class BindingViewHolder(binding: ViewBinding) : SimpleViewHolder(binding.root)
