/*
 * Wraps a module so that each invoke looks up the built-ins package again and returns its member
 * scope.
 */
package app.builtins

import bi.ModuleDescriptorImpl
import yh.ModuleDescriptor

class BuiltInsModule(module: ModuleDescriptorImpl) : Function0<Any> {
    val module: ModuleDescriptor = module

    override fun invoke(): Any = module.getPackage(StandardNames.BUILT_INS_PACKAGE_FQ_NAME).getMemberScope()
}
