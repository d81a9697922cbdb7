/*
 * Shows a loyalty dashboard with per-store counts of credit and redeem customers for a chosen time
 * filter, alongside forms for the organisation's loyalty settings. bindViews wires every view and
 * EcommerceViewModel observer. onStart and the filter dialog then call showDashboardDtls, and its
 * result comes back through loyalityDashboardresponse, which fills the counts, both store lists
 * and the settings fields. A head-office login can edit and save settings through the view model;
 * any other login sees read-only fields and can open details for its own store only. The text of
 * txtOverviewType acts as the current filter, and settingsvalue carries the server's on/off state
 * from the dashboard observer to the toggle listener.
 */
package com.app.retail360retailer.ui.ecommerce.services.loyalty

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.loyalty.AddGeneralLoyalityPointRequest
import com.app.retail360retailer.api.ecommerce.data.loyalty.AddRedeemSettingsRequest
import com.app.retail360retailer.api.ecommerce.data.loyalty.dashboard.StoreDatum
import com.app.retail360retailer.api.ecommerce.data.loyalty.dashboard.StoreDatum__1
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ui.ecommerce.products.data.BrandList
import com.app.retail360retailer.ui.ecommerce.realm.DBBrand
import com.app.retail360retailer.ui.ecommerce.services.customer.CustomerLoyaltyDashboardItemViewActivity
import com.app.retail360retailer.ui.ecommerce.services.refer.ReferralActivity
import com.app.retail360retailer.utils.SessionManager
import io.realm.Realm
import kotlinx.android.synthetic.main.activity_loyalty_dashboard.*
import kotlinx.android.synthetic.main.item_storematrices.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity
import java.util.Locale

@Suppress("DEPRECATION")
class LoyaltyDashboardActivity : BaseViewModelActivity<EcommerceViewModel>() {


    var flag: Int = 0
    /**
     * Last setting_value received from the dashboard response (1 means active). For
     * non-head-office logins the toggle listener resets the switch to this value, so it must be
     * filled before that listener can restore the right state.
     */
    var settingsvalue: Int = 0
    /**
     * Sent as isApplyForOnlineUser when saving redeem settings; no code in this class assigns it,
     * so every request carries "0".
     */
    var checkId: String = "0"

    /**
     * Labels offered in the filter dialog, in this order. The when block in showOverViewDialog
     * maps positions 0 to 4 back to the same enum entries, so reordering this list means
     * reordering those branches too.
     */
    private val typeList = arrayListOf(
        DashboardFilterType.TODAY.type,
        DashboardFilterType.YESTERDAY.type,
        DashboardFilterType.LAST_7_DAY.type,
        DashboardFilterType.THIS_MONTH.type,
        DashboardFilterType.LIFE_TIME.type
    )



    override fun getLayout(): Int {
        return R.layout.activity_loyalty_dashboard
    }

    override fun getMenu(): Int {
        return 0
    }

    override fun getThemeType(): ThemeType {
        return ThemeType.NO_ACTION_BAR
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        // mViewModel has to be assigned before any observe call or click handler below, since all
        // of them go through it.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)

        back.setOnClickListener {
            onBackPressed()
        }
        setReferralProgram.setOnClickListener {
            startActivity<ReferralActivity>()
        }

        // A head-office login ("1") keeps the settings editable and shows both save buttons. Every
        // other value locks the point fields and instead makes the summary rows open store-level
        // details.
        if (SessionManager.getIs_head_office_login(this) == "1") {
            ViewUtils.show(saveLoyalty)
            ViewUtils.show(saveReferral)
        } else {
            et_signupPoint.isEnabled = false
            et_signupPoint.isFocusableInTouchMode = false
            et_signupPoint.isFocusable = false
            et_signupPoint.isEnabled = false
            et_signupPoint.isFocusableInTouchMode = false
            et_signupPoint.isFocusable = false

            et_value.isEnabled = false
            et_value.isFocusableInTouchMode = false
            et_value.isFocusable = false

            ViewUtils.gone(saveLoyalty)
            ViewUtils.gone(saveReferral)

            ViewUtils.gone(creditdivider)
            ViewUtils.gone(redeemdivider)


            llCredit.setOnClickListener {
                val filter = txtOverviewType.text.toString()
                    .toLowerCase(Locale.ROOT)
                // The filter is the lowercased label currently on txtOverviewType, and the store
                // is the logged-in store. The row lists below pass the tapped row's store id
                // instead.
                startActivity<CustomerLoyaltyDashboardItemViewActivity>("filter" to filter,"storeId" to SessionManager.getretail_storeId(this).toString(),"type" to "credit_data")
            }
            llredeem.setOnClickListener {
                val filter = txtOverviewType.text.toString()
                    .toLowerCase(Locale.ROOT)
                startActivity<CustomerLoyaltyDashboardItemViewActivity>("filter" to filter,"storeId" to SessionManager.getretail_storeId(this).toString(),"type" to "redeem_data")
            }

        }


        // Any non-null value posted here shows the success toast, and null shows nothing, so a
        // failed save is silent on this channel.
        mViewModel.loyaltysettingResponse.observe(this, Observer {
            if (it != null) {
                Toast.makeText(this, "Successfully Saved", LENGTH_SHORT).show()
            }
        })

        // A value of 1 means activated, and any other non-null value is treated as deactivated.
        // Only null is reported as a failure.
        mViewModel.getUpdateReferralSettingsResponse().observe(this, Observer {
            if (it != null) {
                if (it == 1) {
                    Toast.makeText(this, "Loyalty Activated", LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "Loyalty Deactivated", LENGTH_SHORT).show()
                }
            } else
                Toast.makeText(this, "failed to update", LENGTH_SHORT).show()

        })


        // The progress bar is hidden before the null check, so the spinner stops whether or not
        // data arrived.
        mViewModel.loyalityDashboardresponse.observe(this, Observer {
            ViewUtils.gone(overviewProgress)
            if (it != null) {
                appused.text = it.responseList.creditData.totalCustomerCount.toString()
                neverused.text = it.responseList.redeemData.totalCustomerCount.toString()

                // Each addData call replaces that list's rows instead of appending, so switching
                // filters never leaves rows from the previous filter.
                getAppUsedAdapter().addData(it.responseList.creditData.storeData)
                getNeverAppUsedAdapter().addData(it.responseList.redeemData.storeData)
                et_percentage.setText(it.responseList.perTransactionPercentage)
                et_signupPoint.setText(it.responseList.signupPoint)
                // Stored for the toggle listener, which restores the switch to this value for
                // logins that may not change it.
                settingsvalue = it.responseList.setting_value
                ViewUtils.show(actLoyalty)

                // Setting isChecked here also runs actLoyalty's change listener whenever the value
                // actually changes, not only when the user taps.
                if (it.responseList.setting_value == 1) {
                    actLoyalty.isChecked = true
                    actLoyalty.text = "Loyalty Active "
                } else {
                    actLoyalty.isChecked = false
                    actLoyalty.text = "Loyalty DeActive "
                }
                et_value.setText(it.responseList.pointValueInRs)
                val maxp = it?.responseList?.maximumAmountPercentage
                // Null, empty and "0" all count as "no percentage limit". In each case the
                // checkbox is cleared and the percentage field is hidden.
                if (maxp.isNullOrEmpty()) {
                    chkRedeem.isChecked = false;
                    ViewUtils.gone(et_maxp)
                    ViewUtils.gone(txtPer)
                } else if (maxp == "0") {
                    chkRedeem.isChecked = false;
                    ViewUtils.gone(et_maxp)
                    ViewUtils.gone(txtPer)
                } else {
                    chkRedeem.isChecked = true;
                    ViewUtils.show(txtPer)
                    ViewUtils.show(et_maxp)
                    et_maxp.setText(maxp)
                }


                // This block runs after the percentage block, and both write chkRedeem. When the
                // absolute value is unset, the checkbox keeps the state set by the percentage. For
                // example, a percentage of "10" with an absolute value of "0" leaves chkRedeem
                // checked and et_maxp visible.
                val maxabs = it?.responseList?.maximumAmountAbsoluteValue
                if (maxabs.isNullOrEmpty()) {
                    chkRedeem.isChecked = !(maxp.isNullOrEmpty() || maxp == "0");
                    ViewUtils.gone(txtabs)
                    ViewUtils.gone(et_maxabs)
                } else if (maxabs == "0") {
                    chkRedeem.isChecked = !(maxp.isNullOrEmpty() || maxp == "0");
                    ViewUtils.gone(txtabs)
                    ViewUtils.gone(et_maxabs)
                } else {
                    chkRedeem.isChecked = true;
                    ViewUtils.show(txtabs)
                    ViewUtils.show(et_maxabs)
                    et_maxabs.setText(maxabs)
                }


            }

        })



        // Both ids come from the organisation id and go through toInt, so a non-numeric id throws
        // NumberFormatException here. The percentage and signup point are sent as entered, with no
        // checks in this handler.
        saveLoyalty.setOnClickListener { v ->
            val addpoint = AddGeneralLoyalityPointRequest();
            addpoint.lastUpdateId = SessionManager.getOrganizationId(this).toInt();
            addpoint.organisationId = SessionManager.getOrganizationId(this).toInt();
            addpoint.perTransactionPercentage = ViewUtils.getEntry(et_percentage)
            addpoint.signupPoint = ViewUtils.getEntry(et_signupPoint)


            if (hasConnection(this)) {

                mViewModel.AddGeneralLoyalityPoint(addpoint)

            } else {
                Toast.makeText(this, R.string.err_internet, LENGTH_SHORT).show()
            }

        }



        // Reassigning isChecked inside this listener does not loop, because CompoundButton only
        // notifies on an actual change. For head office, each change sends the new state (1 or 0)
        // to the server even when offline reverts nothing; the switch stays on the new value
        // either way.
        actLoyalty.setOnCheckedChangeListener { buttonView, isChecked ->
            if (SessionManager.getIs_head_office_login(this) == "1") {

                if (isChecked) {
                    actLoyalty.isChecked = true
                    actLoyalty.text = "Loyalty Active "
                    if (hasConnection(this)) {

                        mViewModel.updateReferralSettings(
                            SessionManager.getOrganizationId(this),
                            1
                        )
                    } else {
                        Toast.makeText(this, R.string.err_internet, LENGTH_SHORT).show()
                    }

                } else {
                    actLoyalty.isChecked = false
                    actLoyalty.text = "Loyalty DeActive "
                    if (hasConnection(this)) {

                        mViewModel.updateReferralSettings(
                            SessionManager.getOrganizationId(this),
                            0
                        )
                    } else {
                        Toast.makeText(this, R.string.err_internet, LENGTH_SHORT).show()
                    }
                }

            } else {
                // For other logins, the switch snaps back to settingsvalue. That reassignment runs
                // this listener once more, which finds the switch already at the stored value and
                // stops.
                if (settingsvalue == 0) {
                    actLoyalty.isChecked = false
                    actLoyalty.text = "Loyalty DeActive "

                } else {
                    actLoyalty.isChecked = true
                    actLoyalty.text = "Loyalty Active "
                }

            }


        }




        // The percentage and absolute limit views are shown or hidden together, whatever values
        // they hold.
        chkRedeem.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {

                ViewUtils.show(txtPer)
                ViewUtils.show(et_maxp)

                ViewUtils.show(txtabs)
                ViewUtils.show(et_maxabs)

            } else {
                ViewUtils.gone(txtPer)
                ViewUtils.gone(et_maxp)

                ViewUtils.gone(txtabs)
                ViewUtils.gone(et_maxabs)
            }
        }
        val alpha = 0.5f
        // Half transparency changes only how the checkbox looks; it still takes taps and runs the
        // listener above.
        chkRedeem.alpha = alpha

        saveReferral.setOnClickListener {
            var value = ViewUtils.getEntry(et_value);
            if (value.isNotEmpty()) {

                var addSettings = AddRedeemSettingsRequest();
                // Both ids come from the organisation id through toInt, as in saveLoyalty.
                addSettings.lastUpdateId = SessionManager.getOrganizationId(this).toInt();
                addSettings.organisationId = SessionManager.getOrganizationId(this).toInt();
                addSettings.maximumAmountAbsoluteValue = ViewUtils.getEntry(et_maxabs)
                addSettings.maximumAmountPercentage = ViewUtils.getEntry(et_maxp)
                addSettings.isApplyForOnlineUser = checkId
                addSettings.pointValueInRs = value;
                addSettings.point = "1";
                if (hasConnection(this)) {

                    mViewModel.AddRedeemSettings(addSettings)

                } else {
                    Toast.makeText(this, R.string.err_internet, LENGTH_SHORT).show()
                }

            } else {
                Toast.makeText(this, "Please set 1 loyalty point amount ", LENGTH_SHORT).show()
            }
        }


        // This list shows the credit stores from the dashboard response, and a tap opens that
        // store's credit customers under the current filter.
        rv_credit.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@LoyaltyDashboardActivity)
            adapter = AppUsedAdapter {
                val filter = txtOverviewType.text.toString()
                    .toLowerCase(Locale.ROOT)
                startActivity<CustomerLoyaltyDashboardItemViewActivity>("filter" to filter, "storeId" to  it.retailerStoreStoreId.toString(),"type" to "credit_data")
            }
        }

        // The redeem counterpart of rv_credit, opening the tapped store's redeem customers.
        rv_redeem.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@LoyaltyDashboardActivity)
            adapter = NeverAppUsedAdapter {
                val filter = txtOverviewType.text.toString()
                    .toLowerCase(Locale.ROOT)
                startActivity<CustomerLoyaltyDashboardItemViewActivity>("filter" to filter, "storeId" to  it.retailerStoreStoreId.toString(),"type" to "redeem_data")
            }
        }

        // This sets the starting filter, which onStart reads to load the first dashboard.
        txtOverviewType.text = DashboardFilterType.TODAY.type
        txtOverviewType.setOnClickListener {
            showOverViewDialog()
        }
    }





    /**
     * waitForPositiveButton = false applies a choice as soon as it is tapped. Each branch sets the
     * label first, so onStart and the row click handlers later reuse the same filter.
     */
    private fun showOverViewDialog() {
        MaterialDialog(this)
            .title(text = "Select Filter")
            .listItemsSingleChoice(items = typeList, waitForPositiveButton = false) { _, index, _ ->
                when (index) {
                    0 -> {
                        txtOverviewType.text = DashboardFilterType.TODAY.type
                        showDashboardDtls(DashboardFilterType.TODAY.type)
                    }
                    1 -> {
                        txtOverviewType.text = DashboardFilterType.YESTERDAY.type
                        showDashboardDtls(DashboardFilterType.YESTERDAY.type)
                    }
                    2 -> {
                        txtOverviewType.text = DashboardFilterType.LAST_7_DAY.type
                        showDashboardDtls(DashboardFilterType.LAST_7_DAY.type)
                    }
                    3 -> {
                        txtOverviewType.text = DashboardFilterType.THIS_MONTH.type
                        showDashboardDtls(DashboardFilterType.THIS_MONTH.type)
                    }
                    4 -> {
                        txtOverviewType.text = DashboardFilterType.LIFE_TIME.type
                        showDashboardDtls(DashboardFilterType.LIFE_TIME.type)
                    }

                }
            }
            .show()

    }

    private fun loadBrands() {
        if (hasConnection(this)) {
            mViewModel.getBrandListByOrganisationId()
        } else {
            Toast.makeText(this, R.string.err_internet, LENGTH_SHORT).show()
        }
    }

    private suspend fun saveBrandsIntoLocalDB(brand: List<BrandList.Brand>) {
        withContext(Dispatchers.IO) {
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction { it.where(DBBrand::class.java).findAll().deleteAllFromRealm() }

            realm.executeTransaction {
                for (brands in brand) {
                    it.createObject(DBBrand::class.java)
                        .copy(
                            brands.meta_key_value_id,
                            brands.brandName,
                            brands.image,
                            brands.organisation_id,
                            brands.product_count,
                            brands.isChecked
                        )
                }
            }
            realm.close()
        }
    }

    private suspend fun getBrandSizeFromLocal(): Int {
        var localBrands = 0
        withContext(Dispatchers.IO) {
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction {
                localBrands = it.where(DBBrand::class.java).findAll().size
            }
            realm.close()
        }
        return localBrands
    }


    override fun showMessage(messageResId: Int) {
    }

   /**
    * The base activity calls this with the loading state; it drives the same overviewProgress bar
    * that showDashboardDtls and the dashboard observer use.
    */
   override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            ViewUtils.show(overviewProgress)
        } else {
            ViewUtils.gone(overviewProgress)
        }
    }

   /**
    * Runs every time the activity becomes visible, including on return from the details screen, so
    * the dashboard is reloaded for whatever filter the label shows. When offline, nothing is
    * requested and no toast is shown here.
    */
   override  fun onStart() {
        super.onStart()

           if (hasConnection(this)) {

                var type = txtOverviewType.text.toString().toLowerCase(Locale.getDefault())
                showDashboardDtls(type)

            }


    }

    /**
     * Spaces become %20 and the text is lowercased before the request, so an input like "Ab Cd" is
     * sent as "ab%20cd". Head office asks for organisation-wide data; other logins also pass their
     * store id. The result arrives through loyalityDashboardresponse.
     */
    private fun showDashboardDtls(type: String) {
        ViewUtils.show(overviewProgress)
        if (hasConnection(this)) {
            if (SessionManager.getIs_head_office_login(this) == "1") {
                var type1 = type.replace(" ", "%20").toLowerCase();
                mViewModel.getloyalityDashboard(
                    type1,
                    SessionManager.getOrganizationId(this).toInt()
                )
            } else {
                var type1 = type.replace(" ", "%20").toLowerCase();
                mViewModel.getloyalityDashboardByStore(
                    type1, SessionManager.getOrganizationId(this).toInt(),
                    SessionManager.getretail_storeId(this)
                )
            }


        } else {
            Toast.makeText(this, R.string.err_internet, LENGTH_SHORT).show()
        }
    }

    private fun loadTodayCustomerData() {
        if (hasConnection(this)) {
            if (SessionManager.getIs_head_office_login(this) == "1") {
                val type = DashboardFilterType.TODAY.type.toLowerCase()
                mViewModel.getCustomerByStaticFilter(
                    type,
                    SessionManager.getOrganizationId(this)
                )
            } else {
                val type = DashboardFilterType.TODAY.type.toLowerCase()
                mViewModel.getCustomerByStaticFilterByStore(
                    type,
                    SessionManager.getOrganizationId(this),
                    SessionManager.getretail_storeId(this)
                )
            }

        } else {
            Toast.makeText(this, R.string.err_internet, LENGTH_SHORT).show()
        }
    }

    /**
     * The cast relies on rv_redeem holding the NeverAppUsedAdapter set in bindViews. The dashboard
     * observer, which is the only caller, runs after that setup because LiveData delivers only
     * once the activity has started.
     */
    private fun getNeverAppUsedAdapter() = rv_redeem.adapter as NeverAppUsedAdapter

    private fun getAppUsedAdapter() = rv_credit.adapter as AppUsedAdapter

    /**
     * Lists the credit stores, one row per StoreDatum, and reports taps through itemClick. Rows
     * start empty until addData is called.
     */
    class AppUsedAdapter(
        private val data: ArrayList<StoreDatum> = arrayListOf(),
        private val itemClick: (StoreDatum) -> Unit
    ) : RecyclerView.Adapter<AppUsedAdapter.CustomerListViewHolder>() {

        /**
         * notifyDataSetChanged redraws every row, which covers any change in size or content
         * between filters.
         */
        fun addData(mData: List<StoreDatum>) {
            data.clear()
            data.addAll(mData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerListViewHolder {
            return CustomerListViewHolder(ViewUtils.inflate(parent, R.layout.item_storematrices))
        }

        /**
         * The click listener is replaced on every bind. It reads data[position] with the position
         * captured at bind time, so it returns the row that was bound there.
         */
        override fun onBindViewHolder(holder: CustomerListViewHolder, position: Int) {
            holder.bindCustomer(data[position])
            holder.itemView.setOnClickListener {
                itemClick(data[position])
            }
        }

        override fun getItemCount() = data.size


        class CustomerListViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindCustomer(customer: StoreDatum) {
                with(itemView) {
                    // Only the text before the first comma of the address is shown. "Shop 4, Main
                    // Rd" shows "Shop 4", and an address with no comma is shown whole.
                    name.text = customer.address.split(",")[0]
                    count.text = customer.customerCount.toString()
                }
            }
        }
    }


    /**
     * Same behaviour as AppUsedAdapter, for the redeem stores (StoreDatum__1) of the dashboard
     * response.
     */
    class NeverAppUsedAdapter(
        private val data: ArrayList<StoreDatum__1> = arrayListOf(),
        private val itemClick: (StoreDatum__1) -> Unit
    ) : RecyclerView.Adapter<NeverAppUsedAdapter.CustomerListViewHolder>() {

        fun addData(mData: List<StoreDatum__1>) {
            data.clear()
            data.addAll(mData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerListViewHolder {
            return CustomerListViewHolder(ViewUtils.inflate(parent, R.layout.item_storematrices))
        }

        /**
         * As in AppUsedAdapter, the tap handler uses the position captured when the row was bound.
         */
        override fun onBindViewHolder(holder: CustomerListViewHolder, position: Int) {
            holder.bindCustomer(data[position])
            holder.itemView.setOnClickListener {
                itemClick(data[position])
            }
        }

        override fun getItemCount() = data.size


        class CustomerListViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindCustomer(customer: StoreDatum__1) {
                with(itemView) {
                    // The store name is the address up to its first comma, as in the credit list.
                    name.text = customer.address.split(",")[0]
                    count.text = customer.customerCount.toString()
                }
            }
        }
    }
}
