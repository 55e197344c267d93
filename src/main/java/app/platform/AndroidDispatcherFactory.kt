/*
 * Picks a dispatcher from the Android SDK level, which BuildVersion reads once by reflection and
 * caches; any failure to read it yields null.
 */
package app.platform

import dispatch.Dispatcher
import dispatch.HandlerDispatcher
import factory.DispatcherFactory
import platformdispatch.PlatformDispatcher

open class AndroidDispatcherFactory : DispatcherFactory() {

    final override fun createDispatcher(): Dispatcher {
        val sdkVersion = BuildVersion.sdkVersion
        // Example: level 23 gives HandlerDispatcher; level 24, or null off Android, gives
        // PlatformDispatcher.
        val useHandlerDispatcher =
            sdkVersion != null && sdkVersion < 24

        return if (useHandlerDispatcher) HandlerDispatcher() else PlatformDispatcher()
    }

    object BuildVersion {
        val sdkVersion by lazy {
            @Suppress("CAST_NEVER_SUCCEEDS")
            try {
                val type = Class.forName("android.os.Build\$VERSION")
                val constant = type.getField("SDK_INT")
                val intVersion = constant.get(null) as? Int
                // Non-positive values count as unknown.
                intVersion?.takeIf { it > 0 }
            } catch (cause: Throwable) {
                // Cannot determine SDK version.
                null
            }
        }
    }
}
