/*
 * Carries a Giphy SDK ErrorResponse inside an Exception; each constructor stores it, with or
 * without a detail message.
 */
package network

import com.giphy.sdk.core.network.response.ErrorResponse

class ErrorResponseException : Exception {
    val errorResponse: ErrorResponse

    constructor(errorResponse: ErrorResponse) : super() {
        this.errorResponse = errorResponse
    }

    constructor(detailMessage: String, errorResponse: ErrorResponse) : super(detailMessage) {
        this.errorResponse = errorResponse
    }
}
