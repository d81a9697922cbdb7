/*
 * Shows a single-choice dialog of brands for a category, reading them from RealmOperations first.
 * If that list is empty, it only asks the view model to fetch brands for the session's
 * organization and shows no dialog. Picking a brand stores its id on the activity and then calls
 * showProductList.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.app.retail360retailer.utils.SessionManager

suspend fun showBrandForProductBlock(activity: UpdateOfferActivity, categoryId:Int) {
    val brandList =
        RealmOperations.getLocalBrandsByCategory(categoryId)
    if (brandList.isEmpty()) {
        activity.mViewModel.getBrandListByCategoryId(
            SessionManager.getOrganizationId(activity),
            categoryId,
            true
        )
    } else {
        val brandItems: ArrayList<String> =
            arrayListOf()
        brandList.forEach {
            brandItems.add(it.brandName)
        }
        // With waitForPositiveButton false, the selection callback runs as soon as an item is
        // tapped.
        MaterialDialog(activity).title(text = "Select Brand").listItemsSingleChoice(
            waitForPositiveButton = false,
            items = brandItems,
            selection = { _: MaterialDialog, i: Int, text: CharSequence ->
                activity.productBrandId = brandList[i].brand_id
                activity.showProductList()
            }).show()
    }
}
