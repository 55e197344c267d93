/*
 * Search input status; only VALID lets a new search start.
 */
package discover.search

internal enum class SearchInputState {
    EMPTY,
    TOO_FEW_CHARACTERS,
    VALID
}
