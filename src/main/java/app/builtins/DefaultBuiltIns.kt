/*
 * Singleton that calls createBuiltInsModule(false) once, when the object is first initialized, on
 * a lock-based storage manager.
 */
package app.builtins

import mj.LockBasedStorageManager

object DefaultBuiltIns : ReleaseTask(LockBasedStorageManager("DefaultBuiltIns")) {
    init {
        createBuiltInsModule(false)
    }
}
