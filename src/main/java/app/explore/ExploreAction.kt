/*
 * Sealed root of the view actions the explore view model handles.
 */
package app.explore

import app.common.ui.ViewAction

sealed class ExploreAction : ViewAction
