/*
 * Checks a Retrofit response's ApiResult body; a missing body yields false from both checks.
 */
package app.util

import com.melvetro.socialweb.mobile.common.ApiResult

internal fun <T> retrofit2.Response<ApiResult<T>>.isSuccessful(): Boolean {
    val body = body()
    // The status must be present before success() is consulted.
    return body?.status != null && body.success()
}

internal fun <T> retrofit2.Response<ApiResult<T>>.isStatusOk(): Boolean {
    val body = body()
    return body?.statusOk() ?: false
}
