/*
 * Each call makes a new Compose integer state set to 0, ready to use as a rememberSaveable
 * initialiser.
 */
package productdetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ZeroIntProvider : Function0<MutableState<Int>> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(0)
    }
}
