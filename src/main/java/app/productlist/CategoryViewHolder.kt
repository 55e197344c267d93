/*
 * Sealed base for category view holders; it passes the binding's root view to SimpleViewHolder.
 */
package app.productlist

import androidx.viewbinding.ViewBinding
import app.list.SimpleViewHolder

internal sealed class CategoryViewHolder(
    binding: ViewBinding,
) : SimpleViewHolder(binding.root)
