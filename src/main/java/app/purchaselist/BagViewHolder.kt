/*
 * Row holder that exposes the message binding for the shopping bag line.
 */
package app.purchaselist

import app.checkout.binding.MessageBinding

class BagViewHolder(val binding: MessageBinding) : BaseViewHolder(binding)
