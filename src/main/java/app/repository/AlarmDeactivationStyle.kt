/*
 * Alarm deactivation styles, each holding a string equal to its constant name.
 */
package app.repository

enum class AlarmDeactivationStyle(val alarmDeactivationStyle: String) {
    SelfService("SelfService"),
    StaffAssisted("StaffAssisted"),
    Automatic("Automatic");

    companion object
}
