package api

/**
 * The envelope every RennoRio reply comes in: status, error text and the result.
 */
interface ApiResponse<out T> {
    val status: String
    val error: String
    val result: T?

    fun type(): String = status

    fun message(): String = error
}
