/*
 * Event that carries the chosen Product to the event handler.
 */
package app.store.ui

import com.dralavia.sdk.internal.repository.Product

class ProductSelected(val product: Product) : UiEvent()
