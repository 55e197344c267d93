/*
 * Sealed base for the view events that the info sheet sends to its view model; ReleaseTask is an
 * import alias of ViewAction.
 */
package app.alneto

import app.common.ui.ViewAction as ReleaseTask

sealed class AlneToInfoEvent : ReleaseTask
