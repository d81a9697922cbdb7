/*
 * Shows the dashboard for one channel, whose id comes in the headerTitle intent extra. bindViews
 * attaches two observers to RetailerViewModel LiveData. When a connection exists, it then requests
 * dashboard details and the parent wallet child list with that id. The dashboard observer fills
 * the counter, wallet and expiry text views, and the child-list observer toggles the expiry row.
 * Four rows open ActivationDetailsActivity lists, and the isProcessing and showMessage overrides
 * handle the progress view and toasts.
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
import com.app.retail360retailer.api.data.distributionchannel.ChildDtl
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ext.hasConnection
import kotlinx.android.synthetic.main.activity_otheruserdashboard.*
import org.jetbrains.anko.startActivity

class OtherDashboardActivity : BaseViewModelActivity<RetailerViewModel>() {

    var user: ChildDtl? = null

    /**
     * Fills the views only when attributes.status equals "success"; any other status leaves them
     * unchanged.
     */
    private val mdashboardObserver = Observer<GetDashboardDetails> {
        if (it?.attributes?.status == "success") {

            todayact.text = it?.responseList?.todayActNo.toString()
            totalact.text = it.responseList.totalActNo.toInt().toString()


            // With a null or empty end_date the expiry text is not touched, so it keeps the
            // layout's value.
            if (!it?.responseList?.end_date.isNullOrEmpty()) {
                expiry.text = "Plan Expire On:\n" + it?.responseList?.end_date
            }

            usewalletballence.text = "Wallet Balance\n" + it?.responseList?.walletBalance


            txtbirthday.text = it?.responseList?.totalbdayUserNo.toString()
            txtanniversary.text = it?.responseList?.totalanvUserNo.toString()

        }
    }
    /**
     * On success, a non-empty child list hides the expiry row and an empty list shows it; other
     * statuses change nothing.
     */
    private val mparentWalletChildListObserver = Observer<ParentWalletTransferChildListByChnnlId> {
        if (it?.attributes?.status == "success") {
            if (it?.responseList!!.isNotEmpty()) {
                ViewUtils.gone(ll_expiry)
            } else {
                ViewUtils.show(ll_expiry)
            }
        }
    }

    override fun getLayout() = R.layout.activity_otheruserdashboard
    override fun getMenu() = 0
    override fun getThemeType() = ThemeType.NO_ACTION_BAR

    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(RetailerViewModel::class.java)
        mViewModel.dashboardResponse.observe(this, mdashboardObserver)
        mViewModel.parentWalletChildListResponse.observe(
            this,
            mparentWalletChildListObserver
        )

        back.setOnClickListener { onBackPressed() }

        // Both requests send the same headerTitle channel id; offline, neither is made and only a
        // toast appears.
        if (hasConnection()) {
            (mViewModel as RetailerViewModel?)?.getDashboardDetails(intent.getStringExtra("headerTitle"))
            (mViewModel as RetailerViewModel?)?.parentWalletChildList(intent.getStringExtra("headerTitle"))
        } else {
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }

        // All four rows send a fixed Type label with the same channel id, e.g. this one sends
        // "Today Activation".
        ll_todayact.setOnClickListener {
            startActivity<ActivationDetailsActivity>(
                "Type" to "Today Activation",
                "channelId" to intent.getStringExtra("headerTitle")
            )
        }

        ll_totalact.setOnClickListener {
            startActivity<ActivationDetailsActivity>(
                "Type" to "Total Activation",
                "channelId" to intent.getStringExtra("headerTitle")
            )
        }

        ll_anniverssarylist.setOnClickListener {
            startActivity<ActivationDetailsActivity>(
                "Type" to "Anniversary List",
                "channelId" to intent.getStringExtra("headerTitle")
            )
        }

        ll_birthdaylist.setOnClickListener {
            startActivity<ActivationDetailsActivity>(
                "Type" to "Birthday List",
                "channelId" to intent.getStringExtra("headerTitle")
            )
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * True shows the progress view; false hides it with gone rather than leaving blank space.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            ViewUtils.show(progress)
        } else {
            ViewUtils.gone(progress)
        }
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }
}
