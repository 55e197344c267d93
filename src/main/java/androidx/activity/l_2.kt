/*
 * Wraps a lambda as a back callback that passes itself to that lambda.
 */
package androidx.activity

class l_2(@JvmField val onBackInvoked: (OnBackPressedCallback) -> Unit, enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        onBackInvoked.invoke(this)
    }
}
