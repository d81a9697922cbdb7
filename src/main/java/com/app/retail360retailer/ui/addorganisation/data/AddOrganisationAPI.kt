/*
 * Declares the Retrofit endpoints for adding an organisation: a multipart upload of one file part,
 * with user_id filled into the path, that emits an UploadAttachmentResponse, and a post of
 * AddOrganisationRequest as the body that emits the raw ResponseBody.
 */
package com.app.retail360retailer.ui.addorganisation.data

import com.app.retail360retailer.utils.NetworkService

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface AddOrganisationAPI {

    @Multipart
    @POST(value = "aws_portal_upload/awsResourceUploadController/uploadToS3Bucket/{user_id}")
    fun uploadAttachment(
        @Path("user_id") user_id: String,
        @Part file: MultipartBody.Part
    ): Observable<UploadAttachmentResponse>

    @POST(value = "ecommerce_organisation/EcommerceOrganisation/AddOrganisationDetails")
    fun addOrganisationDetails(@Body request: AddOrganisationRequest): Observable<ResponseBody>

    /**
     * The companion extends NetworkService with the base URL and this interface's class, which is
     * how AddOrganisationAPI.getInstance() is obtained.
     */
    companion object :
        NetworkService<AddOrganisationAPI>("https://retail-api.example/flaskapp/", AddOrganisationAPI::class.java)
}
