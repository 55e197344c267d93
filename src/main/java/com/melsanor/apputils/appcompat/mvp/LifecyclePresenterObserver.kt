/*
 * A generic DefaultLifecycleObserver typed by V and P that overrides c, onStart, onStop and
 * onDestroy, and each of these callbacks throws a NullPointerException when it is invoked.
 */
package com.melsanor.apputils.appcompat.mvp

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecyclePresenterObserver<V, P> : DefaultLifecycleObserver {

    override fun c(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    override fun onStart(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    override fun onStop(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
