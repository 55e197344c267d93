/*
 * Shopping bag action that carries one SlAdditionalItem as its payload.
 */
package shoppingbag

import com.dralavia.sdk.internal.repository.data.SlAdditionalItem

class AddItemEvent(
    val item: SlAdditionalItem,
) : ShoppingBagAction()
