package ui.productdetails

import productdetails.ProductDetailsEvent

/** Default product click handler that ignores the event. */
val NoOpProductAction: (ProductDetailsEvent) -> Unit = {}
