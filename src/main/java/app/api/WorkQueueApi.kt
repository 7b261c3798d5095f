/*
 * Retrofit endpoints that return work queues in three ways: with counts, from the app cache, and
 * only the active ones. Each call authenticates with the mobile token and shared secret query
 * parameters.
 */
package app.api

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.mobile.workqueue.WorkQueue
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface WorkQueueApi {

	@GET("/mobile/workQueuesWithCounts")
	fun getWorkQueuesWithCounts(
			@Query("mobileUserToken") mobileToken: String,
			@Query("mobileSharedSecret") mobileSecret: String): Call<ApiResult<List<WorkQueue>>>

	@GET("/mobile/appCache/workQueues")
	fun getCachedWorkQueues(
					@Query("mobileUserToken") mobileToken: String,
					@Query("mobileSharedSecret") mobileSecret: String): Call<ApiResult<List<WorkQueue>>>

	@GET("/api/v2/workqueues/active")
	fun getActiveWorkQueues(
					@Query("mobileUserToken") mobileToken: String,
					@Query("mobileSharedSecret") mobileSecret: String): Call<ApiResult<List<WorkQueue>>>
}
