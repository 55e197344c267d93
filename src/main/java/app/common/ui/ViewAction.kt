package app.common.ui

/**
 * Marker of view actions (UI events) that fragments and composables post to their view models.
 */
interface ViewAction
