/*
 * Hosts OrderSettingsFragment in the shared container layout, with no action bar and no options
 * menu; bindViews sets the title and adds a new fragment instance into mContainer.
 */
package com.app.retail360retailer.ui.ecommerce.services

import android.os.Bundle
import com.app.retail360retailer.R
import com.app.retail360retailer.base.BaseActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.addFragment

class OrderSettingsActivity : BaseActivity() {

    override fun getLayout(): Int {
        return R.layout.common_container
    }

    override fun getMenu(): Int {
        return 0
    }

    override fun getThemeType(): ThemeType {
        return ThemeType.NO_ACTION_BAR
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        setTitle(R.string.referral_program)
        addFragment(R.id.mContainer, OrderSettingsFragment.newInstance())
    }


}
