/*
 * Screen that shows the distribution hierarchy below the current channel user as a two-level
 * expandable list. The request is made once, from bindViews, using the session's channel user id.
 * The observer refills a group list and a map of children keyed by each group's auId, then
 * notifies the adapter. The adapter is built on those same list and map instances, so the observer
 * mutates them in place rather than replacing them.
 */
package com.app.retail360retailer.ui.dashboard

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.app.retail360retailer.R
import com.app.retail360retailer.api.RetailerViewModel
import com.app.retail360retailer.api.data.distributionchannel.ChildDtl
import com.app.retail360retailer.api.data.distributionchannel.Childitem
import com.app.retail360retailer.api.data.distributionchannel.GetDistributionHirarchy
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.utils.SessionManager
import kotlinx.android.synthetic.main.activity_distribution.*
import org.jetbrains.anko.toast
import java.util.ArrayList
import java.util.HashMap

class DistributionNetworkHirarchyActivity : BaseViewModelActivity<RetailerViewModel>() {
    override fun getThemeType(): ThemeType
       = ThemeType.NO_ACTION_BAR
    override fun getLayout(): Int
       = R.layout.activity_distribution
    override fun getMenu(): Int
       = 0

    /**
     * Nullable because it is created in bindViews. The observer's safe call makes a notify before
     * then do nothing.
     */
    private var expandableListViewAdapter: ExpandableListViewAdapter? = null
    private val listDataGroup = ArrayList<ChildDtl>()
    private val listDataChild = HashMap<String, List<Childitem>>()
    private val childList = ArrayList<Childitem>()


    /**
     * Both collections are cleared on every emission, even one that is not a success, and the
     * adapter is told each time, so a failed response shows an empty list.
     */
    private val mdistributionChannelObserver = Observer<GetDistributionHirarchy> { hirarchy ->
        listDataGroup.clear()
        listDataChild.clear()
        if (hirarchy?.attributes?.status == "success") {
            // The header appears only after a successful response and is not hidden again by a
            // later failure.
            header.show()
            name.text=hirarchy?.responseList?.auName
            retailerId.text="Retailer Code: "+hirarchy?.responseList?.auCode

            // childDtls is forced non-null, so a success response without it throws. Groups keep
            // the order of the response.
            hirarchy?.responseList?.childDtls!!.forEach {
                listDataGroup.add(it)
                // The key is auId turned into a string. A duplicate auId overwrites the earlier
                // group's children while both groups stay in the list.
                listDataChild.put(""+it.auId,it.childitem)
            }

        }
        expandableListViewAdapter?.notifyDataSetChanged()
    }



    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(RetailerViewModel::class.java)
        mViewModel?.distributionChannelResponse?.observe(this, mdistributionChannelObserver)
        expandableListViewAdapter = ExpandableListViewAdapter(this,listDataGroup,listDataChild)
        if (hasConnection()) {
            // The channel user id is forced non-null, so a missing id in the session throws here.
            mViewModel?.getDistributionHirarchy(
                SessionManager.getChannelUserId(this)!!
            )
        } else {
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }

        expandableListView.setAdapter(expandableListViewAdapter)

        back.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Does nothing beyond super, so, unlike the dashboard, the hierarchy is not fetched again when
     * the screen returns to view.
     */
    override fun onStart() {
        super.onStart()
    }
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading)
            progress.show()
        else
            progress.gone()
    }

    override fun showMessage(messageResId: Int) {
        toast(messageResId)
    }
}
