/*
 * Handles the response to a login-details request. On a "success" status it saves the returned
 * profile into the session. When online, it requests the Firebase instance id with a completion
 * listener tied to the activity, and asks the activity's view model for the parent wallet child
 * list. Offline, it shows a short internet-error toast. Any other status does nothing.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Observer
import com.app.retail360retailer.R
import com.app.retail360retailer.api.data.login.GetMeeProtectLoginDtlsResponse
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.utils.SessionManager
import com.google.firebase.iid.FirebaseInstanceId

class MmeeProtectLoginObserver(val activity: EcomDashBoardActivity) :
    Observer<GetMeeProtectLoginDtlsResponse> {
    override fun onChanged(resultResponse: GetMeeProtectLoginDtlsResponse?) {
        // A null response or missing attributes fails this comparison, so nothing is saved.
        if (resultResponse?.attributes?.status == "success") {
            // The name falls back to empty, but a missing username or code throws here. The mobile
            // number is reused from the session.
            SessionManager.createProfile(
                activity,
                resultResponse?.responseList?.auName ?: "",
                SessionManager.getMobileNumber(activity),
                resultResponse?.responseList?.auUsername!!,
                resultResponse.responseList?.auCode!!,
                resultResponse?.responseList?.auId.toString()
            )

            if (activity.hasConnection()) {
                val instanceId = FirebaseInstanceId.getInstance()
                instanceId.instanceId.addOnCompleteListener(FcmTokenCompleteListener(activity))
                // The wallet list request is skipped once the session reports the distributor call
                // was made.
                if (!SessionManager.haveCalledDistributorAPI(activity)) {
                    activity?.mViewModel?.parentWalletChildList(
                        resultResponse.responseList!!.auId.toString()
                    )
                }
            } else {
                val toast = Toast.makeText(
                    activity,
                    R.string.err_internet,
                    Toast.LENGTH_SHORT
                )
                toast.show()
            }


        }
    }
}
