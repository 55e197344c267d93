package app.repository

import app.rennorio.DralaViaApiService

suspend fun requestStudentStatus(api: DralaViaApiService, email: String): StudentStatus {
    // The raw response is wrapped as is, with no error handling.
    return api.requestStudentStatus(email).let { StudentStatus(it) }
}
