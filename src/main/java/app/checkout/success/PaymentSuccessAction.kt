/*
 * Sealed root of user actions for the success screen, typed as ViewAction for the base view model.
 */
package app.checkout.success

import app.common.ui.ViewAction

internal sealed class PaymentSuccessAction: ViewAction
