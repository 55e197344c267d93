package com.melsanor.apputils.appcompat.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Binds the fragment's view (or its child [id], when not 0) each time a view lifecycle starts,
 * and clears the delegate's value when that view is destroyed.
 */
internal class ViewLifecycleObserver<T>(
    private val delegate: FragmentViewDelegate<T>,
    private val bindingFactory: (View) -> T,
    private val id: Int,
    private val fragment: Fragment,
) : Observer<LifecycleOwner?> {

    override fun onChanged(value: LifecycleOwner?) {
        val owner = value ?: return
        val view = fragment.requireView()
        delegate.cachedValue = bindingFactory(if (id != 0) view.findViewById<View>(id)!! else view)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                delegate.cachedValue = null
            }
        })
    }
}

/** `val binding by viewBinding(XBinding::bind)`: the binding of this fragment's current view. */
fun <T> Fragment.viewBinding(bindingFactory: (View) -> T): FragmentViewDelegate<T> =
    FragmentViewDelegate(this, bindingFactory, 0)
