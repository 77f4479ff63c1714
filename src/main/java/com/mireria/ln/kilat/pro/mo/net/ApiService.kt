package com.mireria.ln.kilat.pro.mo.net

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 接口请求
 */
interface ApiService {

    /**
     * Credentials go as query parameters here; loginBody sends them in the request body instead.
     */
    @GET("api/login")
    suspend fun login(@Query("account") account: String,@Query("password") password: String):BaseResponse<Any>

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
