/*
 * Lists the products of one category and brand, fetched through EcommerceViewModel, and lets the
 * user filter them by name and switch each product's status. onStart requests the list when a
 * connection exists, and the response observer stores it in products and pushes a copy into the
 * adapter. Search text filters products on the IO dispatcher and replaces what the adapter shows;
 * empty text restores the full list. A status toggle in a row calls updateProductStatus, and the
 * updateOfferResponse observer then requests the list again, so rows redraw with the new status. A
 * head-office flag of "1" shows the add controls, the status toggle and the variant link.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.product.UpdateProductStatus
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.hideKeyBoard
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.showKeyboard
import com.app.retail360retailer.ui.ecommerce.products.data.ProductList.Product
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class BrandProductActivity : BaseViewModelActivity<EcommerceViewModel>() {

    /**
     * Full list from the last response. Search always filters from here, while the adapter keeps
     * its own list, so clearing the adapter for a filtered view never loses loaded products.
     */
    private val products = arrayListOf<Product>()

    /**
     * Called with the loading state to show or hide the progress bar.
     */
    override fun isProcessing(isLoading: Boolean) {

        if (isLoading) {
            findViewById<ProgressBar>(R.id.progress).show()
        } else {
            findViewById<ProgressBar>(R.id.progress).gone()
        }

    }


    override fun getThemeType() = ThemeType.NO_ACTION_BAR

    override fun getMenu() = 0

    override fun getLayout() = R.layout.activity_productlist

    override fun showMessage(messageResId: Int) {

    }


    override fun bindViews(savedInstanceState: Bundle?) {

        // Must run before the observers and the adapter below, since both read mViewModel.
        mViewModel = ViewModelProviders.of(this).get(com.app.retail360retailer.api.ecommerce.EcommerceViewModel::class.java)

        // Each emission replaces products and the adapter rows with the whole response, without
        // applying any search text still in the field.
        mViewModel.productListByCatIdBrandIdResponse.observe(this, Observer { it ->

            it?.let { data ->

                products.clear()
                products.addAll(data.product)

                getAdapter().addData(products)
            }


        })

        // After a status change, reloads the same category and brand so each row's icon reflects
        // the stored product_status. The extras are force-unwrapped, so a missing categoryId or
        // brandId throws here.
        mViewModel.updateOfferResponse.observe(this, Observer {

            it?.let { data ->

                Toast.makeText(this, "Status change successfully", Toast.LENGTH_SHORT).show()

                if(hasConnection()) {

                    mViewModel.productListByCategoryIdAndBrandId(
                        SessionManager.getOrganizationId(this), intent.getStringExtra("categoryId")!!, intent.getStringExtra("brandId")!!)

                }
            }

        })

        // Only head-office logins, whose session flag equals "1", get the bottom bar and the add
        // button.
        if (SessionManager.getIs_head_office_login(this) == "1") {

            findViewById<BottomAppBar>(R.id.bottomAppBar).show()
            findViewById<FloatingActionButton>(R.id.addProduct).show()
        } else {
            findViewById<BottomAppBar>(R.id.bottomAppBar).gone()
            findViewById<FloatingActionButton>(R.id.addProduct).gone()

        }


        // The adapter starts empty; getAdapter later reads it back from this RecyclerView.
        findViewById<RecyclerView>(R.id.rv_notification).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@BrandProductActivity)
            adapter = BrandProductAdapter(this@BrandProductActivity, mViewModel)
        }

        findViewById<ImageButton>(R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                onBackPressed()
            }

        })

        // The search button is made visible every time views are bound.
        findViewById<ImageButton>(R.id.search).show()

        // Swaps the toolbar title for the search field and focuses it with the keyboard open.
        findViewById<ImageButton>(R.id.search).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                findViewById<TextView>(R.id.toolbar_app_icon).gone()
                findViewById<EditText>(R.id.etSearch).show()
                findViewById<ImageButton>(R.id.close).show()
                findViewById<ImageButton>(R.id.search).gone()
                findViewById<EditText>(R.id.etSearch).requestFocus()

                showKeyboard()


            }

        })

        // Clearing the text fires afterTextChanged with empty input, which puts the full products
        // list back.
        findViewById<ImageButton>(R.id.close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                findViewById<TextView>(R.id.toolbar_app_icon).show()
                findViewById<EditText>(R.id.etSearch).gone()
                findViewById<EditText>(R.id.etSearch).setText("")
                findViewById<ImageButton>(R.id.close).gone()
                findViewById<ImageButton>(R.id.search).show()
                hideKeyBoard(findViewById<EditText>(R.id.etSearch))

            }

        })

        // Runs on each edit: non-empty text shows the filtered matches, empty or null text shows
        // all products.
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                if (s != null && s.isNotEmpty()) {
                    // The coroutine starts on the main thread, suspends while searchOnIO filters,
                    // and resumes on the main thread to update the adapter.
                    lifecycleScope.launch(Dispatchers.Main) {
                        getAdapter().addData(searchOnIO(s.toString()))
                    }
                } else {
                    getAdapter().addData(products)
                }


            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * Reloads each time the activity becomes visible, including on return from the variant
     * screens, so changes made there show up.
     */
    override fun onStart() {
        super.onStart()

        if(hasConnection()) {
            mViewModel.productListByCategoryIdAndBrandId(
                SessionManager.getOrganizationId(this), intent.getStringExtra("categoryId")!!, intent.getStringExtra("brandId")!!)
        }
        
    }



    /**
     * Matches by case-insensitive substring of product_name: "tea" keeps "Green Tea" and "TEAPOT",
     * and drops "Coffee". Returns a new list, so products is left untouched.
     */
    private suspend fun searchOnIO(search: String): ArrayList<Product> {
        return withContext(Dispatchers.IO) {
            val filterProducts = arrayListOf<Product>()

            for (product in products) {
                if (product.product_name.contains(search, true)) {
                    filterProducts.add(product)
                }

            }

            filterProducts
        }
    }


    /**
     * The cast holds because bindViews always installs a BrandProductAdapter on this view.
     */
    fun getAdapter(): BrandProductAdapter {
        return findViewById<RecyclerView>(R.id.rv_notification).adapter as BrandProductAdapter
    }


    /**
     * The adapter owns data; addData replaces its contents, and callers pass lists it copies
     * rather than keeps.
     */
    class BrandProductAdapter(private val activity: Activity, var mviewmodel: EcommerceViewModel, private val data: ArrayList<Product> = arrayListOf())
        : RecyclerView.Adapter<BrandProductAdapter.BrandProductViewHolder>() {

        /**
         * Clears, then copies, then redraws every row; passing this.data itself would clear it
         * before the copy and leave the list empty.
         */
        fun addData(data: List<Product>) {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandProductViewHolder {
            return BrandProductViewHolder(parent.inflate(R.layout.item_catalog))
        }

        override fun getItemCount() = data.size

        /**
         * Rows are recycled, so bindProduct resets each view's visibility and icon on every bind
         * instead of relying on the previous state.
         */
        override fun onBindViewHolder(holder: BrandProductViewHolder, position: Int) {
            holder.bindProduct(data[position], mviewmodel)

            // Opens ProductVariantActivity with the product id as a String plus the product name,
            // reading the row from data at click time.
            holder.itemView.setOnClickListener(View.OnClickListener {


                activity?.let {it1 ->

                    it1.startActivity<ProductVariantActivity>("productId" to data[position].productId.toString(), "productName" to data[position].product_name)
                }


            })



        }


        class BrandProductViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            fun bindProduct(product: Product, mviewmodel: EcommerceViewModel) {

                itemView.run {

                    // A null image loads an empty string, so Glide leaves the placeholder drawable
                    // in place.
                    Glide.with(ctx).load(product.image ?: "").placeholder(R.drawable.placeholder).into(findViewById<ImageView>(R.id.icon))
                    findViewById<TextView>(R.id.title).text = product.product_name
                    findViewById<TextView>(R.id.varient).show()
                    findViewById<TextView>(R.id.generatediscount).gone()
                    // Shown first, then hidden again below unless the login is head office.
                    findViewById<ImageView>(R.id.show).show()

                    if (SessionManager.getIs_head_office_login(ctx) == "1") {

                        findViewById<ImageView>(R.id.show).show()
                    } else {
                        findViewById<ImageView>(R.id.show).gone()

                    }

                    // Status 0 shows the eye_off icon; any other value shows the eye icon.
                    if (product.product_status == 0) {
                        findViewById<ImageView>(R.id.show).setBackgroundResource(R.drawable.eye_off)

                    } else {
                        findViewById<ImageView>(R.id.show).setBackgroundResource(R.drawable.eye)
                    }

                    findViewById<ImageView>(R.id.show).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Requests the opposite state: 0 becomes 1, and any other value
                            // becomes 0.
                            var status = if (product.product_status == 0) {

                                1

                            } else {

                                0
                            }


                            if (ctx.hasConnection()) {

                                val productStatus = UpdateProductStatus()
                                productStatus.productStatus = status

                                // The organization id is stored as text and parsed here; a
                                // non-numeric value makes toInt throw NumberFormatException.
                                mviewmodel.updateProductStatus(product.productId, SessionManager.getOrganizationId(ctx).toInt(), productStatus)

                            } else {

                                // Without a connection nothing is sent and the row keeps its
                                // current icon.
                                ctx.toast(R.string.err_internet)

                            }

                        }

                    })


                    // Same head-office rule as the status toggle: only flag "1" shows the variant
                    // link.
                    if (SessionManager.getIs_head_office_login(ctx) == "1") {

                        findViewById<TextView>(R.id.varient).show()
                    } else {
                        findViewById<TextView>(R.id.varient).gone()

                    }


                    // Opens CreateProductVariantActivity with productId passed as its own type,
                    // unlike the row click, which passes a String.
                    findViewById<TextView>(R.id.varient).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {

                            ctx?.let {ctx ->

                                ctx.startActivity<CreateProductVariantActivity>("productId" to product.productId)
                            }

                        }

                    })

                }

            }
        }

    }


}
