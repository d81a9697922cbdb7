/*
 * Lets the user view, start, edit and switch on or off a referral loyalty program for the
 * organisation id held in the session. onCreate sets up the view model and orgId, and
 * onActivityCreated registers observers before onStart fires the two fetches. The observers switch
 * between the start card and the activated card, fill the amount labels and cache the on/off value
 * through SessionManager. The dialog sends two whole-number amounts, and the save observer shows
 * the values stored in moneyForOld and moneyForNew just before the request. The toggle button
 * reads the cached on/off value to pick the value to send.
 */
package com.app.retail360retailer.ui.ecommerce.services.refer

import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.referral.GetReferralProgram
import com.app.retail360retailer.api.ecommerce.data.referral.ReferralModel
import com.app.retail360retailer.api.ecommerce.data.referral.ReferralUser
import com.app.retail360retailer.api.ecommerce.data.referral.ReferredUser
import com.app.retail360retailer.base.BaseViewModelFragment
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.utils.SessionManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import kotlinx.android.synthetic.main.fragment_referral.view.*
import okhttp3.ResponseBody

class ReferralFragment: BaseViewModelFragment<EcommerceViewModel>() {

    override fun getMenu(): Int = 0

    override fun getLayout(): Int = R.layout.fragment_referral

    /**
     * Read once in onCreate and sent as text for both fetches. On submit it is parsed to Long, so
     * a non-numeric id throws NumberFormatException there.
     */
    private var orgId = ""
    /**
     * These two hold whole-number amounts as text. They are filled by the fetch observer or by a
     * dialog submit, and they both prefill the dialog and feed the labels. Until one of those
     * happens they stay empty, so the dialog opens blank.
     */
    private var moneyForOld = ""
    private var moneyForNew = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        orgId = SessionManager.getOrganizationId(context!!)
    }

    /**
     * Runs on any commonResponseBody emission without reading the body, so every emission is
     * treated as a successful save. The labels come from the amounts stored at submit, and the
     * cached setting becomes 1.
     */
    private val mReferralObserver =  Observer<ResponseBody> {

        isProcessing(false)
        requireView().txtReferralCustomer.text = "Referral loyalty point (Current Customer): ₹${moneyForOld}"
        requireView().txtReferredCustomer.text = "Referred loyalty point (New Customer): ₹${moneyForNew}"
        Toast.makeText(requireActivity(), "Saved", Toast.LENGTH_SHORT).show()
        requireView().activatedCard.show()
        requireView().startCard.gone()
        requireView().editReferral.show()
        SessionManager.setReferralSettings(1,context!!)

    }

    private val mGetReferralObserver = object : Observer<GetReferralProgram> {

        override fun onChanged(success: GetReferralProgram?) {

            // A null response or an empty list shows the start card and hides the edit button, so
            // there is nothing to edit.
            if(success?.responseList == null || success.responseList.isEmpty()){
                requireView().startCard.show()
                requireView().activatedCard.gone()
                requireView().editReferral.gone()
                return
            }

            requireView().activatedCard.show()
            requireView().startCard.gone()

            // Only a head-office login, where the session value is "1", may edit the amounts.
            if(SessionManager.getIs_head_office_login(activity!!) == "1") requireView().editReferral.show()
            else requireView().editReferral.gone()


            // Entry 0 is the current customer and entry 1 is the new customer, the same order the
            // dialog submits in. A list with only one entry throws IndexOutOfBoundsException at
            // entry 1.
            moneyForOld = success.responseList[0].loyalityAmount.toInt().toString()
            moneyForNew = success.responseList[1].loyalityAmount.toInt().toString()

            requireView().txtReferralCustomer.text = "Referral loyalty point (Current Customer): ₹${moneyForOld}"
            requireView().txtReferredCustomer.text = "Referred loyalty point (New Customer): ₹${moneyForNew}"
        }
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The observers use the fragment as lifecycle owner and are in place before onStart starts
        // the fetches, so the first responses are not missed.
        mViewModel.commonResponseBody.observe(this,mReferralObserver)
        mViewModel.getReferralResponse.observe(this,mGetReferralObserver)
        mViewModel.getReferralSettingsResponse.observe(this, object : Observer<ReferralSettingsResponse> {
            override fun onChanged(read: ReferralSettingsResponse?) {
                read?.let {
                    // The value is applied to the view and cached in the session, because the
                    // toggle button decides from the cached value.
                    handleActiveOrDeactive(it.responseList.setting_value)
                    SessionManager.setReferralSettings(it.responseList.setting_value,context!!)
                }
            }
        })

        mViewModel.updateReferralSettingsResponse.observe(this, object : Observer<Int> {
            override fun onChanged(read: Int?) {
                // A null value is treated as a failed update. A value of 1 means started and any
                // other value means stopped. The cache changes only here, after the response
                // arrives.
                read?.let {
                    if(it == 1){
                        Toast.makeText(requireActivity(), "Referral Program Started", Toast.LENGTH_SHORT).show()
                    } else{
                        Toast.makeText(requireActivity(), "Referral Program Stopped", Toast.LENGTH_SHORT).show()
                    }

                    handleActiveOrDeactive(it)
                    SessionManager.setReferralSettings(it,context!!)

                } ?: kotlin.run {
                    Toast.makeText(requireActivity(), "failed to update", Toast.LENGTH_SHORT).show()
                }
            }
        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().btnStartReferralProgram.setOnClickListener {
            showDialog("Start")
        }

        requireView().back.setOnClickListener {
            onBackPressed()
        }

        requireView().help_referral.setOnClickListener {
            MaterialDialog(context!!)
                .title(text = "Referral Help")
                .message(text = "This program will allow your customers to send a referral code to others and in return both old & new customers will receive discount while purchasing a product on your store.")
                .positiveButton(text = "Okay") {
                    it.dismiss()
                }
                .show()
        }

        requireView().editReferral.setOnClickListener {
            showDialog("Update")
        }

        // The view is styled from the cached value at once, so it shows the last known state
        // before the network replies.
        handleActiveOrDeactive(SessionManager.getReferralSettings(context!!))


        requireView().btnUpdateReferralStatus.gone()

        // A cached value of 1 sends 0, and anything else sends 1. For example, if the cache holds
        // 0, a tap requests 1, and the cache only becomes 1 once the update observer receives it.
        requireView().btnUpdateReferralStatus.setOnClickListener {
            if(SessionManager.getReferralSettings(context!!) == 1){
                mViewModel.updateReferralSettings(orgId.toString(),0)
            } else{
                mViewModel.updateReferralSettings(orgId.toString(),1)
            }
        }
    }

    /**
     * btnText only labels the submit button ("Start" or "Update"). Both labels go through the same
     * add request.
     */
    private fun showDialog(btnText: String) {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.referral_dialog)
        dialog.setCanceledOnTouchOutside(false)
        // The dialog is 98% of the screen width. For example, 1080 px gives 1058 px.
        val width = (resources.displayMetrics.widthPixels * 0.98).toInt()
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.findViewById<ImageView>(R.id.closeReferralDialog)!!.setOnClickListener {
            dialog.dismiss()
        }

        val etOld = dialog.findViewById<TextInputEditText>(R.id.oldCustomerValue)
        val etNew = dialog.findViewById<TextInputEditText>(R.id.newCustomerValue)

        etOld!!.setText(moneyForOld)
        etNew!!.setText(moneyForNew)
        dialog.findViewById<MaterialButton>(R.id.dBtnStartReferralProgram)!!.text = btnText


        dialog.findViewById<MaterialButton>(R.id.dBtnStartReferralProgram)!!.setOnClickListener {
            // Both fields must hold whole numbers, since toLongOrNull accepts only an optional sign
            // and digits.
            val referralAmount = etOld!!.text.toString().toLongOrNull()
            val referredAmount = etNew!!.text.toString().toLongOrNull()
            if (referralAmount == null || referredAmount == null) {
                Toast.makeText(requireActivity(), "Please enter whole number amounts", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The parsed numbers are stored back as text, so "007" becomes "7". The save observer
            // then shows exactly what was sent.
            moneyForOld = referralAmount.toString()
            moneyForNew = referredAmount.toString()

            val referralModel = ReferralModel()
            // The second arguments, 1 and 2, pair with the current and the new customer in the
            // same order as entries 0 and 1 of the fetched list.
            referralModel.referralUser = ReferralUser(referralAmount, 1)
            referralModel.referredUser = ReferredUser(referredAmount, 2)
            referralModel.organisationId = orgId!!.toLong()

            // The progress view is shown here and hidden only when the save observer fires, so it
            // stays visible if no response arrives.
            isProcessing(true)
            mViewModel.addReferralProgram(referralModel)
            // The dialog closes as soon as the request is sent, without waiting for a result.
            dialog.dismiss()
        }

        dialog.show()
    }

    override fun onStart() {
        super.onStart()

        // Both fetches run only when a connection is present. Without one, the screen keeps the
        // state it drew from the cache.
        if(context!!.hasConnection()){
            mViewModel.getReferralSettings(orgId.toString())
            mViewModel.getReferralProgram(orgId.toString())
        } else{
            Toast.makeText(requireActivity(), "No Internet", Toast.LENGTH_SHORT).show()
        }
    }

    override fun isProcessing(isLoading: Boolean) {
        if(isLoading)requireView().referralProgress.show() else requireView().referralProgress.gone()
    }

    private fun handleActiveOrDeactive(status: Int) {
        // A status of 1 clears the strike-through bit, and any other value sets it. The "and
        // inv()" and "or" operations change only that one flag and leave the other paint flags as
        // they are.
        if(status == 1){
            requireView().btnUpdateReferralStatus.text = "Stop Referral Program"
            requireView().titleReferral.text = "Your Referral Program is Active"
            requireView().txtReferralCustomer.paintFlags = requireView().txtReferralCustomer.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            requireView().txtReferredCustomer.paintFlags =  requireView().txtReferredCustomer.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        } else{
            requireView().titleReferral.text = "Your Referral Program is not Active"
            requireView().btnUpdateReferralStatus.text = "Activate Referral Program"
            requireView().txtReferralCustomer.paintFlags = requireView().txtReferralCustomer.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            requireView().txtReferredCustomer.paintFlags = requireView().txtReferredCustomer.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(requireActivity(), messageResId, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * The fragment takes no arguments. Its organisation comes from the session in onCreate.
         */
        fun newInstance(): ReferralFragment = ReferralFragment()
    }
}
