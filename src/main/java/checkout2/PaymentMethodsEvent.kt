/*
 * Checkout event that hands a RennorioPaymentMethods value to its handler.
 */
package checkout2

import com.dralavia.rennorio.model.RennorioPaymentMethods

class PaymentMethodsEvent(
    val paymentMethods: RennorioPaymentMethods,
) : CheckoutEvent()
