package app.store.ui

/**
 * Wraps each query string in an OpenUrlAction and sends it to onSearch.
 */
internal class SearchQueryHandler(private val onSearch: (UiEvent) -> Unit) : (String) -> Unit {
    override fun invoke(query: String) {
        onSearch(OpenUrlAction(query))
    }
}
