/*
 * Drives the OTP step of sign-in: the user enters a code, the view model verifies it, and success
 * triggers a registration call and then a category fetch. Each step is a LiveData observer that
 * starts the next view-model call, so the chain runs verifyOTP, verifOTPObserver, doRegister,
 * mRegisterObservers, getCategories, and finally the category observer, which navigates. The
 * progress panel and the OTP panel are swapped at each step, and any failure shows the OTP input
 * again. A 30-second countdown controls when a new code may be requested, and the text of the
 * nextOTP view itself serves as that state.
 */
package com.app.retail360retailer.ui.login

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.CheckOTPRequest
import com.app.retail360retailer.api.ecommerce.data.DoRegisterRequest
import com.app.retail360retailer.api.ecommerce.data.OTPRequest
import com.app.retail360retailer.api.ecommerce.data.register.DoRegisterResponses
import com.app.retail360retailer.api.ecommerce.data.verifyotp.CheckOTPResponse
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.putPrefs
import com.app.retail360retailer.ui.ecommerce.dashboard.EcomDashBoardActivity
import com.app.retail360retailer.ui.ecommerce.intro.DetailsType
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.app.retail360retailer.ui.ecommerce.store.CreateStoreActivity
import com.app.retail360retailer.utils.SessionManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.mukesh.OtpView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.jetbrains.anko.startActivity

class OTPActivity : BaseViewModelActivity<EcommerceViewModel>() {
    private val CODE_VERIFICATION_TIMEOUT: Int = 25

    override fun getThemeType(): ThemeType = ThemeType.APP_THEME

    /**
     * Ticks once per second for 30 seconds, showing whole seconds left by integer division (29500
     * ms reads "29 sec"). When it finishes, the text is set to exactly the string the resend click
     * handler compares against, which is what makes resend available.
     */
    fun startCoundown() {
        object : CountDownTimer(30000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.nextOTP)!!.text =
                    "New OTP can be sent in " + (millisUntilFinished / 1000) + " sec"
            }

            override fun onFinish() {
                findViewById<TextView>(R.id.nextOTP)!!.text = "SEND OTP AGAIN"
                findViewById<TextView>(R.id.nextOTP)!!.setTextColor(resources.getColor(R.color.purple_200))
            }
        }.start()

    }


    /**
     * Every observer is registered against the view model's LiveData here, before any request can
     * be fired by the listeners set up below.
     */
    override fun bindViews(savedInstanceState: Bundle?) {
        // Firebase is initialised before verifOTPObserver asks FirebaseInstanceId for a device
        // token.
        FirebaseApp.initializeApp(this);

        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        mViewModel.verifyOtprepos.observe(this, verifOTPObserver)
        mViewModel.doRegisterrepos.observe(this, mRegisterObservers)
        mViewModel.sendOtpResponse.observe(this, mSenOtpObserver)

        // The countdown starts as soon as the screen opens, so a resend is blocked for the first
        // 30 seconds.
        startCoundown()
        findViewById<RelativeLayout>(R.id.ll_sign_in)!!.setBackgroundResource(R.drawable.signin_retail_360)

        findViewById<TextView>(R.id.nextOTP)!!.setOnClickListener(View.OnClickListener {
            // Resend only works when the label reads "SEND OTP AGAIN", the text that onFinish
            // sets; during the countdown the label holds the seconds message and clicks do
            // nothing.
            if (ViewUtils.getEntry(
                    findViewById<TextView>(
                        R.id.nextOTP
                    )!!
                ) == "SEND OTP AGAIN"
            ) {
                findViewById<TextView>(R.id.nextOTP)!!.setTextColor(resources.getColor(R.color.black))
                if (hasConnection()) {
                    var request = OTPRequest()
                    request.phoneno = intent.getStringExtra("Phone")
                    request.email = intent.getStringExtra("email")
                    mViewModel.sendOTP(request)
                } else {
                    Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
                }
                // The countdown restarts after every resend attempt, including an offline one, so
                // the label leaves the "SEND OTP AGAIN" state and further clicks are ignored for
                // another 30 seconds.
                startCoundown()
            }

        })

        // This is the last link in the chain: mRegisterObservers calls getCategories, and this
        // observer routes the user. A non-null response is first cached through RealmOperations. A
        // null response skips the cache but routes the same way.
        mViewModel.getCategoryListResponse.observe(this, Observer { response ->
            if (response != null) {
                // Runs on the main thread because it touches views and starts activities.
                lifecycleScope.launch(Dispatchers.Main)
                {

                    var categoryList = response.categories
                    RealmOperations.saveCategoryInDB(categoryList)

                    // Routing reads the head-office and retail-store flags through SessionManager.
                    // Head office with a store goes to the dashboard with askProfile "1", head
                    // office without a store goes to store creation, and every other user goes to
                    // the dashboard.
                    if (SessionManager.getIs_head_office_login(this@OTPActivity) == "1") {
                        if (SessionManager.getIs_retail_store(this@OTPActivity) == "1") {
                            ViewUtils.gone(findViewById<LinearLayout>(R.id.progress))
                            startActivity<EcomDashBoardActivity>("askProfile" to "1")
                        } else {
                            ViewUtils.gone(findViewById<LinearLayout>(R.id.progress))
                            startActivity<CreateStoreActivity>()
                        }

                    } else {
                        ViewUtils.gone(findViewById<LinearLayout>(R.id.progress))
                        startActivity<EcomDashBoardActivity>()
                    }

                    // finishAffinity clears this activity and the ones below it in the task, so
                    // back cannot return to the login flow.
                    finishAffinity()
                }
            } else {
                if (SessionManager.getIs_head_office_login(this@OTPActivity) == "1") {
                    if (SessionManager.getIs_retail_store(this@OTPActivity) == "1") {
                        ViewUtils.gone(findViewById<LinearLayout>(R.id.progress))
                        startActivity<EcomDashBoardActivity>()
                    } else {
                        startActivity<CreateStoreActivity>()
                    }

                } else {
                    ViewUtils.gone(findViewById<LinearLayout>(R.id.progress))
                    startActivity<EcomDashBoardActivity>()
                }
                finishAffinity()
                Log.d("OTPActivity", "bindViews: $response")
            }
        })

        // Fires once the OtpView holds a full code. It marks otp_status so the submit button will
        // resend verification, then hides the OTP input behind the progress panel while the
        // request runs.
        findViewById<OtpView>(R.id.otpView)!!.setOtpCompletionListener {
            otp_status = "1"
            if (hasConnection()) {
                var request: CheckOTPRequest = CheckOTPRequest()
                request.otp = findViewById<OtpView>(R.id.otpView)!!.text.toString()
                request.phoneno = intent.getStringExtra("Phone")
                ViewUtils.show(findViewById<LinearLayout>(R.id.progress))
                ViewUtils.gone(findViewById<LinearLayout>(R.id.ll_otp))
                mViewModel.verifyOTP(request)
            } else {
                Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
            }
        }

        findViewById<TextView>(R.id.bt_Submit)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Submit only verifies when otp_status is "1", which just the completion listener
                // sets; otherwise it asks for a valid OTP. This path calls verifyOTP without
                // changing which panel is visible.
                when (otp_status) {
                    "1" -> {
                        if (hasConnection()) {
                            var request: CheckOTPRequest = CheckOTPRequest()
                            request.otp = findViewById<OtpView>(R.id.otpView)!!.text.toString()
                            request.phoneno = intent.getStringExtra("Phone")
                            mViewModel.verifyOTP(request)
                        } else {
                            Toast.makeText(
                                this@OTPActivity,
                                R.string.err_internet,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    else -> {
                        Toast.makeText(
                            this@OTPActivity,
                            "Please enter valid OTP",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        })
    }

    /**
     * "0" until the OtpView completes once. The code shown never sets it back, so later submits
     * re-verify whatever text the view holds.
     */
    var otp_status = "0"


    /**
     * Handles the verification result. When the status is not "success", including a null
     * response, the OTP input is shown again for another try.
     */
    private val verifOTPObserver = object : Observer<CheckOTPResponse> {
        override fun onChanged(response: CheckOTPResponse?) {
            var status = response?.attributes?.status

            if (status == "success") {
                // The registration request is built from the intent extras passed to this screen.
                // Phone and is_head_office_login are asserted non-null, and the flag must parse as
                // an Int.
                var doRegisterRequest = DoRegisterRequest()
                doRegisterRequest.email = intent.getStringExtra("email")
                doRegisterRequest.phoneno = intent.getStringExtra("Phone")!!
                doRegisterRequest.is_head_office_login = intent.getStringExtra("is_head_office_login")!!.toInt()
                doRegisterRequest.registrationType = 4

                // The device token is fetched asynchronously, so doRegister is only sent from the
                // completion callback. If the task fails or has no result, an empty token is sent.
                FirebaseInstanceId.getInstance().instanceId
                    .addOnCompleteListener(OnCompleteListener { task ->
                        var deviceToken = if (task.isSuccessful) task.result?.token ?: "" else ""
                        Log.d(
                            "OTPActivity",
                            "OTPActivity::verifyOTPObserver:: $deviceToken "
                        )

                        doRegisterRequest.deviceToken = deviceToken

                            if (hasConnection()) {
                                mViewModel.doRegister(doRegisterRequest)
                            } else {
                                Toast.makeText(
                                    this@OTPActivity,
                                    R.string.err_internet,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                    })


            } else {
                ViewUtils.gone(findViewById<LinearLayout>(R.id.progress))
                ViewUtils.show(findViewById<LinearLayout>(R.id.ll_otp))
            }
        }
    }

    /**
     * On a successful registration, the profile fields are stored in the "prefs:session"
     * preferences, profile completeness is computed, and categories are requested. Otherwise the
     * OTP input comes back with an "Invalid User." toast.
     */
    private val mRegisterObservers: Observer<DoRegisterResponses> =
        object : Observer<DoRegisterResponses> {
            override fun onChanged(rv: DoRegisterResponses?) {

                var tempProfile = 0
                val status = rv?.attributes?.status
                if (status == "success") {

                    putPrefs(
                        this@OTPActivity,
                        "prefs:session",
                        "prefKeyLogo",
                        rv?.responseList?.logo ?: ""
                    )
                    // Joins area, city and pincode with spaces and drops the pincode when it is 0.
                    // For example, area "MG Road", city "Pune", pincode 0 gives "MG Road Pune "
                    // with a trailing space.
                    putPrefs(
                        this@OTPActivity,
                        "prefs:session",
                        "prefKeyFullAddress",
                        "${rv?.responseList?.area} ${rv?.responseList?.city} ${if (rv?.responseList?.pincode != 0) rv?.responseList?.pincode.toString() else ""}"
                    )
                    putPrefs(
                        this@OTPActivity,
                        "prefs:session",
                        "prefKeyOrganizationId",
                        rv?.responseList?.organisationId.toString()
                    )
                    putPrefs(
                        this@OTPActivity,
                        "prefs:session",
                        "prefKeyOrganizationName",
                        rv?.responseList?.organizationName
                    )
                    putPrefs(
                        this@OTPActivity,
                        "prefs:session",
                        "prefKeyHasMobileNumber",
                        intent.getStringExtra("Phone")
                    )
                    putPrefs(
                        this@OTPActivity,
                        "prefs:session",
                        "prefKeyAppLink",
                        rv?.responseList?.appLink.orEmpty()
                    )
                    // The organisation URL is only written when the response has one, so any value
                    // already stored is kept otherwise.
                    if (!rv?.responseList?.personal_website_link.isNullOrEmpty()) {
                        putPrefs(
                            this@OTPActivity,
                            "prefs:session",
                            "prefKeyOrganizationUrl",
                            rv?.responseList?.personal_website_link
                        )
                    }

                    putPrefs(
                        this@OTPActivity,
                        "prefs:session",
                        "prefIs_head_office_login",
                        rv?.responseList?.is_head_office_login.toString()
                    )
                    // Head-office users store only their retail-store flag. Other users store the
                    // store name, address and id instead.
                    if (rv?.responseList?.is_head_office_login == 1) {
                        putPrefs(
                            this@OTPActivity,
                            "prefs:session",
                            "prefIs_retail_store",
                            rv?.responseList?.is_retail_store.toString()
                        )
                    } else {
                        putPrefs(
                            this@OTPActivity,
                            "prefs:session",
                            "prefretail_storename",
                            rv?.responseList?.store_name
                        )
                        putPrefs(
                            this@OTPActivity,
                            "prefs:session",
                            "prefretail_storeaddress",
                            rv?.responseList?.address
                        )
                        putPrefs(
                            this@OTPActivity,
                            "prefs:session",
                            "prefretail_storeid",
                            rv?.responseList?.retailer_store_id
                        )
                    }

                    // The per-section DetailsType values are combined with the value already saved
                    // by SessionManager, not with a fresh one.
                    var profileType =
                        SessionManager.getProfileDoneKey(this@OTPActivity)
                    if (!rv?.responseList?.organizationName.isNullOrEmpty()) {
                        tempProfile++
                        profileType += DetailsType.NAME.type
                    }
                    if (!rv?.responseList?.email.isNullOrEmpty()) {
                        tempProfile++
                        profileType += DetailsType.EMAIL.type
                    }
                    // The address counts when area or city is non-empty or the pincode is not 0. A
                    // null responseList also passes here, because a null pincode compares unequal
                    // to 0.
                    if (!rv?.responseList?.area.isNullOrEmpty() || !rv?.responseList?.city.isNullOrEmpty() || rv?.responseList?.pincode != 0) {
                        tempProfile++
                        profileType += DetailsType.ADDRESS.type
                    }
                    if (!rv?.responseList?.facebookLink.isNullOrEmpty()) {
                        tempProfile++
                        profileType += DetailsType.FACEBOOK.type
                    }
                    if (!rv?.responseList?.instragramLink.isNullOrEmpty()) {
                        tempProfile++
                        profileType += DetailsType.INSTAGRAM.type
                    }
                    if (!rv?.responseList?.logo.isNullOrEmpty()) {
                        tempProfile++
                        profileType += DetailsType.LOGO.type
                    }

                    SessionManager.setProfileDoneKey(this@OTPActivity, profileType)
                    // Six profile sections make up the completion percentage
                    val percentage = ((tempProfile / 6f) * 100).toInt()
                    SessionManager.setProfilePercentage(this@OTPActivity, percentage)

                    // The organisation id comes from this response; the category observer in
                    // bindViews handles the reply and performs navigation.
                    mViewModel.getCategories("${rv?.responseList?.organisationId}")
                } else {
                    // Swaps back from the progress panel so the user can enter the code again.
                    ViewUtils.gone(findViewById<LinearLayout>(R.id.progress))
                    ViewUtils.show(findViewById<LinearLayout>(R.id.ll_otp))
                    Toast.makeText(this@OTPActivity, "Invalid User.", Toast.LENGTH_SHORT).show()
                }
            }
        }

    /**
     * Confirms a resend only when a response body arrives; a null body shows nothing.
     */
    private val mSenOtpObserver: Observer<ResponseBody> = object : Observer<ResponseBody> {
        override fun onChanged(response: ResponseBody?) {
            response?.let {
                Toast.makeText(this@OTPActivity, "OTP Sent", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    /**
     * Left empty, because this screen toggles its own progress and OTP panels in each observer.
     */
    override fun isProcessing(isLoading: Boolean) {}
    override fun getLayout(): Int = R.layout.activity_otp

    /**
     * Returns 0 for the menu resource.
     */
    override fun getMenu(): Int = 0


}
