/*
 * Sorts fetch failures into cases, each wrapping the exception that caused it. StoreNotFound
 * stands alone, while the nested sealed ApiError groups API failures. Some cases narrow the
 * exception type to IOException, JSONException or retrofit's HttpException, so an exhaustive
 * `when` can read typed details.
 */
package app.repository

import org.json.JSONException
import java.io.IOException
import retrofit2.HttpException

sealed class FetchFailure(exception: Exception) {
    abstract val exception: Exception

    data class StoreNotFound(override val exception: Exception) : FetchFailure(exception)

    sealed class ApiError(exception: Exception) : FetchFailure(exception) {
        data class NetworkInterrupted(override val exception: IOException) : ApiError(exception)
        data class FailedToParse(override val exception: JSONException) : ApiError(exception)
        data class NotFound(override val exception: Exception) : ApiError(exception)
        data class Unauthorized(override val exception: Exception) : ApiError(exception)
        data class BadRequest(override val exception: HttpException) : ApiError(exception)
        data class ServerError(override val exception: Exception) : ApiError(exception)
        data class HttpError(override val exception: HttpException) : ApiError(exception)
        data class Generic(override val exception: Exception) : ApiError(exception)
    }
}
