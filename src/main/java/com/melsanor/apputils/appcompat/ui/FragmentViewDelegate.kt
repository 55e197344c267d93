package com.melsanor.apputils.appcompat.ui

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class FragmentViewDelegate<T>(
    fragment: Fragment,
    bindingFactory: (View) -> T,
    id: Int
) {

    val bindingFactory: (View) -> T = bindingFactory

    /** Cached value returned by the delegate. This is `null` when the Fragment's view is destroyed */
    var cachedValue: T? = null

    /**
     * this escapes before construction ends; bindingFactory and cachedValue are declared above, so
     * they are already set.
     */
    init {
        // Observes the fragment's view lifecycle owner
        @Suppress("LeakingThis")
        fragment.viewLifecycleOwnerLiveData.observeForever(ViewLifecycleObserver(this, bindingFactory, id, fragment))
    }

    /**
     * Also throws IllegalStateException when bindingFactory produced a null value, since that is
     * indistinguishable from no view.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return cachedValue ?: error("The Fragment's view is destroyed")
    }
}
