/*
 * Selects development or production; SlSessionState keeps it as a lateinit field.
 */
package app.config

enum class Environment2 {
    DEVELOPMENT,
    PRODUCTION
}
