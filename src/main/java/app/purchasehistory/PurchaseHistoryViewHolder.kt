/*
 * Common base that lets each row holder be built from its binding's root view.
 */
package app.purchasehistory

import androidx.viewbinding.ViewBinding
import app.list.SimpleViewHolder

internal abstract class PurchaseHistoryViewHolder(binding: ViewBinding) :
    SimpleViewHolder(binding.root)
