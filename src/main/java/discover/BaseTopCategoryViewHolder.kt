/*
 * Shared base that the adapter and click listener cast every row holder to.
 */
package discover

import androidx.viewbinding.ViewBinding
import app.list.SimpleViewHolder

abstract class BaseTopCategoryViewHolder(binding: ViewBinding) :
    SimpleViewHolder(binding.root)
