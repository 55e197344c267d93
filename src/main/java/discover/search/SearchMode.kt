/*
 * Selects between the search input view and the displayed results.
 */
package discover.search

internal enum class SearchMode {
    SEARCH,
    DISPLAY_SEARCH_RESULT
}
