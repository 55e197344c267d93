/*
 * Sent when the pick-up chip is tapped, carrying the composition's Context.
 */
package alneto

import android.content.Context

internal class PickUpAction(val context: Context) : ViewAction()
