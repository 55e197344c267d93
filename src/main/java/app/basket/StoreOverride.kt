package app.basket

/**
 * The basket could not be resolved for the user (user refresh failed): the store selection opens.
 */
object StoreOverride : BasketDestination()
