/*
 * Shows a user's claim requests in three tabs (Accepted, Pickup for delivery, Completed) after
 * fetching them from ProtectionPlusViewModel by the "UserId" intent extra. bindViews creates the
 * view model and registers the observer, and onStart requests the data when a connection exists.
 * The observer sorts the response into three lists by status_id. It then builds one
 * RequestListFragment per list and installs them in the pager through HomeAdapter. The back button
 * closes the screen, and the add button opens ClaimStatusActivity.
 */
package com.app.retail360retailer.ui.mobileprotectionplus

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.app.retail360retailer.R
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.mobileprotectionplus.data.ProtectionPlusViewModel
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.claimrequest.GetClaimrequestbyUserId
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.claimrequest.ResponseList
import kotlinx.android.synthetic.main.activity_reqlist.*
import org.jetbrains.anko.startActivity

class RequestListActivity : BaseViewModelActivity<ProtectionPlusViewModel>() {
    /**
     * These lists are filled only by the observer: status_id 1 goes here, 2 into pickupList and 3
     * into completedList, and any other id is dropped.
     */
    var acceptedList: ArrayList<ResponseList> = ArrayList()
    var completedList: ArrayList<ResponseList> = ArrayList()
    var pickupList: ArrayList<ResponseList> = ArrayList()
    override fun getThemeType() = ThemeType.NO_ACTION_BAR

    override fun getMenu(): Int {
        return 0
    }

    override fun getLayout(): Int {
        return R.layout.activity_reqlist
    }

    @SuppressLint("MissingSuperCall")
    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(ProtectionPlusViewModel::class.java)
        // Fetch results from onStart arrive here, so this must be registered before any request is
        // made.
        mViewModel!!.claimrequestbyUserIdResponse.observe(this, mclaimrequestbyUserIdObserver)

        back.setOnClickListener {
            onBackPressed()
        }
        addClaim.setOnClickListener {
            // The same "UserId" extra is passed on with "Status" fixed at "1", while the
            // fragment's button passes the item's next status.
            startActivity<ClaimStatusActivity>("UserId" to intent.getStringExtra("UserId"),
                    "Status" to "1")
        }

    }

    override fun onStart() {
        super.onStart()
        if (this.hasConnection()) {
            // The fetch runs on every onStart, so returning to this screen reloads the lists.
            // Without a connection only the toast appears and the current tabs stay as they are.
            mViewModel?.claimDetailsByUserId(intent.getStringExtra("UserId")!!);
        } else {
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Each emission rebuilds all three tabs from scratch, whether the response is a success or
     * not.
     */
    private val mclaimrequestbyUserIdObserver = Observer<GetClaimrequestbyUserId> { id ->
        if((id?.attributes?.status=="success")) {
            // Clearing first stops a reload from appending the same requests a second time.
            acceptedList!!.clear()
            pickupList!!.clear()
            completedList!!.clear()
            // A success response with a null responseList leaves the three lists empty.
            for(item in id?.responseList.orEmpty()){
                when(item.status_id){
                    1->{
                        acceptedList!!.add(item)
                    }
                    2->{
                        pickupList!!.add(item)
                    }
                    3->{
                        completedList!!.add(item)
                    }
                }
            }
            // The list order has to match the tab titles in HomeAdapter.getPageTitle (accepted,
            // pickup, completed).
            val fragments = arrayListOf(RequestListFragment.newInstance(acceptedList!!), RequestListFragment.newInstance(pickupList!!),
                    RequestListFragment.newInstance(completedList!!))
            try {
                // Flushes queued fragment transactions before the new adapter replaces the old
                // one.
                supportFragmentManager?.executePendingTransactions()
                transactionPager.adapter = HomeAdapter(fragments, supportFragmentManager!!)
                transactionTabs.setupWithViewPager(transactionPager)
            } catch (e: Exception) {
                // pager setup failures are ignored
            }
        }else{
            // On a non-success status the lists are not cleared, so the tabs show whatever the
            // last successful response left, or nothing on first load.
            Toast.makeText(this, "No data found", Toast.LENGTH_SHORT).show()
            val fragments = arrayListOf(RequestListFragment.newInstance(acceptedList!!), RequestListFragment.newInstance(pickupList!!),
                    RequestListFragment.newInstance(completedList!!))
            try {
                supportFragmentManager?.executePendingTransactions()
                transactionPager.adapter = HomeAdapter(fragments, supportFragmentManager!!)
                transactionTabs.setupWithViewPager(transactionPager)
            } catch (e: Exception) {
                // pager setup failures are ignored
            }
        }
    }

    /**
     * The pager adapter serves a fixed fragment list and labels each tab by its position.
     */
    private class HomeAdapter(private val fragments: List<Fragment>, manager: FragmentManager)
        : FragmentStatePagerAdapter(manager) {

        override fun getItem(position: Int) = fragments[position]

        override fun getPageTitle(position: Int) = when (position) {
            0 -> "Accepted"
            1 -> "Pickup for delivery"
            else -> "Completed"
        }

        /**
         * The count is fixed at 3 rather than taken from fragments.size, so the list must always
         * hold exactly three fragments.
         */
        override fun getCount() = 3
    }
    override fun isProcessing(isLoading: Boolean) {
        // Called by the base activity to toggle the progress indicator during loading.
        if (isLoading) progress.show() else progress.gone()
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

}
