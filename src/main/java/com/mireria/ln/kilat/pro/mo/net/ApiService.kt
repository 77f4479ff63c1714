package com.mireria.ln.kilat.pro.mo.net

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 接口请求
 */
interface ApiService {

    /**
     * Credentials go as form fields in the body, so no URL carries the password; loginBody sends a
     * ready-made body instead.
     */
    @FormUrlEncoded
    @POST("api/login")
    suspend fun login(@Field("account") account: String,@Field("password") password: String):BaseResponse<Any>

    /**
     * Declared as Any rather than BaseResponse, so no result/code wrapper is expected from this
     * endpoint.
     */
    @GET("todayOnhistory/queryEvent.php")
    suspend fun history(@Query("date")dtype:String,@Query("key")key:String):Any

//     ------------------- 请求携带body -------------------
    @POST("api/login")
    suspend fun loginBody(@Body requestBody: RequestBody):BaseResponse<Any>

    @GET("goodbook/catalog")
    suspend fun onePiece(@Query("dtype")dtype:String, @Query("key")key:String):Any
}
