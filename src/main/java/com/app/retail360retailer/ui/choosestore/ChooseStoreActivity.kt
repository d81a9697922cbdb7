/*
 * Shows a store picker and sets up the retailer's profile each time the screen starts. onStart
 * asks the view model for login details of the session's mobile number, and
 * mmeeProtectLoginObserver handles the reply. On success it saves a profile through
 * SessionManager, fetches a Firebase instance token to post, and requests the child list. The
 * child-list reply decides whether the add-organisation and logout controls appear. The logout
 * icon wipes Realm data on the IO dispatcher, then clears the session, then opens the login screen
 * in a fresh task.
 */
package com.app.retail360retailer.ui.choosestore

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.app.retail360retailer.R
import com.app.retail360retailer.api.PostFCMCode
import com.app.retail360retailer.api.data.login.GetMeeProtectLoginDtlsResponse
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ui.addorganisation.AddOrganisationActivity
import com.app.retail360retailer.ui.addorganisation.data.AddOrganisationViewModel
import com.app.retail360retailer.ui.dashboard.DashBoardActivity
import com.app.retail360retailer.ui.ecommerce.dashboard.EcomDashBoardActivity
import com.app.retail360retailer.ui.login.NewLoginActivity
import com.app.retail360retailer.ui.mobileprotectionplus.MobileProtectionPlusActivity
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult

import io.realm.Realm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.anko.startActivity

class ChooseStoreActivity : BaseViewModelActivity<AddOrganisationViewModel>(){
    override fun getThemeType(): ThemeType
       = ThemeType.NO_ACTION_BAR
    override fun getLayout(): Int
       = R.layout.activity_choose
    override fun getMenu(): Int
       = 0

    override fun bindViews(savedInstanceState: Bundle?) {
        // The observers and click handlers below reach the view model through `!!`, so it is
        // assigned first.
        mViewModel = ViewModelProviders.of(this).get(AddOrganisationViewModel::class.java)
        Glide.with(this)
            .load(R.drawable.logo_retail_360)
            .into(findViewById<ImageView>(R.id.logo));
        mViewModel!!.meeProtectLoginResponse.observe(this,mmeeProtectLoginObserver
        )
        // Visibility changes only on a "success" status. A non-empty list shows the three controls
        // and an empty list hides them. Any other status leaves them as they were.
        mViewModel!!.parentWalletChildListResponse.observe(this, Observer {
            if (it?.attributes?.status  == "success"){
                if (it?.responseList!!.isNotEmpty()){
                    ViewUtils.show(findViewById(R.id.add_organisation))
                    ViewUtils.show(findViewById(R.id.txtAddOrganisation))
                    ViewUtils.show(findViewById(R.id.txtLogout))
                }else{
                    ViewUtils.gone(findViewById(R.id.add_organisation))
                    ViewUtils.gone(findViewById(R.id.txtAddOrganisation))
                    ViewUtils.gone(findViewById(R.id.txtLogout))
                }
            }
        })
        // Only a null reply gives feedback, the "failed" toast. A non-null reply is ignored.
        mViewModel!!.sendFCMCodeResponse.observe(this, Observer {
            if (it == null){
                Toast.makeText(this,"failed",Toast.LENGTH_SHORT).show()
              }
        })

        findViewById<CardView>(R.id.cv_mobileProtection).setOnClickListener {
            startActivity<DashBoardActivity>()
        }

        findViewById<CardView>(R.id.cv_mobileProtectionPlus).setOnClickListener {
            startActivity<MobileProtectionPlusActivity>()

        }

        findViewById<ImageView>(R.id.add_organisation).setOnClickListener { onAddOrganisation() }
        findViewById<TextView>(R.id.txtAddOrganisation).setOnClickListener { onAddOrganisation() }
        findViewById<ImageView>(R.id.toolbar_app_logout).setOnClickListener {
          // logOut suspends until the Realm wipe returns, so local data is deleted before the
          // session is cleared and the login screen starts.
          lifecycleScope.launch {
              logOut()
              SessionManager.clear(applicationContext)
              val intent = Intent(this@ChooseStoreActivity, NewLoginActivity::class.java)
              intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
              // CLEAR_TASK together with NEW_TASK starts the login screen in an emptied task. Back
              // then cannot return to this screen.
              intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              startActivity(intent)
          }
        }
        ViewUtils.show(findViewById<ImageView>(R.id.toolbar_app_logout))

        findViewById<CardView>(R.id.cv_digitalstore).setOnClickListener {
            // The extra "askProfile" is passed with the value "1".
            startActivity<EcomDashBoardActivity>("askProfile" to "1")
        }
    }
    override fun onStart() {
        super.onStart()
        // Offline, nothing is requested and no message is shown. The toast further down is reached
        // only after a successful login reply.
        if (hasConnection()) {
            mViewModel?.getMeeProtectUser(SessionManager.getMobileNumber(this))
        }
    }

   // Wipes all locally stored Realm data on the IO dispatcher
   suspend fun logOut() {

       // Exceptions are caught and printed, so the caller carries on with session clearing and
       // navigation even if the wipe fails.
       return withContext(Dispatchers.IO) {
           try {
               // deleteAll runs inside one transaction on the default Realm, opened on the IO
               // thread.
               Realm.getDefaultInstance().executeTransaction { it -> it.deleteAll() }
           } catch (ex: Exception) {
               ex.printStackTrace()
           }
       }
   }
    private fun onAddOrganisation() {
        startActivity<AddOrganisationActivity>()
    }

    /**
     * The base class drives the progress indicator through this callback, showing it while loading
     * and hiding it after.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            ViewUtils.show(findViewById(R.id.addOrganisationProgress))
        } else {
            ViewUtils.gone(findViewById(R.id.addOrganisationProgress))
        }
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    private val mmeeProtectLoginObserver: Observer<GetMeeProtectLoginDtlsResponse> =
        Observer {
            if (it?.attributes?.status == "success") {
                // Missing name, username or code fall back to empty strings. auId is converted
                // with toString, so a null auId is saved as the text "null".
                val organisationName: String = it?.responseList?.auName ?: ""
                val mobileNumber = SessionManager.getMobileNumber(this)
                val auUsername: String = it?.responseList?.auUsername ?: ""
                val auCode: String = it?.responseList?.auCode ?: ""
                val channelUserId: String = it?.responseList?.auId.toString()
                SessionManager.createProfile(
                    this,
                    organisationName,
                    mobileNumber,
                    auUsername,
                    auCode,
                    channelUserId
                )
                if (hasConnection()) {
                    // The token request is asynchronous. The parent-wallet request at 171 is sent
                    // at once, without waiting for the token.
                    val instanceId1 = FirebaseInstanceId.getInstance()
                    instanceId1.instanceId.addOnCompleteListener(object :
                        OnCompleteListener<InstanceIdResult> {
                        override fun onComplete(task: Task<InstanceIdResult>) {
                            // The token is read only when the task succeeded; a missing token
                            // is posted as an empty string.
                            val token = if (task.isSuccessful) task.result?.token else null
                            Log.d(
                                "TAG","bindViews: $token ${SessionManager.getRetailerCode(this@ChooseStoreActivity)}")
                            val postFCMCode =
                                PostFCMCode(SessionManager.getChannelUserId(this@ChooseStoreActivity),token ?: "")
                            mViewModel?.sendFCMToken(postFCMCode)
                        }
                    })
                     // The `!!` assumes responseList is present. When it is, the id is sent as
                     // text, which on return drives the visibility observer in bindViews.
                     mViewModel?.parentWalletChildList(it?.responseList!!.auId.toString())
                } else {
                    // The profile is still saved before this message, so only the token post and
                    // child-list request are skipped when offline.
                    Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
                }
            }
        }
}
