/*
 * Runs a suspending API call on the IO dispatcher and turns its outcome into a Result. Each caught
 * exception is logged through ErrorReporter first, and then mapped to a FetchFailure.ApiError
 * subtype chosen by its exception type and status code.
 */
package app.repository

import com.dralavia.common.RennorioException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorReporter
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException

suspend fun <T> wrapApiCall(block: suspend () -> T): Result<T> {
    // withContext moves both the block and the error handling onto Dispatchers.IO, so callers on
    // the main thread are not blocked.
    return withContext(Dispatchers.IO) {
        try {
            Result.Success(block())
        } catch (e: RennorioException) {
            ErrorReporter.logger.e(e)
            // For RennorioException only 401 and 404 get their own failures; every other code,
            // including 400 or 500, becomes ServerError.
            when (e.statusCode) {
                401 -> Result.Failure(FetchFailure.ApiError.Unauthorized(e))
                404 -> Result.Failure(FetchFailure.ApiError.NotFound(e))
                else -> Result.Failure(FetchFailure.ApiError.ServerError(e))
            }
        } catch (e: HttpException) {
            ErrorReporter.logger.e(e)
            // For Retrofit's HttpException, a 403 for example falls to the else branch and becomes
            // HttpError, while 500 maps to ServerError.
            when (e.code()) {
                400 -> Result.Failure(FetchFailure.ApiError.BadRequest(e))
                401 -> Result.Failure(FetchFailure.ApiError.Unauthorized(e))
                404 -> Result.Failure(FetchFailure.ApiError.NotFound(e))
                500 -> Result.Failure(FetchFailure.ApiError.ServerError(e))
                else -> Result.Failure(FetchFailure.ApiError.HttpError(e))
            }
        } catch (e: IOException) {
            ErrorReporter.logger.e(e)
            Result.Failure(FetchFailure.ApiError.NetworkInterrupted(e))
        } catch (e: JSONException) {
            // Exception types not caught here propagate out of withContext to the caller.
            ErrorReporter.logger.e(e)
            Result.Failure(FetchFailure.ApiError.FailedToParse(e))
        }
    }
}
