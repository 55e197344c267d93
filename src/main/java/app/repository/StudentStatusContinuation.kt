package app.repository

import app.rennorio.DralaViaApiService

/** The student status of [email] ("VALID" for a student) for the user's repository. */
class StudentStatusContinuation(
    private val userRepo: UserRepository,
    private val email: String,
) : suspend () -> StudentStatus {
    override suspend fun invoke() = requestStudentStatus(userRepo.api, email)
}

suspend fun requestStudentStatus(api: DralaViaApiService, email: String): StudentStatus {
    // The raw response is wrapped as is, with no error handling.
    return api.requestStudentStatus(email).let { StudentStatus(it) }
}
