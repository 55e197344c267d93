/*
 * Declares the effect emitted when a user update or basket swap fails.
 */
package app.profile

internal object ShowErrorEffect : ProfileEffect()
