/*
 * Tabs that MainFragment maps to its bottom-navigation graph ids.
 */
package com.hm.dralavia.menu

import androidx.annotation.Keep

@Keep
enum class TabDestination {
    EXPLORE,
    DISCOVER,
    WISHLIST,
    BASKET,
}
