/*
 * Reacts to each recent-products result for ProductFragment by hiding the spinner and showing the
 * list area. For non-null data it stores the list size in a caller-owned IntRef, adds the rows to
 * the adapter and saves them locally in the fragment's lifecycleScope.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.R
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.products.data.RecentProductsList
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.toast

internal class RecentProductsObserver(
    private val fragment: ProductFragment,
    private val count: Ref.IntRef
) : Observer<RecentProductsList?> {
    override fun onChanged(data: RecentProductsList?) {
        fragment.view!!.findViewById<ProgressBar>(R.id.recentProductProgress).gone()
        fragment.view!!.findViewById<LinearLayout>(R.id.recent).show()
        // A null result skips all three steps and only shows a toast, so the count keeps its old
        // value.
        data?.let {
            count.element = it.responseList.size
            fragment.getRecentProductAdapter().addData(it.responseList)
            fragment.lifecycleScope.launch {
                saveRecentProductsIntoDB(it.responseList)
            }
        } ?: run {
            fragment.requireActivity()
                .toast("Haven't added any product")
        }
    }

}
