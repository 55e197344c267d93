package app.repository

/** The outcome of a repository call: the value, or the [FetchFailure] that stopped it. */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>() {
        val data: T get() = value
    }

    data class Failure(val error: FetchFailure) : Result<Nothing>()
}
