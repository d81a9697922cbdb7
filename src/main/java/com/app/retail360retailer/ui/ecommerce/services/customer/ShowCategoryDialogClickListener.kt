/*
 * On click, loads the initial categories through RealmOperations on the main thread, then shows
 * them in a CategoryDialogFragment tagged "cat" with the activity as its callback.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.app.retail360retailer.ui.ecommerce.dialog.CategoryCallback
import com.app.retail360retailer.ui.ecommerce.dialog.CategoryDialogFragment
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private class ShowCategoryDialogClickListener(
    private val activity: CustomerDetailViewActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val list = RealmOperations.showInitialCategory()
            CategoryDialogFragment.newInstance(
                list,
                activity as CategoryCallback
            ).show(activity.supportFragmentManager, "cat")
        }
    }
}
