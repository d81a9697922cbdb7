/*
 * Shows a dashboard of three request counts for the current retailer and links to the search and
 * list screens. bindViews gets the shared ProtectionPlusViewModel and subscribes the observer.
 * Only then does onStart ask the ViewModel for the dashboard by retailer code. The observer writes
 * the result into the three counters or shows a toast. isProcessing and showMessage override
 * base-class hooks that toggle the progress view and show resource-string toasts.
 */
package com.app.retail360retailer.ui.mobileprotectionplus

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.app.retail360retailer.R
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.mobileprotectionplus.data.ProtectionPlusViewModel
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.dashboard.MobileProtectionPlusDashboard
import com.app.retail360retailer.utils.SessionManager
import kotlinx.android.synthetic.main.activity_mobileprotectionplus.*
import org.jetbrains.anko.startActivity

class MobileProtectionPlusActivity: BaseViewModelActivity<ProtectionPlusViewModel>(){
    override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR
    override fun getLayout(): Int = R.layout.activity_mobileprotectionplus

    /**
     * Dashboard
     * */

    private val mDashboardObserver = Observer<MobileProtectionPlusDashboard> {
        when {
            // Only a status of exactly "success" fills the counters. Any other status, or a null
            // response or attributes, goes to the toast branch. A null count on success is printed
            // as the text "null", since toString() is called on the nullable value.
            it?.attributes?.status == "success" -> {
                txtactivate.text = it?.responseList?.acceptedByRetailer.toString()
                txtcomplete.text = it?.responseList?.completed.toString()
                txtPickup.text = it?.responseList?.readyToPickup.toString()

            }

            else -> Toast.makeText(this, "No data found", Toast.LENGTH_SHORT).show()
        }
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        // The observer is attached to the activity's lifecycle, so results reach it only while the
        // activity is started.
        mViewModel = ViewModelProviders.of(this).get(ProtectionPlusViewModel::class.java)
        mViewModel!!.dashBoardResponse.observe(this, mDashboardObserver)
        ll_customerSearch.setOnClickListener {
            startActivity<SearchCustomerActivity>()
        }
        ll_protectionplandetails.setOnClickListener {
            startActivity<ProtectionPlusDtlsActivity>()
        }
        ll_requestId.setOnClickListener {
            startActivity<SearchReqIdActivity>()
        }
        // The "Status" extra selects which list AllReqListbyStatusActivity shows: "1" pairs with
        // the accepted-by-retailer counter in txtactivate.
        ll_activatelist.setOnClickListener {
            startActivity<AllReqListbyStatusActivity>("Status" to "1")
        }
        // "3" pairs with the completed counter in txtcomplete.
        ll_completelist.setOnClickListener {
            startActivity<AllReqListbyStatusActivity>("Status" to "3")
        }
        // "2" pairs with the ready-to-pickup counter in txtPickup, so the codes are not in tile
        // order.
        ll_pickup.setOnClickListener {
            startActivity<AllReqListbyStatusActivity>("Status" to "2")
        }
    }

    override fun onStart() {
        super.onStart()
        // The fetch sits in onStart, so coming back from any of the screens above requests the
        // counts again. With no connection the old counts stay and only a toast appears.
        if (hasConnection()) {
            mViewModel?.getDashBoard(SessionManager.getRetailerCode(this))
        } else {
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }
    }

    override fun isProcessing(isLoading: Boolean) {
        if (isLoading)
            progress.show()
        else
            progress.gone()
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    override fun getMenu(): Int=0
}
