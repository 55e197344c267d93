/*
 * Contract for a startable, stoppable animation on an optional view.
 */
package app.config

import android.view.View

interface AnimationTarget {
    val view: View?

    fun start()
    fun stop()

    val duration: Long
    val repeatCount: Int
    val priority: Int
}
