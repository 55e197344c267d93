/*
 * An abstract lifecycle observer, bound to a View subtype, whose c override does nothing and
 * leaves every other callback at its default.
 */
package com.melsanor.apputils.appcompat.ui

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class ActivityFindViewProperty<out T : View> : DefaultLifecycleObserver {

    override fun c(owner: LifecycleOwner) {
    }
}
