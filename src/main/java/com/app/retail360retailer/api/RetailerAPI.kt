/*
 * Declares Retrofit calls that all target register.php on one base URL, with the action query
 * parameter choosing which operation the server performs. Results arrive as RxJava Observables,
 * and the companion object supplies the base URL and interface class to NetworkService.
 */
package com.app.retail360retailer.api

import com.app.retail360retailer.api.data.GetDashboardDetails
import com.app.retail360retailer.api.data.GetLoginDetails
import com.app.retail360retailer.ui.addorganisation.data.RetailerCodeResponse
import com.app.retail360retailer.utils.NetworkService
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RetailerAPI {

    @GET("register.php")
    fun verifyCode(@Query("action") action: String, @Query("ret_id") ret_code: String) : Observable<RetailerCodeResponse>

    @GET("register.php")
    fun getLogin(@Query("action") action: String, @Query("username") username: String, @Query("password") password: String) : Observable<GetLoginDetails>

    @GET("register.php")
    fun getDashboard(@Query("action") action: String, @Query("ret_code") ret_code: String) : Observable<GetDashboardDetails>

    /**
     * The action stays in the query string while PostFCMCode is sent as the POST body.
     */
    @POST("register.php")
    fun sendFCMCode(@Query("action") action: String, @Body request: PostFCMCode) : Observable<ResponseBody>

    companion object : NetworkService<RetailerAPI>(
        "https://backend.example/",
        RetailerAPI::class.java
    )

}
