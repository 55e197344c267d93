/*
 * Two-value state, Collapsed or Expanded, with no other values possible.
 */
package productdetails

enum class ExpansionState {
    Collapsed, Expanded
}
