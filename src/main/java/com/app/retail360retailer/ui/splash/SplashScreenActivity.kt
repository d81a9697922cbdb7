/*
 * Shows two images, then after two seconds picks the next screen from stored session values and
 * closes itself. The delayed routing runs on a main-looper Handler. onDestroy cancels that
 * Handler's pending work so routing cannot fire after the activity is gone.
 */
package com.app.retail360retailer.ui.splash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.app.retail360retailer.R
import com.app.retail360retailer.base.BaseActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ui.ecommerce.dashboard.EcomDashBoardActivity
import com.app.retail360retailer.ui.ecommerce.store.CreateStoreActivity
import com.app.retail360retailer.ui.login.NewLoginActivity
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_splash_screen.*
import org.jetbrains.anko.startActivity

class SplashScreenActivity : BaseActivity() {
    private var handler: Handler? = null
    override fun getMenu(): Int = 0

    override fun getLayout() = R.layout.activity_splash_screen

    override fun getThemeType() = ThemeType.NO_ACTION_BAR

    override fun bindViews(savedInstanceState: Bundle?) {
        Glide.with(this).load(R.drawable.logo_retail_360).into(logo)
        Glide.with(this).load(R.drawable.phone_retail_360).into(phone)

        handler = Handler(Looper.getMainLooper())
        handler?.postDelayed(Runnable {
            // An organization id equal to the empty string sends the user to the login screen.
            if (SessionManager.getOrganizationId(this) == "") {
                startActivity<NewLoginActivity>()
            } else {
                // With the head-office flag "1", a retail-store flag of "1" opens the dashboard
                // and any other value opens store creation; without the head-office flag the
                // dashboard always opens.
                if (SessionManager.getIs_head_office_login(this) == "1") {
                    if (SessionManager.getIs_retail_store(this) == "1") {
                        startActivity<EcomDashBoardActivity>(
                            "askProfile" to "1"
                        )
                    } else {
                        startActivity<CreateStoreActivity>()
                    }
                } else {
                    startActivity<EcomDashBoardActivity>(
                        "askProfile" to "1"
                    )
                }
            }
            // Finishing here keeps the splash screen out of the back stack.
            finish()
        }, 2000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing every callback cancels the pending route if the activity is destroyed before
        // the two seconds pass.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }
}
