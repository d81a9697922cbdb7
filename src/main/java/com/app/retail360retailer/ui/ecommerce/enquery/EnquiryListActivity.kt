/*
 * Shows the store's enquiries as seven tabs in a ViewPager. bindViews hides the bottom bar and add
 * button, gets the view model and subscribes the observer. onStart then asks for the list each
 * time the screen becomes visible. The observer sorts the response by enquiryType into seven
 * lists, wraps each list in a fragment and replaces the pager adapter and tabs, whose titles come
 * from HomeAdapter in the same order.
 */
package com.app.retail360retailer.ui.ecommerce.enquery

import android.os.Bundle
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.app.retail360retailer.R
import com.app.retail360retailer.ViewIds
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.enquiry.GetEnquiryList
import com.app.retail360retailer.api.ecommerce.data.enquiry.ResponseList
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.utils.SessionManager
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout

class EnquiryListActivity : BaseViewModelActivity<EcommerceViewModel>() {
    override fun getLayout(): Int {
        return R.layout.activity_reqlist
    }
    override fun getMenu(): Int = 0
    override fun getThemeType(): ThemeType {
        return ThemeType.NO_ACTION_BAR
    }
    /**
     * These seven lists live as long as the activity and are reused for every response; only a
     * success response clears them before refilling.
     */
    var orderList = ArrayList<ResponseList>()
    var cartList = ArrayList<ResponseList>()
    var deliveryList = ArrayList<ResponseList>()
    var otherList = ArrayList<ResponseList>()
    var refundList = ArrayList<ResponseList>()
    var returnList = ArrayList<ResponseList>()
    var walletList = ArrayList<ResponseList>()
    override fun bindViews(savedInstanceState: Bundle?) {
        val bottomAppBar = findViewById<BottomAppBar>(ViewIds.bottomAppBar)
        ViewUtils.gone(bottomAppBar)
        val addClaim = findViewById<FloatingActionButton>(ViewIds.addClaim)
        ViewUtils.gone(addClaim)
        findViewById<TextView>(ViewIds.toolbar_app_icon)!!.text = "Enquiries"
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        mViewModel!!.getenquiryResponse.observe(this, mclaimrequestbyUserIdObserver)
        findViewById<ImageButton>(ViewIds.back)!!.setOnClickListener { onBackPressed() }
    }
    override fun onStart() {
        super.onStart()
        // Because this runs on every onStart, returning to the screen fetches again, and the
        // observer rebuilds the whole pager.
        if (hasConnection()){
            // When the head-office login flag is "1", the request is filtered by organisation
            // only; otherwise the store id is passed as well.
            if (SessionManager.getIs_head_office_login(this) == "1"){
                mViewModel?.getEnquiryList( SessionManager.getOrganizationId(this))
            }else{
                mViewModel?.getEnquiryListByStore( SessionManager.getOrganizationId(this),SessionManager.getretail_storeId(this))
            }
        }else{
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }

    }
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading)
            ViewUtils.show(findViewById<ProgressBar>(ViewIds.progress))
        else
            ViewUtils.gone(findViewById<ProgressBar>(ViewIds.progress))
    }
    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }
    private val mclaimrequestbyUserIdObserver =
        object : Observer<GetEnquiryList> {
            override fun onChanged(it: GetEnquiryList?) {
                // A null response or null attributes leaves status null, which takes the else
                // branch.
                val status = it?.attributes?.status
                if (status == "success") {
                    orderList.clear()
                    cartList.clear()
                    deliveryList.clear()
                    otherList.clear()
                    refundList.clear()
                    returnList.clear()
                    walletList.clear()
                    // The !! throws when the status is "success" but responseList is null.
                    for (details_ in it?.responseList!!) {
                        // Entries with a null enquiryType are skipped by continue. Matching is
                        // exact and case-sensitive, so a type such as "order" or "Payment" lands
                        // in no tab and is dropped.
                        when (details_.enquiryType ?: continue) {
                            "Order" -> orderList.add(details_)
                            "Others" -> otherList.add(details_)
                            "Delivery" -> deliveryList.add(details_)
                            "Return" -> returnList.add(details_)
                            "Refund" -> refundList.add(details_)
                            "Wallet" -> walletList.add(details_)
                            "Cart" -> cartList.add(details_)
                        }
                    }
                    // Index order here must match getPageTitle: 0 Order, 1 Cart, 2 Wallet, 3
                    // Return, 4 Refund, 5 Delivery, 6 Others; swapping entries would show lists
                    // under the wrong titles.
                    val list = arrayListOf<Fragment>(
                        EnquiryListFragment.newInstance(orderList),
                        EnquiryListFragment.newInstance(cartList) ,
                        EnquiryListFragment.newInstance(walletList),
                        EnquiryListFragment.newInstance(returnList),
                        EnquiryListFragment.newInstance(refundList),
                        EnquiryListFragment.newInstance(deliveryList),
                        EnquiryListFragment.newInstance(otherList)
                    )
                    try {
                        // Pending fragment transactions are flushed before the new adapter
                        // replaces the old pages. Any exception from this block is swallowed, so
                        // the pager may keep its previous adapter without notice.
                        supportFragmentManager?.executePendingTransactions()
                        findViewById<ViewPager>(ViewIds.transactionPager)!!.adapter =
                            HomeAdapter(list, supportFragmentManager!!)
                        findViewById<TabLayout>(ViewIds.transactionTabs)!!.setupWithViewPager(
                            findViewById(
                                ViewIds.transactionPager
                            )
                        )
                    } catch (e: Exception) {

                    }

                }else {
                    // The lists are not cleared here, so the tabs are rebuilt from whatever the
                    // last success left. They are empty if no success has arrived yet.
                    Toast.makeText(this@EnquiryListActivity, "No data found", Toast.LENGTH_SHORT).show()

                    val list = arrayListOf<Fragment>(
                        EnquiryListFragment.newInstance(orderList),
                        EnquiryListFragment.newInstance(cartList) ,
                        EnquiryListFragment.newInstance(walletList),
                        EnquiryListFragment.newInstance(returnList),
                        EnquiryListFragment.newInstance(refundList),
                        EnquiryListFragment.newInstance(deliveryList),
                        EnquiryListFragment.newInstance(otherList)
                    )
                    try {
                        supportFragmentManager?.executePendingTransactions()
                        findViewById<ViewPager>(ViewIds.transactionPager)!!.adapter =
                            HomeAdapter(list, supportFragmentManager!!)
                        findViewById<TabLayout>(ViewIds.transactionTabs)!!.setupWithViewPager(
                            findViewById(
                                ViewIds.transactionPager
                            )
                        )
                    } catch (e: Exception) {

                    }
                }
            }
        }
    /**
     * getCount is fixed at 7, so the fragment list passed in must hold exactly seven entries; a
     * shorter list makes getItem throw for the missing positions.
     */
    private class HomeAdapter(private val fragments: List<Fragment>, fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager) {
        override fun getItem(position: Int): Fragment = fragments[position]
        override fun getCount(): Int = 7
        /**
         * Position 6 and any other value not listed fall through to "Others".
         */
        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                0 -> "Order"
                1 -> "Cart"
                2 -> "Wallet"
                3 -> "Return"
                4 -> "Refund"
                5 -> "Delivery"
                else -> "Others"
            }
        }
    }
}
