/*
 * Declares a Retrofit endpoint for updating an organisation; the companion object hands
 * NetworkService the base URL and this interface's class.
 */
package com.app.retail360retailer.api.ecommerce

import com.app.retail360retailer.api.ecommerce.data.organization.OrganizationUpdateRequest
import com.app.retail360retailer.api.ecommerce.data.organization.OrganizationUpdateResponse
import com.app.retail360retailer.utils.NetworkService
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Query

interface EcommRetailerAPI {

  companion object : NetworkService<EcommRetailerAPI>("http://api.example/", EcommRetailerAPI::class.java)

  /**
   * The id goes into the query string as organisation_id, and the request object is serialized as
   * the body.
   */
  @PUT("ecommerce-app/test.php")
  fun updateOrganization(@Query("organisation_id") organisation_id: String, @Body request: OrganizationUpdateRequest): Observable<OrganizationUpdateResponse>


}
