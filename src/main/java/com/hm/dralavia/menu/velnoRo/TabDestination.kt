/*
 * Tabs that the host fragment maps to bottom navigation graphs.
 */
package com.hm.dralavia.menu.velnoRo

import androidx.annotation.Keep

@Keep
enum class TabDestination {
    DISCOVER,
    BASKET,
}
