/*
 * Uploads one local image as a multipart form and reports the result on an Otto bus. Construction
 * injects the repo, the bus and a named ObjectMapper, so the context must be the LSWApplication.
 * makeRequest turns the Uri into a File, builds the request body and enqueues the call. On success
 * the payload is converted to AssetInfo, and its url and media id are copied into a new event.
 * Otherwise an error event of eventCls is posted.
 */
package com.melvetro.socialweb.conversation.request

import android.content.Context
import android.net.Uri
import app.util.CacheEventPoster
import app.util.InstanceFactory
import app.util.MediaPathResolver
import com.fasterxml.jackson.databind.ObjectMapper
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.common.AssetInfo
import com.melvetro.socialweb.conversation.action.responding.RespondActivity
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.ConversationRepo
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import javax.inject.Inject
import javax.inject.Named

/**
 * eventCls must be RespondActivity.ResponseImageUploadEvent or a subclass of it, because the
 * success path casts the created instance to that type.
 */
class ImageUploadRequest(private val eventCls: Class<out CacheResponseEvent>, private val imageUri: Uri,
                         private val context: Context) : RequestAction {
    @Inject
    protected lateinit var repo: ConversationRepo
    @Inject
    protected lateinit var bus: Bus

    @Inject
    @field:Named("safeObjectMapper")
    lateinit var objectMapper: ObjectMapper

    init {
        val app = context as LSWApplication
        app.appComponent?.injectConversationDismissRequest(this)
    }

    fun reportError(error: Throwable?, statusCode: Int) {
        CacheEventPoster.postError(bus, eventCls, "Error uploading image to the response", error, statusCode)
    }

    override fun makeRequest() {
        // Fall back to the URI path when no file path can be resolved
        var filename = MediaPathResolver.resolvePath(context, imageUri)
        var file: File? = null
        // The part is always labelled image/jpeg and named image.jpg, whatever format the file
        // really has.
        val mediaType = MediaType.parse("image/jpeg")
        if (filename == null) {
            file = File(imageUri.path)
        } else {
            file = File(filename)
        }
        // The file's bytes are read when OkHttp writes the body during the call, not at this
        // point.
        val reqFile = RequestBody.create(mediaType, file)
        val requestBodyBuilder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
        requestBodyBuilder.addFormDataPart("data", "image.jpg",
                reqFile)
        val requestBody = requestBodyBuilder.build()
        val service = repo.service
        service?.uploadResponseImage(requestBody, SharedPreferenceManager.getAuthTokenPref(context), "XXXCHANGEMEINPRODUCTIONXXX")?.enqueue(object : Callback<ApiResult<Any>> {
            override fun onResponse(call: Call<ApiResult<Any>>, response: Response<ApiResult<Any>>) {
                // Success means the body's result field equals "success", ignoring case. A null
                // body or result fails this check and is reported with the HTTP status code.
                if ("success".equals(response.body()?.result?.toString(), ignoreCase = true)) {
                    var event = InstanceFactory.instance.create(eventCls) as RespondActivity.ResponseImageUploadEvent
                    // The untyped payload map is mapped onto AssetInfo through the
                    // safeObjectMapper, and its url and mediaId fill the event.
                    var assetInfo = objectMapper.convertValue(response.body()?.payload as Map<*, *>, AssetInfo::class.java)!!
                    event.imageUrl = assetInfo.url
                    event.imageId = assetInfo.mediaId
                    bus.post(event)
                } else {
                    reportError(null, response.code())
                }
            }

            override fun onFailure(call: Call<ApiResult<Any>>, error: Throwable) {
                // There is no HTTP response in onFailure, so 0 is reported as the status.
                reportError(error, 0)
            }
        })
    }
}
