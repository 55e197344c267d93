package bundles

import android.os.Bundle

object BundleArgs {
    /**
     * The generated *FragmentArgs.fromBundle's first steps: [bundle] (the parameter [name]) reads
     * with [argsClass]'s class loader, then whether it holds [key].
     */
    fun hasArgument(name: String, bundle: Bundle, argsClass: Class<*>, key: String): Boolean {
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }
}
