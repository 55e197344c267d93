/*
 * Three kinds of offer: deal, promotion or other.
 */
package app.common.ui

enum class OfferType {
    Deal,
    Promotion,
    Other
}
