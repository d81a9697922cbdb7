/*
 * Collects a mobile number and email, validates them and asks the e-commerce view model to send an
 * OTP. When the send response arrives, the OTP screen opens with the number, the email and the
 * selected login type. The radio group sets is_head_office_login, which is read only when the OTP
 * screen is launched, so the choice standing when the response arrives is the one passed on.
 */
package com.app.retail360retailer.ui.login

import android.os.Bundle
import android.widget.RadioGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.OTPRequest
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.getEntry
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.show

import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_newsignin.*

import okhttp3.ResponseBody

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class NewLoginActivity: BaseViewModelActivity<EcommerceViewModel>() {


    override fun getThemeType(): ThemeType =
        ThemeType.NO_ACTION_BAR

    // 1 for head office login, 0 for store login
    var is_head_office_login= 1




    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        mViewModel.sendOtpResponse.observe(this,mSenOtpObserver)

        // Only the two known button ids change the flag; any other id leaves the previous value,
        // which starts as head office.
        rdlogin?.setOnCheckedChangeListener { radioGroup : RadioGroup, i: Int ->


            when(i){
                R.id.rbhd ->is_head_office_login=1
                R.id.rbrstore ->is_head_office_login=0
            }
        }

        ll_sign_in.setBackgroundResource(R.drawable.signin_retail_360)

        login.setOnClickListener{







            // Length is counted after trimming, so "987654321" (9 characters) is rejected and ten
            // characters pass; the content is not checked for digits.
            if (txtMobile.getEntry().toString().trim().length<10) {
                Toast.makeText(this, "Please enter valid mobile no", Toast.LENGTH_SHORT).show()


            }else if (txtEmail.getEntry()?.length==0) {
                Toast.makeText(this, "Please enter your email id", Toast.LENGTH_SHORT).show()


            }else if(!isEmailValid(txtEmail.getEntry().toString())){
                Toast.makeText(this, "Please enter your valid email id", Toast.LENGTH_SHORT).show()
            }



            else{
                if (hasConnection(this)) {
                    val req = OTPRequest()

                    // The entries are sent untrimmed, unlike the trimmed number used for the
                    // length check and the next screen.
                    req.phoneno =txtMobile.getEntry()!!
                    req.email =txtEmail.getEntry()!!

                    mViewModel.sendOTP(req)
                } else {
                    Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
                }


            }




        }




    }



    fun isEmailValid(email: String): Boolean
    {
        val expression = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"

        val pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE)
        return pattern.matcher(email).matches()
    }

    override fun isProcessing(isLoading: Boolean) {
        if(isLoading)
            progress.show()
        else
            progress.gone()
    }

    override fun showMessage(messageResId: Int) {
        toast(messageResId)
    }

    override fun getLayout(): Int = R.layout.activity_newsignin
    override fun getMenu(): Int = 0

    /****************************************   Observers    *********************************************************************/

    private val mSenOtpObserver = object : Observer<ResponseBody> {
        override fun onChanged(body: ResponseBody?) {
            // Runs on every emitted body, including null, without reading it; the flag goes as "1"
            // or "0" text, and the phone is trimmed while the email is not.
            startActivity<OTPActivity>("Phone" to txtMobile.getEntry()!!.trim(),"is_head_office_login" to is_head_office_login.toString(), "email" to txtEmail.getEntry())
        }
    }


}
