/*
 * Root type for this screen's view actions, extending the shared UI action type.
 */
package alneto

import app.common.ui.ViewAction as UiAction

sealed class ViewAction : UiAction
