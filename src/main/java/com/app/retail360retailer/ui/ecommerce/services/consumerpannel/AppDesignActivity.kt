/*
 * Shows the app-design screen with the app theme and no options menu. It creates its
 * EcommerceViewModel in bindViews. Its message and loading callbacks do nothing.
 */
package com.app.retail360retailer.ui.ecommerce.services.consumerpannel

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType

class AppDesignActivity : BaseViewModelActivity<EcommerceViewModel>() {

    override fun getLayout(): Int {
        return R.layout.activity_app_design
    }

    override fun getThemeType() = ThemeType.APP_THEME

    override fun getMenu() = 0

    override fun bindViews(savedInstanceState: Bundle?) {
        // The view model is scoped to this activity, so it lives across configuration changes of
        // the screen.
        mViewModel =
            ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
    }

    override fun showMessage(messageResId: Int) {

    }
    override fun isProcessing(isLoading: Boolean) {
    }
}
