/*
 * Pairs an optional Basket with an optional Wishlist; either may be null independently.
 */
package model

import com.dralavia.sdk.internal.repository.data.Basket

data class TransferResult(val basket: Basket?, val wishlist: Wishlist?)
