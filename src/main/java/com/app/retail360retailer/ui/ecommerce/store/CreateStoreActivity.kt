/*
 * Collects a store's city, name and address and sends them as a create-store request. It then
 * records how complete the returned organization profile is. City and name arrive as intent extras
 * and can be prefilled from them, while latitude and longitude are read only from the extras. The
 * observer on updateOrganizationrepo handles the reply. On success it saves the website link, a
 * profile-details key and a completion percentage, marks the account as a retail store, and clears
 * the task to show the congratulation screen.
 */
package com.app.retail360retailer.ui.ecommerce.store

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.organization.OrganizationUpdateResponse
import com.app.retail360retailer.api.ecommerce.data.store.CreateStoreReq
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.getEntry
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.putPrefs
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.intro.DetailsType
import com.app.retail360retailer.utils.SessionManager
import kotlinx.android.synthetic.main.createnewstore.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class CreateStoreActivity : BaseViewModelActivity<EcommerceViewModel>() {
    override fun getLayout(): Int
       = R.layout.createnewstore
    override fun getMenu(): Int
       = 0

    override fun getThemeType(): ThemeType
       = ThemeType.NO_ACTION_BAR

    override fun onStart() {
        super.onStart()
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this)[EcommerceViewModel::class.java]

        // Removing first leaves at most one registration of this observer, even if bindViews runs
        // more than once.
        mViewModel.updateOrganizationrepo.removeObserver(mUpdateOrganizationObserver)
        mViewModel.updateOrganizationrepo.observe(this, mUpdateOrganizationObserver)

        if (intent.getStringExtra("city") != null){
            txtCity.text = intent.getStringExtra("city")!!
        }
        if (intent.getStringExtra("bussname") != null){
            txtStorename.setText(intent.getStringExtra("bussname"))
        }
        if (intent.getStringExtra("address") != null){
            txtAddress.setText(intent.getStringExtra("address"))
        }
        // Sends the typed name on as "bussname", the extra read above. That lets the name be
        // prefilled if this screen is opened again with it.
        txtCity.setOnClickListener {
            startActivity<StoreCitySelectionActivity>(
                "bussname" to txtStorename.getEntry()
            )
        }
        btnSave.setOnClickListener {
            // The city is checked before the name, so only the first missing field is reported.
            // The city must come from the extra, because the text view alone is not checked.
            if(intent.getStringExtra("city") == null) {
                toast("Please choose your city")
            }else if(txtStorename.getEntry()!!.isEmpty()) {
                toast("Please enter your business and organization name")
            }else {
                val req = CreateStoreReq()
                req.city = intent.getStringExtra("city")
                req.organizationName = txtStorename.getEntry()
                req.storeAddress = txtAddress.getEntry()
                // Latitude and longitude are copied straight from the extras and may be null.
                req.latitude = intent.getStringExtra("lat")
                req.longitude = intent.getStringExtra("lng")
                // Without a connection, no request is sent and no loading state is shown.
                if (hasConnection()) {
                    mViewModel.createNewStore(
                        SessionManager.getOrganizationId(this).toInt(),
                        req
                    )
                } else {
                    toast(R.string.err_internet)
                }
            }
        }
    }

    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            progress.show()
        } else {
            progress.gone()
        }
    }

    override fun showMessage(messageResId: Int) {
        toast(messageResId)
    }

    private val mUpdateOrganizationObserver = object : Observer<OrganizationUpdateResponse> {
        override fun onChanged(data: OrganizationUpdateResponse?) {
            // Any status other than "success", or a null response, leaves the user on this form
            // with nothing done.
            if (data?.attributes?.status == "success"){
                if (data?.responseList?.personalWebsiteLink.isNullOrEmpty().not()) {
                    putPrefs(
                        "prefs:session",
                        "prefKeyOrganizationUrl",
                        data?.responseList?.personalWebsiteLink
                    )
                }
                // res gathers the type string of each filled profile field in a fixed order, and
                // percent counts them out of six.
                var res = ""
                var percent = 0
                if (data?.responseList?.organizationName.isNullOrEmpty().not()) {
                    percent++
                    res += DetailsType.NAME.type
                }else{
                    res = res.replace(DetailsType.NAME.type, "")
                }
                if (data?.responseList?.email.isNullOrEmpty().not()) {
                    percent++
                    res += DetailsType.EMAIL.type
                }else{
                    res = res.replace(DetailsType.EMAIL.type, "")
                }
                // Address counts as filled if the area or city is non-empty, or if the pincode
                // differs from 0.
                if (data?.responseList?.area.isNullOrEmpty().not() || !data?.responseList?.city.isNullOrEmpty() || data?.responseList?.pincode != -0) {
                    percent++
                    res += DetailsType.ADDRESS.type
                }else{
                    res =res.replace(DetailsType.ADDRESS.type, "")
                }
                if (data?.responseList?.facebookLink.isNullOrEmpty().not()) {
                    percent++
                    res += DetailsType.FACEBOOK.type
                }else{
                    res = res.replace(DetailsType.FACEBOOK.type, "")
                }
                if (data?.responseList?.instragramLink.isNullOrEmpty().not()) {
                    percent++
                    res += DetailsType.INSTAGRAM.type
                }else{
                    res = res.replace(DetailsType.INSTAGRAM.type, "")
                }
                if (data?.responseList?.logo.isNullOrEmpty().not()) {
                    percent++
                    res += DetailsType.LOGO.type
                }else{
                    res = res.replace(DetailsType.LOGO.type, "")
                }

                // Integer truncation rounds down. With 4 of 6 fields filled, 4/6.0f*100 is about
                // 66.67, which is stored as 66.
                val mDetailsCompleted = ((percent / 6.0f) * 100).toInt()
                SessionManager.setProfileDoneKey(this@CreateStoreActivity, res)
                SessionManager.setProfilePercentage(this@CreateStoreActivity, mDetailsCompleted)

                // Marks the session as a retail store.
                putPrefs(
                    "prefs:session",
                    "prefIs_retail_store",
                    "1"
                )
                startActivity<CongratulationStoreActivity>()
                // finishAffinity closes this activity and the ones below it in the task. Back then
                // cannot return to the create form after the store exists.
                finishAffinity()
            }
        }
    }


}
