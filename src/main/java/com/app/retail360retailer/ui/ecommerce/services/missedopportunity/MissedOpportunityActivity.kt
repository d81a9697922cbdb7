/*
 * Shows a store's missed-opportunity entries and lets the retailer map each one to a catalogue
 * product variant through a chain of dialogs. Tapping a row's button stores that entry's customer
 * id and requested product name, then opens a category dialog built from local Realm data. Picking
 * a category shows cached brands or asks the view model for them, and a brand pick requests its
 * products. View-model LiveData observers open each next dialog, caching fetched brands in Realm
 * on the way, and onCheckStock sends the mapping request built from the stored row state, whose
 * response reloads the list.
 */
package com.app.retail360retailer.ui.ecommerce.services.missedopportunity

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.missed.GetMissOpportunityList
import com.app.retail360retailer.api.ecommerce.data.missed.MissOpportunityMappingReq
import com.app.retail360retailer.api.ecommerce.data.missed.Response
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.dialog.AdapterCallback
import com.app.retail360retailer.ui.ecommerce.dialog.BrandCallback
import com.app.retail360retailer.ui.ecommerce.dialog.BrandDialogFragment
import com.app.retail360retailer.ui.ecommerce.dialog.CategoryCallback
import com.app.retail360retailer.ui.ecommerce.dialog.CategoryDialogFragment
import com.app.retail360retailer.ui.ecommerce.dialog.ProductDialogCallback
import com.app.retail360retailer.ui.ecommerce.dialog.ProductDialogFragment
import com.app.retail360retailer.ui.ecommerce.dialog.ProductVariantDialog
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.ui.ecommerce.products.data.ProductList
import com.app.retail360retailer.ui.ecommerce.products.data.ResponseList
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.app.retail360retailer.utils.SessionManager
import kotlinx.android.synthetic.main.activity_missedoppertunity.*
import kotlinx.android.synthetic.main.item_mapping.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Implements all four dialog callback interfaces, so each dialog reports its selection back here
 * and the activity moves the flow to the next step.
 */
class MissedOpportunityActivity : BaseViewModelActivity<EcommerceViewModel>(), CategoryCallback,
    BrandCallback, ProductDialogCallback, AdapterCallback {

    override fun onCategorySelected(category: CategoryListResponse.Category) {
        lifecycleScope.launch(Dispatchers.Main) {
            val response = RealmOperations.getLocalBrandsByCategory(category.category_id)

            // An empty local result means this category's brands are not cached, so the network
            // fetch is issued and the brand dialog is opened later by the
            // getBrandWithCategoryListResponse observer in bindViews instead of here.
            if (response.isEmpty()) {
                mViewModel.getBrandListByCategoryId(
                    SessionManager.getOrganizationId(this@MissedOpportunityActivity),
                    category.category_id
                )
            } else {
                BrandDialogFragment.newInstance(
                    category.category_id.toString(),
                    response,
                    this@MissedOpportunityActivity
                ).show(supportFragmentManager, "brand")
            }
        }
    }

    override fun onBrandSelected(categoryId: String, brand: BrandWithCategoryList.BrandWithCategory) {
        Log.d("TAG", "onBrandSelected: "+categoryId+" "+brand.brand_id)
        Toast.makeText(this, "Please wait...", Toast.LENGTH_SHORT).show()
        // Only starts the product request; the product dialog is opened by the
        // productListByCatIdBrandIdResponse observer once data arrives, hence the wait toast
        // above.
        mViewModel.productListByCategoryIdAndBrandId(
            SessionManager.getOrganizationId(this@MissedOpportunityActivity),categoryId,brand.brand_id.toString()
        )
    }

    override fun onProductSelected(product: ProductList.Product) {
        // Opens the variant picker for the chosen product, passing this activity as its callback.
        ProductVariantDialog.newInstance(product.productId.toString(), this@MissedOpportunityActivity)
            .show(supportFragmentManager, "brand")
    }

    /**
     * Casts whatever adapter rv_notification holds, so it is only valid after bindViews has
     * installed the NotificationAdapter.
     */
    private val adapter: NotificationAdapter
        get() = rv_notification.adapter as NotificationAdapter

    private val mmissOpportunityListobserver =
        Observer<GetMissOpportunityList?> {
            val flag = it?.attributes?.status

            // A null response or any status other than "success" leaves the current rows
            // untouched.
            if (it != null && flag == "success") {

                adapter.addNotification(it.responseList)
            }
        }

    override fun bindViews(savedInstanceState: Bundle?) {

        // The view model must exist before the observers below are registered, since every observe
        // call reads mViewModel.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        mViewModel.missOpportunityListresponse.observe(this, mmissOpportunityListobserver)
        mViewModel.ecommerceMissOpportunityMappingresponse.observe(this, ecommerceMissOpportunityMappingobserver)
        mViewModel.getBrandWithCategoryListResponse.observe(this) { brandWithCategoryListResponse ->
            brandWithCategoryListResponse?.let { pair ->
                lifecycleScope.launch(Dispatchers.Main) {
                    RealmOperations.saveBrandsByCategoryInDB(
                        pair.first.toString(), pair.second.brands
                    )
                }
                // An empty brand list ends the flow with a toast and no dialog.
                if (pair.second.brands.isNotEmpty()) {
                    BrandDialogFragment.newInstance(
                        pair.first.toString(), pair.second.brands as ArrayList<BrandWithCategoryList.BrandWithCategory>,
                        this@MissedOpportunityActivity
                    ).show(supportFragmentManager, "brand")
                } else {
                    Toast.makeText(this@MissedOpportunityActivity, "No Brand found", Toast.LENGTH_SHORT).show()

                }
            }
        }
        // Fires once the brand's products arrive and opens the product picker with this activity
        // as its callback.
        mViewModel.productListByCatIdBrandIdResponse.observe(this){
            it?.let {
                ProductDialogFragment.newInstance(it.product, this@MissedOpportunityActivity,true)
                    .show(supportFragmentManager, "product")
            }
        }
        back.setOnClickListener {
            onBackPressed()
        }
        add.setOnClickListener{

            // Opens the screen for creating a new entry; onStart reloads this list when the
            // activity becomes visible again.
            AnkoInternals.internalStartActivity(this,CreateMissedOpportunityActivity::class.java, arrayOf())

        }
        rv_notification.setHasFixedSize(true)
        rv_notification.layoutManager = LinearLayoutManager(this)
        // The row click records which entry is being mapped in customerid and
        // missopprtunity_producname, which onCheckStock reads later; the category dialog starts
        // from the initial categories stored in Realm.
        rv_notification.adapter = NotificationAdapter{
            customerid = it.customer_id
            missopprtunity_producname=it.missopprtunityProductName
            lifecycleScope.launch(Dispatchers.Main) {
                val response = RealmOperations.showInitialCategory()
                CategoryDialogFragment.newInstance(response, this@MissedOpportunityActivity)
                    .show(this@MissedOpportunityActivity.supportFragmentManager, "cat")
            }
        }

    }
    /**
     * Hold the chosen entry until the mapping request is built; if onCheckStock runs before any
     * row was tapped, they still carry their initial values.
     */
    var customerid:Int = 0
    var missopprtunity_producname:String = ""

    override fun getThemeType() = ThemeType.NO_ACTION_BAR
    /**
     * Any non-null mapping response refreshes the list so the row shows its new mapped state; the
     * body itself is never read.
     */
    private val ecommerceMissOpportunityMappingobserver = Observer<ResponseBody> {
        if (it != null) {

            if (this.hasConnection()) {
                mViewModel.missOpportunityList(SessionManager.getOrganizationIdInt(this),SessionManager.getretail_storeId(this),1)
            } else {
                Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun isProcessing(isLoading: Boolean) {
        // Toggles the shared progress view from the base activity's loading signal.
        if (isLoading) commonListProgress.show() else commonListProgress.gone()
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    override fun getLayout() = R.layout.activity_missedoppertunity

    override fun getMenu() = 0



    /**
     * Keeps its own row list and hands the tapped Response to itemClick, which the activity
     * supplies.
     */
    private class NotificationAdapter(private val data: ArrayList<Response> = arrayListOf(),
                                      private val itemClick: (Response) -> Unit
    ) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

        /**
         * Replaces rather than appends: old rows are cleared first, so repeated loads never
         * duplicate entries, and notifyDataSetChanged redraws every row.
         */
        fun addNotification(offerData: List<Response>) {
            data.clear()
            data.addAll(offerData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.item_mapping), itemClick)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindHistory(data[position])
        }

        override fun getItemCount(): Int = data.size

        class ViewHolder(v: View, private val itemClick: (Response) -> Unit) :
            RecyclerView.ViewHolder(v) {


            /**
             * Fills one row; the button label and title depend on whether the entry already has a
             * productId.
             */
            fun bindHistory(offers: Response) {

                itemView.title.text = offers.missopprtunityProductName
                itemView.pay.text="Add with product"
                // Customer name and phone share one text view, separated by a newline.
                itemView.dt.text = "Customer name: " + offers.first_name +"\nPhone no: "+offers.phoneno

                itemView.dt.setTextColor(Color.BLACK)
                // A non-zero product id means the entry is already mapped to a product
                if(offers.productId!=0){
                    itemView.pay.text="Update product"
                    // For example, productName "Rice 5kg" and requested name "rice" show as "Rice
                    // 5kg" with "mapped with : rice" on the next line.
                    itemView.title.text = offers.productName+"\n mapped with : "+offers.missopprtunityProductName
                }else{
                   itemView.pay.show()
                    itemView.title.text = offers.missopprtunityProductName
                    itemView.pay.text="Add product"
                }



                // The listener is reset on every bind, so a recycled view reports the entry it
                // currently shows.
                itemView.pay.setOnClickListener { itemClick(offers) }

            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, so the list is current after returning from the create screen;
        // without a connection only a toast is shown.
        if (this.hasConnection()) {
            mViewModel.missOpportunityList(SessionManager.getOrganizationIdInt(this),SessionManager.getretail_storeId(this),1)
        } else {
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCheckStock(products: ResponseList) {
        if (this.hasConnection()) {

            // Combines the picked product's ids with the customer id and requested name saved at
            // row click, plus the session's organisation and store; the reply reaches
            // ecommerceMissOpportunityMappingobserver.
            var req = MissOpportunityMappingReq()
            req.customerId = customerid
            req.organisationId =   SessionManager.getOrganizationIdInt(this@MissedOpportunityActivity)
            req.productId= products.productId
            req.productMetaId =   products.productMetaId
            req.retailerStoreStoreId=SessionManager.getretail_storeId(this@MissedOpportunityActivity)
            req.missopprtunity_product_name = missopprtunity_producname
            mViewModel.ecommerceMissOpportunityMapping(req)

        } else {
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }
    }
    }
