package app.ast

/**
 * Callback interface for AST scope walking.
 *
 * Implement this to receive scope boundaries during AST traversal.
 */
interface ScopeVisitor {

    /**
     * Called when a scope is entered during AST traversal.
     *
     * @param filePath source file path
     * @param start start position of the scope node
     * @param scopeId identifier of the scope
     * @param scopeKind type of scope
     * @param text source text of the scope node
     */
    fun onScope(
        filePath: String,
        start: Position,
        scopeId: String?,
        scopeKind: ContentSectionBinding,
        text: String?
    )

    /** Called to reset the visitor. */
    fun onReset()

    /** No-op visitor for the default case. */
    object NoOpScopeVisitor : ScopeVisitor {
        // A stateless singleton that ignores every scope, so one shared instance can serve any
        // number of traversals.
        override fun onScope(
            filePath: String,
            start: Position,
            scopeId: String?,
            scopeKind: ContentSectionBinding,
            text: String?
        ) {
            // no-op
        }
        // Nothing is kept between scopes, so there is nothing to clear.
        override fun onReset() {
            // no-op
        }
    }
}
