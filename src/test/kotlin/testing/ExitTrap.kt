package testing

import java.security.Permission

/**
 * Catches System.exit (install with System.setSecurityManager, remove with null), so a test sees
 * the exit or restart the app asks for without ending the test JVM.
 */
class ExitTrap : SecurityManager() {
    var status: Int? = null
    override fun checkPermission(perm: Permission) {}
    override fun checkPermission(perm: Permission, context: Any?) {}
    override fun checkExit(status: Int) {
        this.status = status
        throw SecurityException("exit $status")
    }
}
