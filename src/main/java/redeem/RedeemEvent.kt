package redeem

import app.basket3.NavDestination

/** What the redeem screen does next. */
sealed class RedeemEvent : NavDestination {
    /** The till never took the basket (the polling timed out): close the screen. */
    object RedeemDone : RedeemEvent()

    /** The till took the basket: on to "redeem completed". */
    object RedeemRequest : RedeemEvent()
}
