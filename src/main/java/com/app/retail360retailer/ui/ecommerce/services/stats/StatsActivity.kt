/*
 * Hosts four stats screens in a swipeable pager with matching tabs. bindViews creates the view
 * model, wires the back button, builds the fragment list and attaches the pager adapter. It then
 * links the tab layout to the pager, so the tab labels come from getPageTitle.
 */
package com.app.retail360retailer.ui.ecommerce.services.stats

import android.os.Bundle
import android.view.View
import android.widget.ImageButton

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.google.android.material.tabs.TabLayout

class StatsActivity : BaseViewModelActivity<EcommerceViewModel>() {

    /**
     * Pager adapter over a fixed fragment list. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only
     * the visible page reach the resumed state, so OrderStatsFragment runs its onResume fetch when
     * its page becomes current.
     */
    private class HomeAdapter(
        private val fragments: List<Fragment>,
        manager: FragmentManager
    ) : FragmentStatePagerAdapter(manager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Titles are chosen by position and must match the order of the fragment list. Every
         * position from 3 upward is titled "Offer".
         */
        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                0 -> "All"
                1 -> "Order"
                2 -> "Customer"
                else -> "Offer"
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_stats
    }

    override fun getMenu(): Int {
        return 0
    }

    override fun getThemeType(): ThemeType {
        return ThemeType.NO_ACTION_BAR
    }

    override fun isProcessing(isLoading: Boolean) {
    }

    override fun showMessage(messageResId: Int) {
    }

    override fun bindViews(savedInstanceState: Bundle?) {

        // This view model is scoped to the activity and is separate from the fragment-scoped one
        // that OrderStatsFragment creates for itself.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        findViewById<ImageButton>(R.id.back)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })


        findViewById<ViewPager>(R.id.transactionPager)!!.apply {
            // The order here sets each page's position, which getPageTitle relies on.
            val fragmentList = listOf(
                AllStatsFragment.newInstance(), OrderStatsFragment.newInstance(),
                CustomerStatsFragment.newInstance(),
                OfferStatsFragment.newInstance()

                )
            adapter = HomeAdapter(fragmentList, supportFragmentManager)
        }

        // Links the tabs to the pager, so tapping a tab switches pages and swiping moves the
        // selected tab.
        findViewById<TabLayout>(R.id.transactionTabs)!!.setupWithViewPager(findViewById<ViewPager>(R.id.transactionPager))

    }
}
