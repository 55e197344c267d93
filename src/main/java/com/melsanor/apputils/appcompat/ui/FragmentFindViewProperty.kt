/*
 * An abstract class, bound to a View subtype, that extends a0_2.j_2 and observes a lifecycle. Its
 * c and onDestroy overrides each throw a NullPointerException, and its a override, which takes
 * a0_2, a Fragment and a View, does nothing.
 */
package com.melsanor.apputils.appcompat.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.a0_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class FragmentFindViewProperty<out T : View> :
        a0_2.j_2(),
        DefaultLifecycleObserver {

    override fun c(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    override fun a(
            fm: a0_2,
            fragment: Fragment,
            view: View
    ) {
    }
}
