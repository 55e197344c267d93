/*
 * Base type for product details effects, each one a NavDestination.
 */
package productdetails

import app.basket3.NavDestination

sealed class ProductDetailsEffect : NavDestination
