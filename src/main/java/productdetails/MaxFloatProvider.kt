/*
 * Each call makes a float Compose state set to Float.MAX_VALUE, so any "is it at most zero" check
 * stays false until a real value is written.
 */
package productdetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object MaxFloatProvider : Function0<MutableState<Float>> {
    override fun invoke(): MutableState<Float> {
        return mutableStateOf(Float.MAX_VALUE)
    }
}
