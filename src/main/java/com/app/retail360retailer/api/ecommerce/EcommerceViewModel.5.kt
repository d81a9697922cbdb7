package com.app.retail360retailer.api.ecommerce

import android.util.Log
import com.app.retail360retailer.api.ecommerce.data.CheckOTPRequest
import com.app.retail360retailer.api.ecommerce.data.DoRegisterRequest
import com.app.retail360retailer.api.ecommerce.data.OTPRequest
import com.app.retail360retailer.api.ecommerce.data.enquiry.AddEnquiryRequest
import com.app.retail360retailer.api.ecommerce.data.organization.OrganizationUpdateRequest
import com.app.retail360retailer.api.ecommerce.data.store.CreateStoreReq
import com.app.retail360retailer.base.vm.BaseViewModel
import com.app.retail360retailer.ext.addTo
import com.app.retail360retailer.ext.performOnBackOutOnMain
import com.app.retail360retailer.schedulers.BaseSchedulerProvider
import com.app.retail360retailer.schedulers.SchedulerProvider
import com.app.retail360retailer.ui.ecommerce.brand.ProductReplicationRequest
import io.reactivex.functions.Consumer

// The request methods call the e-commerce services and push each result, or a null on
// failure, into the matching live data.
class EcommerceViewModel : BaseViewModel() {

    private val scheduler: BaseSchedulerProvider = SchedulerProvider()
    private val AWSretailerService = AWSEcommerceAPI.getInstance()
    private val EcommretailerService = EcommRetailerAPI.getInstance()
    private val TAG = javaClass.simpleName

    /**
     * Every request method follows this shape: raise the processing flag, run the call off the
     * main thread, then clear the flag before posting to the live data. Observers therefore see
     * processing already finished when the result or the null arrives.
     */
    fun productReplication(productReplicationRequest: ProductReplicationRequest) {
        // The flag is a single boolean, not a counter. If two requests overlap, the first to
        // finish clears it while the other is still pending.
        isProcessing(true)
        AWSretailerService.productReplication(productReplicationRequest)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                productReplicationResponse.value =it

            },
                Consumer {
                    isProcessing(false)
                    productReplicationResponse.value = null
                }
            )
            .addTo(compositeDisposal)

    }

    /**
     * Results go to userReferalHistoryResponse; a failure posts null there.
     */
    fun userReferalHistory(organizationId:String) {

        isProcessing(true)
        AWSretailerService.userReferalHistory(organizationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                userReferalHistoryResponse.value =it

            },
                Consumer {
                    isProcessing(false)
                    userReferalHistoryResponse.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    /**
     * All three ids are forwarded unchanged to the service.
     */
    fun getCommunicationList(organizationId:String,userid:String,enquiryId:String) {

        isProcessing(true)
        AWSretailerService.getCommunicationList(organizationId,userid,enquiryId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                communicationResponse.value =it

            },
                Consumer {
                    isProcessing(false)
                    communicationResponse.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    fun addEnquiryType(enquiryRequest: AddEnquiryRequest) {
        isProcessing(true)
        AWSretailerService.addEnquiryType(enquiryRequest)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                addenquirytypeResponse.value =it

            },
                Consumer {
                    isProcessing(false)
                    addenquirytypeResponse.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    /**
     * This method and getEnquiryListByStore both post to getenquiryResponse. Whichever call
     * finishes last decides what observers see.
     */
    fun getEnquiryList(organizationId:String) {
        isProcessing(true)
        AWSretailerService.getEnquiryList(organizationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                getenquiryResponse.value =it

            },
                Consumer {
                    isProcessing(false)
                    getenquiryResponse.value = null
                }
            )
            .addTo(compositeDisposal)
    }
    /**
     * This shares getenquiryResponse with getEnquiryList, so an observer cannot tell whether the
     * list is filtered by store.
     */
    fun getEnquiryListByStore(organizationId:String,storeId:Int) {
        isProcessing(true)
        AWSretailerService.getEnquiryListByStore(organizationId,storeId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                getenquiryResponse.value =it

            },
                Consumer {
                    isProcessing(false)
                    getenquiryResponse.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    fun getOfferList(organizationId:String) {
        isProcessing(true)
        AWSretailerService.getOfferList(organizationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                getOfferResponse.value =it

            },
                Consumer {
                    isProcessing(false)
                    getOfferResponse.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    /**
     * The type and organizationId are passed through in that order.
     */
    fun getMetaKeyValueListLikeMeta(type:String,organizationId:String){
        isProcessing(true)
        AWSretailerService.getMetaKeyValueListLikeMeta(type,organizationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                metaKeyValueListLikeMetaResponse.value =it

            },
                Consumer {
                    isProcessing(false)
                    metaKeyValueListLikeMetaResponse.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    /**
     * Sending and verifying the code use separate live data, sendOtpResponse and verifyOtprepos. A
     * failed send therefore leaves an earlier verify result untouched.
     */
    fun sendOTP(request: OTPRequest) {
        isProcessing(true)
        AWSretailerService.sendOTP(request)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                sendOtpResponse.value =it

            },
                Consumer {
                    isProcessing(false)
                    sendOtpResponse.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    fun getCurrency() {
        isProcessing(true)
        AWSretailerService.getCurrency()
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                currencyrepo.value =it

            },
                Consumer {
                    isProcessing(false)
                    currencyrepo.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    /**
     * The paging values are forwarded as start, limit, page, which is a different order from this
     * method's parameter list.
     */
    fun getCustomerListByStore(store:String,organizationId:String,page:String,limit:String,start:String) {
        isProcessing(true)
        AWSretailerService.getCustomerListByStore(store,organizationId,start,limit,page)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                getCustomerListByStoreResponse.value =it

            },
                Consumer {
                    // Only this request also logs the error, and only under this class's simple
                    // name.
                    isProcessing(false)
                    getCustomerListByStoreResponse.value = null
                    Log.d(TAG, "getCustomerListByStore: $it")
                }
            )
            .addTo(compositeDisposal)
    }

    /**
     * The method name differs from the service call it makes, getBusinessProfie. Results land in
     * businessProfilerepo.
     */
    fun getBussinessProDtls(organizationId:String){
        isProcessing(true)
        AWSretailerService.getBusinessProfie(organizationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                businessProfilerepo.value =it

            },
                Consumer {
                    isProcessing(false)
                    businessProfilerepo.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    fun getProductDtls(productId: String,productMetaId: String,orgId: String) {
        isProcessing(true)
        AWSretailerService.getProductDetails(productId,productMetaId,orgId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                productDtlsResponse.value =it

            },
                Consumer {
                    isProcessing(false)
                    productDtlsResponse.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    /**
     * A failed verification and a transport error both surface as null.
     */
    fun verifyOTP(request: CheckOTPRequest) {
        isProcessing(true)
        AWSretailerService.verifyOTP(request)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                verifyOtprepos.value =it

            },
                Consumer {
                    isProcessing(false)
                    verifyOtprepos.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    /**
     * This is the only request sent through EcommretailerService; every other method uses
     * AWSretailerService.
     */
    fun updatezOrganization(
        organizationId: String,
        request: OrganizationUpdateRequest
    ) {
        isProcessing(true)
        EcommretailerService.updateOrganization(organizationId,request)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                updateOrganizationrepo.value =it

            },
                Consumer {
                    isProcessing(false)
                    updateOrganizationrepo.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    /**
     * The result is posted to updateOrganizationrepo, the same live data used by
     * updatezOrganization. Observers of that live data react to store creation as well.
     */
    fun createNewStore(organizationId: Int, request: CreateStoreReq) {
        isProcessing(true)
        AWSretailerService.createNewStore(organizationId, request)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                updateOrganizationrepo.value =it

            },
                Consumer {
                    isProcessing(false)
                    updateOrganizationrepo.value = null
                }
                    )
            .addTo(compositeDisposal)
    }

    /**
     * Registration results, including a null on failure, are delivered through doRegisterrepos.
     */
    fun doRegister(request: DoRegisterRequest) {
        isProcessing(true)
        AWSretailerService.doRegister(request)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                doRegisterrepos.value =it

            },
                Consumer {
                    isProcessing(false)
                    doRegisterrepos.value = null
                }
            )
            .addTo(compositeDisposal)
    }

}
