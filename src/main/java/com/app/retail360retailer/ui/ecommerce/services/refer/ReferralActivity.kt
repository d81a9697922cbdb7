/*
 * Hosts the referral program screen. It gives the base activity a no-action-bar theme, the common
 * container layout and a title, then places a new ReferralFragment in that container during
 * bindViews.
 */
package com.app.retail360retailer.ui.ecommerce.services.refer

import android.os.Bundle
import com.app.retail360retailer.R
import com.app.retail360retailer.base.BaseActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.addFragment

class ReferralActivity : BaseActivity() {

    override fun getThemeType(): ThemeType
       = ThemeType.NO_ACTION_BAR
    override fun getLayout(): Int
       = R.layout.common_container
    override fun getMenu(): Int
       = 0

    override fun bindViews(savedInstanceState: Bundle?) {
        setTitle(R.string.referral_program)
        // ReferralFragment is attached to mContainer, so the layout returned by getLayout must
        // contain a view with that id.
        addFragment(R.id.mContainer, ReferralFragment.newInstance())
    }
}
