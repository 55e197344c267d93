/*
 * Base view holder for the search suggestion list, wrapping a binding's root view.
 */
package discover.search

import androidx.viewbinding.ViewBinding
import app.list.SimpleViewHolder

internal abstract class BaseSearchViewHolder(binding: ViewBinding) : SimpleViewHolder(binding.root)
