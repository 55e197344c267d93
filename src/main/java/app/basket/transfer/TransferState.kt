/*
 * Sealed root of the transfer states; each subtype also serves as a navigation destination.
 */
package app.basket.transfer

import app.basket3.NavDestination

sealed class TransferState : NavDestination
