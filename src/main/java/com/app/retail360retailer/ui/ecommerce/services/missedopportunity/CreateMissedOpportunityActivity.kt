/*
 * Records a missed sale opportunity: the user enters a product name, picks a customer from the
 * store's customer list dialog or opens the add-customer screen, then submits. bindViews wires the
 * response observer and the click handlers. onCustomerSelected stores the chosen customer id,
 * which the add handler checks before it builds the request from the entered text and the session
 * organisation and store ids. A response from the view model shows a success toast and closes the
 * screen, while isProcessing toggles the progress view.
 */
package com.app.retail360retailer.ui.ecommerce.services.missedopportunity

import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.missed.MissOpportunityReq
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ui.ecommerce.dialog.CustomerCallback
import com.app.retail360retailer.ui.ecommerce.dialog.CustomerListByStoreDialog
import com.app.retail360retailer.ui.ecommerce.services.customer.AddCustomerActivity
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerList
import com.app.retail360retailer.utils.SessionManager

import kotlinx.android.synthetic.main.createmissopportunity.*

import okhttp3.ResponseBody

import org.jetbrains.anko.startActivity

class CreateMissedOpportunityActivity : BaseViewModelActivity<EcommerceViewModel>()
    ,CustomerCallback{
    override fun getLayout(): Int=R.layout.createmissopportunity
    override fun getMenu(): Int=0
    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel=ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        // The observer is registered before any request can be sent, so the response is caught,
        // and it is tied to this activity's lifecycle.
        mViewModel.ecommerceMissOpportunityresponse.observe(this, ecommerceMissOpportunityobserver)
        back.setOnClickListener { onBackPressed() }
        add.setOnClickListener {
          if (ViewUtils.getEntry(txtPostDescription).isEmpty()){
              Toast.makeText(this@CreateMissedOpportunityActivity, "Please enter product name", Toast.LENGTH_SHORT)
                      .show()
          } else if (customerId==0){
            Toast.makeText(this@CreateMissedOpportunityActivity, "Please select your customer's", Toast.LENGTH_SHORT)
                    .show()
        }else{
            var lis=MissOpportunityReq()
              lis.customerId=customerId
              lis.missopprtunityProductName=ViewUtils.getEntry(txtPostDescription)
              lis.organisationId= SessionManager.getOrganizationIdInt(this)
              lis.retailerStoreStoreId= SessionManager.getretail_storeId(this)
              // The request is sent only when a connection exists; otherwise only a toast is
              // shown.
              if (hasConnection()) mViewModel?.ecommerceMissOpportunity(lis)
              else Toast.makeText(this,R.string.err_internet,Toast.LENGTH_SHORT).show()
            }

        }
        btnSelecttype.setOnClickListener { view ->
            val items = arrayListOf("Existing Customer", "New Customer")
            MaterialDialog(this).show {
                title(R.string.title)
                listItemsSingleChoice(items = items.toList(), selection = {dialog, index, text ->
                    if (text == "Existing Customer") {
                        // This activity is passed as the CustomerCallback, so the picked customer
                        // comes back through onCustomerSelected.
                        CustomerListByStoreDialog.newInstance(this@CreateMissedOpportunityActivity).show(supportFragmentManager,"")
                    }else
                        startActivity<AddCustomerActivity>()
                    dialog.dismiss()
                })
                positiveButton(R.string.choose)
                // Cancel finishes the whole activity, not just the dialog.
                negativeButton(R.string.cancel) {
                    this@CreateMissedOpportunityActivity.finish()
                }
            }

        }
    }
    var customerId=0
    override fun getThemeType(): ThemeType=ThemeType.NO_ACTION_BAR

    /**
     * Any non-null body counts as success, and a null value is ignored.
     */
    private val ecommerceMissOpportunityobserver = Observer<ResponseBody> { response ->
        response?.let {
            Toast.makeText(this@CreateMissedOpportunityActivity, "Successfully Added", Toast.LENGTH_SHORT)
                    .show()
            onBackPressed()
        }
    }

    override fun isProcessing(isLoading: Boolean) {
            if (isLoading) ViewUtils.show(commonListProgress)
            else ViewUtils.gone(commonListProgress)
    }

    override fun onCustomerSelected(customer: CustomerList.Customer) {
        // The phone number is only shown to the user; the userId is what goes into the request.
        txtselectUser.text=customer.phoneNo
        customerId= customer.userId
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }
}
