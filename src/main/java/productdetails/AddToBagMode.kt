/*
 * The two modes of the add-to-bag button: before and after adding.
 */
package productdetails

enum class AddToBagMode {
    AddToBag,
    AddedToBag
}
