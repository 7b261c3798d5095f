/*
 * Declares raw-body Retrofit calls that return ResponseBody rather than ApiResult. The metadata
 * path starts with a slash, so it resolves from the host root; the placeholder paths are relative,
 * so they are appended to the path of the Retrofit instance's base URL.
 */
package app.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * Calls that need no user token: the server's SAML metadata, files under a base URL (an asset or
 * a video variant by id) and uploads to a presigned S3 URL, whose signature travels as the X-Amz
 * query parameters.
 */
interface AssetService {
    @GET("/saml/metadata")
    fun getSamlMetadata(): Call<ResponseBody>

    @Streaming
    @GET("{assetId}")
    fun downloadAsset(@Path("assetId") assetId: String?): Call<ResponseBody>

    @Streaming
    @GET("{videoVariantId}")
    fun downloadVideo(@Path("videoVariantId") videoVariantId: String?): Call<ResponseBody>

    /**
     * With encoded = true the name goes into the path as given, so its slashes stay path
     * separators instead of becoming %2F. Each X-Amz value must match the presigned URL exactly,
     * or S3 rejects the signature.
     */
    @PUT("{assetName}")
    fun uploadAsset(
        @Path(value = "assetName", encoded = true) assetName: String?,
        @Query("X-Amz-Security-Token") xAmzSecurityToken: String?,
        @Query("X-Amz-Algorithm") xAmzAlgorithm: String?,
        @Query("X-Amz-Date") xAmzDate: String?,
        @Query("X-Amz-SignedHeaders") xAmzSignedHeaders: String?,
        @Query("X-Amz-Expires") xAmzExpires: String?,
        @Query("X-Amz-Credential") xAmzCredential: String?,
        @Query("X-Amz-Signature") xAmzSignature: String?,
        @Body body: RequestBody
    ): Call<ResponseBody>

    /**
     * One part of a multipart upload.
     */
    @PUT("{assetName}")
    fun uploadChunk(
        @Path(value = "assetName", encoded = true) assetName: String?,
        @Query("uploadId") uploadId: String?,
        @Query("partNumber") partNumber: Int,
        @Query("X-Amz-Security-Token") xAmzSecurityToken: String?,
        @Query("X-Amz-Algorithm") xAmzAlgorithm: String?,
        @Query("X-Amz-Date") xAmzDate: String?,
        @Query("X-Amz-SignedHeaders") xAmzSignedHeaders: String?,
        @Query("X-Amz-Expires") xAmzExpires: String?,
        @Query("X-Amz-Credential") xAmzCredential: String?,
        @Query("X-Amz-Signature") xAmzSignature: String?,
        @Body body: RequestBody
    ): Call<ResponseBody>
}
