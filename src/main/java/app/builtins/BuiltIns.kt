/*
 * Declares a service interface whose implementation is found once through ServiceLoader and shared
 * through the companion's loader property. Callers then use createBuiltIns to build a
 * PackageFragmentProvider from a storage manager, a module, class descriptor factories, a
 * declaration filter and a class-parts provider.
 */
package app.builtins

import ai.AdditionalClassPartsProvider
import ai.ClassDescriptorFactory
import ai.PlatformDependentDeclarationFilter
import mj.StorageManager
import yh.ModuleDescriptor
import yh.PackageFragmentProvider
import java.util.ServiceLoader

interface BuiltIns {
    companion object {
        // The implementation is found through ServiceLoader on first use.
        private val loaderLazy: Lazy<BuiltIns> = lazy(
            LazyThreadSafetyMode.PUBLICATION
        ) {
            // Loading through the interface's own class loader finds providers registered next to
            // this interface.
            val loader = ServiceLoader.load(BuiltIns::class.java, BuiltIns::class.java.classLoader)
            // Only the first registered provider is used; with none, error throws
            // IllegalStateException on the first access.
            loader.firstOrNull() ?: error(
                "No BuiltInsLoader implementation was found. " +
                        "Please ensure that the META-INF/services/ is not stripped from your application " +
                        "and that the Java virtual machine is not running under a security manager"
            )
        }
        /**
         * Under PUBLICATION mode, concurrent first reads may each run the ServiceLoader lookup,
         * but only one result is kept and returned from then on.
         */
        val loader: BuiltIns get() = loaderLazy.value
    }

    fun createBuiltIns(
        storageManager: StorageManager,
        module: ModuleDescriptor,
        classDescriptorFactories: Iterable<ClassDescriptorFactory>,
        platformDependentDeclarationFilter: PlatformDependentDeclarationFilter,
        additionalClassPartsProvider: AdditionalClassPartsProvider,
        useBuiltIns: Boolean
    ): PackageFragmentProvider
}
