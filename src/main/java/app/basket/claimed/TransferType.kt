/*
 * Chooses the screen texts and the navigation route after a claim.
 */
package app.basket.claimed

enum class TransferType {
    Transfer, PayNow
}
