/*
 * Common holder base that hands a view binding's root view up to its parent class.
 */
package app.purchaselist

import androidx.viewbinding.ViewBinding
import app.list.SimpleViewHolder

abstract class BaseViewHolder(view: ViewBinding) : SimpleViewHolder(view.root)
