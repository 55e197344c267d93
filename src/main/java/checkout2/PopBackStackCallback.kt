/*
 * No-argument callback that pops the source fragment's navigation back stack when invoked.
 */
package checkout2

import androidx.navigation.fragment.findNavController

internal class PopBackStackCallback(private val sourceFragment: SelfCheckoutFragment) : () -> Unit {

    override fun invoke() {
        sourceFragment.findNavController().popBackStack()
    }
}
