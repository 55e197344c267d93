/*
 * Bottom navigation tabs that the fragment maps to menu item ids.
 */
package com.hm.dralavia.menu.instant

import androidx.annotation.Keep

@Keep
enum class TabDestination {
    EXPLORE, BASKET
}
