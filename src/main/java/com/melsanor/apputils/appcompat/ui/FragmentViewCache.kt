/*
 * A ViewCache that also observes a lifecycle; its only override, onDestroy, throws a
 * NullPointerException.
 */
package com.melsanor.apputils.appcompat.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class FragmentViewCache : ViewCache(), DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }

}
