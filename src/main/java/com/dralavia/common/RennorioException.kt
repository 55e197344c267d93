/*
 * Turns a failed API call's HTTP status and response into an exception. Its message joins the
 * response type, the message and at most 50 characters of the result. Its errorCode maps a few
 * exact status-and-message pairs to a small enum.
 */
package com.dralavia.common

import api.ApiResponse

class RennorioException(val statusCode: Int, response: ApiResponse<*>?): Exception(messageOf(response)) {

    companion object {

        private fun messageOf(response: ApiResponse<*>?): String {
            val type = response?.type() ?: ""
            val message = response?.message() ?: ""
            // A null response or result becomes an empty string. A 120-character result is cut to
            // its first 50 characters so the message stays short.
            val result = (response?.result ?: "").toString()
                .take(50)
            return "$type $message $result"
        }

        /**
         * Matches compare whole strings exactly and case-sensitively. Any other status or text,
         * including a null message, falls back to GENERIC.
         */
        private fun errorCodeOf(statusCode: Int, message: String?): ErrorCode {
            if (statusCode == 400 && message == "User for the given Token was not found!")
                return ErrorCode.USER_NOT_FOUND
            if (statusCode == 404 && message == "User Not Found!")
                return ErrorCode.USER_NOT_FOUND
            if (statusCode == 400 && message == "The UserId already exists")
                return ErrorCode.USER_ALREADY_REGISTERED
            if (statusCode == 400 && message == "User not found for the supplied UserId!")
                return ErrorCode.USER_NOT_FOUND
            return ErrorCode.GENERIC
        }

    }

    val errorCode: ErrorCode = errorCodeOf(statusCode, response?.message())

    enum class ErrorCode {
        GENERIC,
        USER_NOT_FOUND,
        USER_ALREADY_REGISTERED
    }

}
