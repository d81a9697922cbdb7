/*
 * Hosts AddOrganisationFragment in the common_container layout: bindViews adds a new fragment
 * instance into mContainer, the theme is NO_ACTION_BAR, and getMenu returns 0.
 */
package com.app.retail360retailer.ui.addorganisation

import android.os.Bundle

import com.app.retail360retailer.R
import com.app.retail360retailer.base.BaseActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.addFragment

class AddOrganisationActivity: BaseActivity() {

    override fun bindViews(savedInstanceState: Bundle?) {
        addFragment(R.id.mContainer, AddOrganisationFragment.newInstance())
    }
    override fun getThemeType(): ThemeType {
        return ThemeType.NO_ACTION_BAR
    }

    override fun getLayout(): Int = R.layout.common_container

    override fun getMenu(): Int = 0
}
