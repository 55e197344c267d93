package app.toaster

/** Adding failed: the basket alert. */
object ShowBasketDialog : ProductToasterEvent()

/** The toaster's view is up. */
object ViewCreated : ProductToasterAction()
