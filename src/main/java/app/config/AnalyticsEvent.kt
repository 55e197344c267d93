/*
 * Fixed set of event kinds: scanning, item actions and two animations.
 */
package app.config

enum class AnalyticsEvent {
    SCAN,
    ADD_ITEM,
    DELETE_ITEM,
    PAUSE_ITEM,
    UNPAUSE_ITEM,
    ANIMATION_ITEM_DISCOUNT,
    ANIMATION_BAG_LEVEL_UP
}
