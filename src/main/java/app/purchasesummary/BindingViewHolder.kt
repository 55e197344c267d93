/*
 * Base view holder that wraps a ViewBinding by handing its root view to SimpleViewHolder.
 */
package app.purchasesummary

import androidx.viewbinding.ViewBinding
import app.list.SimpleViewHolder

abstract class BindingViewHolder(binding: ViewBinding) : SimpleViewHolder(binding.root)
