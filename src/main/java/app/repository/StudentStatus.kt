/*
 * Holds the result of a student status as a single string.
 */
package app.repository

data class StudentStatus(
    val result: String
)
