/*
 * Dashboard screen that, on each start, requests dashboard counts and the MeeProtect user details
 * for the stored mobile number. A successful dashboard response fills four counters and records an
 * expiry date. A successful MeeProtect response saves the profile in SessionManager and only then
 * triggers the parent-wallet child-list request. That request's result decides whether the
 * distribution entry is visible. Tapping the tiles opens other screens, passing either a type
 * label or the stored expiry date.
 */
package com.app.retail360retailer.ui.dashboard

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.app.retail360retailer.R
import com.app.retail360retailer.api.GetDashboardDetails
import com.app.retail360retailer.api.RetailerViewModel
import com.app.retail360retailer.api.data.ParentWalletTransferChildListByChnnl.ParentWalletTransferChildListByChnnlId
import com.app.retail360retailer.api.data.ParentWalletTransferChildListByChnnl.ResponseList
import com.app.retail360retailer.api.data.login.GetMeeProtectLoginDtlsResponse
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.utils.SessionManager
import kotlinx.android.synthetic.main.activity_dashboard.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class DashBoardActivity : BaseViewModelActivity<RetailerViewModel>() {
    override fun getThemeType(): ThemeType
       = ThemeType.NO_ACTION_BAR
    override fun getLayout(): Int
       = R.layout.activity_dashboard
    override fun getMenu(): Int
       = 0

   /**
    * Holds end_date from the most recent successful dashboard response. It stays empty until one
    * arrives, and its current value is what the code-and-more screen receives.
    */
   var  expirarydt:String=""
    /**
     * Null or non-success emissions leave the counters untouched. end_date is read with !!, so a
     * success response with a null end_date throws here.
     */
    private val mdashboardObserver = Observer<GetDashboardDetails> { details ->
        if (details?.attributes?.status == "success") {
            todayact.text="${details?.responseList?.todayActNo}"
            totalact.text="${details.responseList.totalActNo.toInt()}"
            txtbirthday.text="${details?.responseList?.totalbdayUserNo}"
            txtanniversary.text="${details?.responseList?.totalanvUserNo}"
            expirarydt=details?.responseList?.end_date!!
        }
    }


    private val mmeeProtectLoginObserver = Observer<GetMeeProtectLoginDtlsResponse> { response ->
        if (response?.attributes?.status == "success") {
            // The profile is rebuilt from the response but keeps the mobile number already in the
            // session. auId is turned into a string by concatenation.
            SessionManager.createProfile(this,response?.responseList?.auName!!,SessionManager.getMobileNumber(this),response?.responseList?.auUsername!!,response?.responseList?.auCode!!,""+response?.responseList?.auId)
            if (hasConnection()) {
                // The child list is requested only from here, after a successful MeeProtect
                // response, never directly from onStart.
                mViewModel?.parentWalletChildList(SessionManager.getChannelUserId(this))
            } else {
                Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
            }



        }
    }

     var parentChildList:ArrayList<ResponseList> = ArrayList<ResponseList>()
    /**
     * Only the visibility of the distribution entry depends on this response. It is shown for a
     * non-empty list, hidden for an empty one and left unchanged on non-success. A null
     * responseList in a success response throws.
     */
    private val mparentWalletChildListObserver = Observer<ParentWalletTransferChildListByChnnlId> { id ->
        if (id?.attributes?.status == "success") {
            parentChildList.clear()
            if (!id?.responseList!!.isEmpty()){
                ll_distribution.show()
            }else{
                ll_distribution.gone()

            }


        }
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(RetailerViewModel::class.java)
        mViewModel?.dashboardResponse?.observe(this, mdashboardObserver)
        mViewModel?.meeProtectLoginResponse?.observe(this,mmeeProtectLoginObserver)
        mViewModel?.parentWalletChildListResponse?.observe(this,mparentWalletChildListObserver)


        ll_todayact.setOnClickListener {
            // All four tiles open the same detail activity; only the string passed under the key
            // "Type" differs.
            startActivity<ActivationDetailsActivity>("Type" to "Today Activation")
        }

        ll_totalact.setOnClickListener {
            startActivity<ActivationDetailsActivity>("Type" to "Total Activation")
        }
        ll_anniverssarylist.setOnClickListener {
            startActivity<ActivationDetailsActivity>("Type" to "Anniversary List")

        }
        ll_birthdaylist.setOnClickListener {
            startActivity<ActivationDetailsActivity>("Type" to "Birthday List")

        }
        ll_codemore.setOnClickListener {
            val retailerCode = SessionManager.getRetailerCode(this)

            // Opening the screen requires a stored retailer code. If it is null or empty, the
            // not-activated toast is shown instead.
            if (!retailerCode.isNullOrEmpty())
                startActivity<CodeAndMoreActivity>("expirarydt" to expirarydt)
            else
                Toast.makeText(this,"Not Activated. Please contact your administrator",Toast.LENGTH_SHORT).show()
        }
        ll_distribution.setOnClickListener {
            startActivity<DistributionNetworkHirarchyActivity>()
        }

         }

    /**
     * Runs each time the screen becomes visible, so counts and MeeProtect details refresh after
     * returning from the detail screens. Offline, only a toast is shown and nothing is requested.
     */
    override fun onStart() {
        super.onStart()

            if (hasConnection()) {
                mViewModel?.getDashboardDetails(SessionManager.getChannelUserId(this))
                mViewModel?.getMeeProtectUser(SessionManager.getMobileNumber(this))

            } else {
                Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
            }


    }
    /**
     * Shows or hides the progress view to match the loading flag it is given.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading)
            progress.show()
        else
            progress.gone()
    }

    override fun showMessage(messageResId: Int) {
        toast(messageResId)
    }
}
