package app.util

import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.KProperty

/** `var x by stateFlow` reads the flow's value. */
operator fun <T> MutableStateFlow<T>.getValue(thisRef: Any?, property: KProperty<*>): T = value

/** `var x by stateFlow` writes the flow's value. */
operator fun <T> MutableStateFlow<T>.setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    this.value = value
}
