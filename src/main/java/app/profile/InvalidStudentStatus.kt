/*
 * Effect emitted when the server reports a student status other than VALID.
 */
package app.profile

object InvalidStudentStatus : ProfileEffect()
