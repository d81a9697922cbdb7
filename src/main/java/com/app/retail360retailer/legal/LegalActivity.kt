/*
 * Shows LegalTypeFragment inside the common container of a layout with its own app bar, using a
 * theme without an action bar and no options menu. It implements the fragment's LegalTypeCallback
 * but ignores clicks.
 */
package com.app.retail360retailer.legal

import android.os.Bundle
import com.app.retail360.ui.legal.LegalTypeFragment
import com.app.retail360retailer.R
import com.app.retail360retailer.base.BaseActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.addFragment

class LegalActivity:BaseActivity(),LegalTypeFragment.LegalTypeCallback {
    override fun getThemeType(): ThemeType {
        return ThemeType.NO_ACTION_BAR
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        addFragment(R.id.common_container,LegalTypeFragment.newInstance())
    }

    override fun getLayout(): Int {
        return R.layout.common_container_with_app_bar
    }

    override fun getMenu(): Int {
        return 0
    }

    override fun onLegalTypeClick(type: String) {
    }
}
