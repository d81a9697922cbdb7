/*
 * Lets the user pick a brand for a category. Brands come from the local Realm store. When that
 * store has none, the view model is asked to fetch them and no dialog is shown.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.app.retail360retailer.utils.SessionManager

suspend fun UpdateOfferVarientActivity.showBrandForProduct(categoryId:Int){
    val brands = RealmOperations.getLocalBrandsByCategory(categoryId)
    if (brands.isEmpty()){
        mViewModel.getBrandListByCategoryId(SessionManager.getOrganizationId(this),
            categoryId, true)
    }else{
        // Names are added in the same order as brands, so the dialog's index maps straight back to
        // brands[index]. A null brandName throws here.
        val brandName = ArrayList<String>()
        brands.forEach {
            brandName.add(it.brandName!!)
        }
        MaterialDialog(this)
            .title(text = "Select Brand")
            .listItemsSingleChoice(items = brandName, waitForPositiveButton = false) { dialog, index, text ->
                this.productBrandId = brands[index].brand_id
                showProductList()
                // Invoked when a list item is selected
            }
            .show()
    }
}
