/*
 * UI event raised when a product is picked to view its details.
 */
package app.store.ui

import com.dralavia.sdk.internal.repository.Product

class ProductDetailsEvent(val product: Product) : UiEvent()
