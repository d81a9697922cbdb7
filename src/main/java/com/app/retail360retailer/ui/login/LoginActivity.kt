/*
 * Signs a retailer in with email and password. The sign-in button checks the fields and, when a
 * connection is present, calls the view model's login request. On success the login observer
 * stores the returned profile in the session. A second observer opens the e-commerce dashboard
 * whenever the view model publishes an FCM code response, so the dashboard is reached through that
 * stream rather than straight from the login result.
 */
package com.app.retail360retailer.ui.login

import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.app.retail360retailer.R
import com.app.retail360retailer.api.RetailerViewModel
import com.app.retail360retailer.api.data.GetLoginDetails
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.getEntry
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.dashboard.EcomDashBoardActivity
import com.app.retail360retailer.utils.SessionManager

import kotlinx.android.synthetic.main.activity_signin.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class LoginActivity : BaseViewModelActivity<RetailerViewModel>() {
    override fun getThemeType(): ThemeType =
        ThemeType.NO_ACTION_BAR

    override fun bindViews(savedInstanceState: Bundle?) {
        // The view model must be assigned before the observers below are attached, since both read
        // streams from it; observing with this activity ties delivery to its lifecycle.
        mViewModel = ViewModelProviders.of(this).get(RetailerViewModel::class.java)
        mViewModel.loginResponse.observe(this,mloginObserver);
        mViewModel.sendFCMCodeResponse.observe(this, Observer {
            startActivity<EcomDashBoardActivity>()

        })
        btnSignIn.setOnClickListener {

            // The checks run in order and only the first failing one shows a toast: "abc" stops at
            // the '@' check, and "a@b" with an empty password stops at the password check.
            var email =txtEmail.getEntry()?.length

            if (email == 0) {
                Toast.makeText(this, "Please enter your email Id", Toast.LENGTH_SHORT).show()
            }
            else if(!txtEmail.getEntry().contains('@')) {

                Toast.makeText(this, "Please enter proper email Id", Toast.LENGTH_SHORT).show()
            }
            else if (txtPassword.getEntry()?.length==0) {
                Toast.makeText(this, "Please enter your password", Toast.LENGTH_SHORT).show()

            } else {

                if (hasConnection(this)) {
                    // Both values are trimmed before sending, so surrounding spaces never reach
                    // the login request.
                    mViewModel.doLoginDetails(txtEmail.getEntry().toString().trim(), txtPassword.getEntry().toString().trim())
                } else {
                    Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
                }

            }

        }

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

    override fun getLayout(): Int = R.layout.activity_signin
    override fun getMenu(): Int = 0

    /****************************************   Observers    *********************************************************************/

    private val mloginObserver = object : Observer<GetLoginDetails>{
        override fun onChanged(loginDetailsList: GetLoginDetails?) {


            // Only a status of 1 counts as success; any other status, or a null response, goes to
            // the message branch.
            if(loginDetailsList?.status==1){

                // The email saved to the session is reread from the field, not taken from the
                // response.
                SessionManager.createProfile(this@LoginActivity,loginDetailsList?.name!!,loginDetailsList?.mobile!!,txtEmail.getEntry().toString().trim(),loginDetailsList?.uRetCode!!,loginDetailsList?.channel_users_id!!)
            }else{
                // Falls back to a generic message if the response or its msg is null.
                toast(loginDetailsList?.msg ?: "Login failed, please try again")
            }

        }
    }


}
