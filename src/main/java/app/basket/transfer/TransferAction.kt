/*
 * Sealed base for transfer-screen actions, usable wherever the shared view-action type is
 * expected.
 */
package app.basket.transfer

import app.common.ui.ViewAction as UiAction

sealed class TransferAction : UiAction
