package app.basket2

import app.common.ui.ViewAction as UiViewAction

/** Represents user interactions available in this dialog. */
internal sealed class ViewAction : UiViewAction
