/*
 * Shows one product's details, fetched by a product id and a meta id from intent extras, and
 * switches stock controls based on an integer "stock" extra. bindViews sets up the toolbar and
 * view model, registers the details observer and applies the stock state. onStart asks the view
 * model for details whenever there is a connection. The observer then fills the carousel, title,
 * prices, variant labels and description. The observer also refills imageList, which the
 * carousel's imageListener reads page by page, and copies ids into fields that the add-product
 * click handler later sends on.
 */
package com.app.retail360retailer.ui.ecommerce

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.product.details.GetProductDetails
import com.app.retail360retailer.api.ecommerce.data.product.details.MetKeyValue
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.synnapps.carouselview.CarouselView
import com.synnapps.carouselview.ImageListener

import org.jetbrains.anko.startActivity

class ProductDetailsActivity : BaseViewModelActivity<EcommerceViewModel>() {
    override fun getThemeType() = ThemeType.NO_ACTION_BAR

    /**
     * These ids are copied from each successful response in the observer and passed as strings to
     * AddProductActivity when the add-product button is clicked.
     */
    var brandId:Int=0
    var categoryId:Int=0
    var topselling:Int=0
    var latestProduct:Int=0
    var bestSelling:Int=0
    var productMetaId:Int=0
    private var layout: RelativeLayout?= null
    /**
     * Refilled by the observer and read by imageListener, so carousel page positions index
     * straight into this list.
     */
    var imageList = ArrayList<String>()

    /**
     * Both extras must be present as strings, because the non-null assertions throw otherwise; the
     * request repeats every time the activity starts again, not only on first creation.
     */
    override fun onStart() {
        super.onStart()
        if(hasConnection()) {
            val productId = intent.getStringExtra("productId")!!
            val productMetaId= intent.getStringExtra("productMetaId")!!
            mViewModel.getProductDtls(productId,productMetaId,SessionManager.getOrganizationId(this))
       }
             else
          {
              Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
          }
    }
    /**
     * The carousel calls this once per page, and position stays below imageList.size because the
     * observer sets the page count from that size.
     */
    var imageListener = object:ImageListener
    {
        override fun setImageForPosition(position: Int, imageView: ImageView) {
            Glide.with(this@ProductDetailsActivity)
                .load(imageList.get(position))
                .placeholder(R.drawable.placeholder)
                .into(imageView)
        }
    }
    override fun bindViews(savedInstanceState: Bundle?) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        title = ""
        // onStart and the observer both work through this view model instance.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)


        // Removing the observer before observing again keeps it registered only once, even if
        // bindViews runs again on the same view model.
        mViewModel.productDtlsResponse.removeObserver(mProductObserver)
        mViewModel.productDtlsResponse.observe(this,mProductObserver)

       findViewById<ImageView>(R.id.back)!!.setOnClickListener(object :View.OnClickListener{
           override fun onClick(p0: View?) {
               onBackPressed()
           }

       })
              // -1 is the default when the extra is absent, and then only the update-stock button
              // is hidden. 0 shows the sold-out image and hides the message. A positive value such
              // as 5 shows "In-Stock\n5". Any value other than -1 shows update-stock and hides the
              // add button and bottom bar.
              val stock=intent.getIntExtra("stock",-1)
              if(stock==-1){
                  findViewById<MaterialButton>(R.id.updateStock)!!.gone()
              }else{
                  if(stock==0) {
                      findViewById<ImageView>(R.id.soldOut)!!.show()

                      Glide.with(this)
                          .load(R.drawable.img_out_of_stock)
                          .into(findViewById<ImageView>(R.id.soldOut)!!)
                      findViewById<TextView>(R.id.inStockMsg)!!.gone()
                  }else {
                      findViewById<ImageView>(R.id.soldOut)!!.gone()
                      findViewById<TextView>(R.id.inStockMsg)!!.text="In-Stock\n"+stock
                      findViewById<TextView>(R.id.inStockMsg)!!.show()

                     }
                  findViewById<MaterialButton>(R.id.updateStock)!!.show()
                  findViewById<FloatingActionButton>(R.id.addProduct)!!.gone()
                  findViewById<BottomAppBar>(R.id.bottomAppBar)!!.gone()
              }

    }
   /**
    * Clearing imageList first stops images from an earlier response from lingering; the details
    * panel is shown whatever the status, but fields are filled only when the status equals
    * "success".
    */
   private val mProductObserver =object: Observer<GetProductDetails> {
        override fun onChanged(details: GetProductDetails?) {
            imageList!!.clear()
            findViewById<LinearLayout>(R.id.ll_details)!!.show()

            if(details?.attributes?.status =="success")
            {
                details?.responseList!!.images.forEach { image ->
                    imageList!!.add(image)
                }
                // The listener is attached before the page count is set, so the carousel already
                // has a source when it begins requesting pages.
                findViewById<CarouselView>(R.id.carouselView)!!.setImageListener(imageListener)
                findViewById<CarouselView>(R.id.carouselView)!!.setPageCount(imageList!!.size)
                // Variant attributes: index 0 holds storage, 1 color, 2 RAM
                if(details?.responseList!!.metKeyValue.size==3) {
                    // With three entries, the order used is color from index 1, storage from 0 and
                    // RAM from 2; for example name "Phone", storage "64GB", color "Black" and RAM
                    // "4GB" give "Phone (Black,64GB) (4GB RAM)".
                    findViewById<TextView>(R.id.txtProductName)!!.text =
                        details?.responseList!!.productName + " (" + (details?.responseList!!.metKeyValue.get(
                            1
                        ) as MetKeyValue).color + "," + (details?.responseList!!.metKeyValue.get(0) as MetKeyValue).storage + ") (" + (details?.responseList!!.metKeyValue.get(
                            2
                        ) as MetKeyValue).ram + " RAM)"
                }else {
                    // A single entry with non-empty storage gives "Phone (64GB)". Any other count
                    // (0, 2, 4 or more), or empty storage, leaves the bare product name.
                    if (details?.responseList!!.metKeyValue.size == 1 && !(details?.responseList!!.metKeyValue.get(
                            0
                        ) as MetKeyValue).storage.isNullOrEmpty()
                    ) {
                        findViewById<TextView>(R.id.txtProductName)!!.text =
                            details?.responseList!!.productName + " (" + (details?.responseList!!.metKeyValue.get(
                                0
                            ) as MetKeyValue).storage + ")"
                    } else {
                        findViewById<TextView>(R.id.txtProductName)!!.text =
                            details?.responseList!!.productName
                    }
                    }

                brandId= details?.responseList!!.brand_id
                latestProduct= details?.responseList!!.latest_product
                bestSelling= details?.responseList!!.best_selling
                topselling= details?.responseList!!.top_selling
                categoryId=details?.responseList!!.category_id

                // Each price goes through Html.fromHtml with a rupee sign and is then joined as
                // text, giving two lines: the original price, then the price after discount.
                findViewById<TextView>(R.id.txtPrice)!!.text ="Original Price: "+Html.fromHtml(" \u20b9"+details?.responseList!!.in_price)+"\nSelling Price: "+Html.fromHtml("     \u20b9"+details?.responseList!!.afterDiscountedPrice)
                // The labels follow the same cases as the title: three entries show color, storage
                // and RAM in bold; one entry with storage shows storage alone.
                if (details?.responseList!!.metKeyValue.size == 3){
                    findViewById<TextView>(R.id.txtColor)!!.show()
                    findViewById<TextView>(R.id.txtStorage)!!.show()
                    findViewById<TextView>(R.id.txtRam)!!.show()
                    findViewById<TextView>(R.id.txtColor)!!.text =
                        Html.fromHtml("<b>" + (details?.responseList!!.metKeyValue.get(1) as MetKeyValue).color + "</b>")
                    findViewById<TextView>(R.id.txtStorage)!!.text =
                        Html.fromHtml("<b>" + (details?.responseList!!.metKeyValue.get(0) as MetKeyValue).storage + "</b>")
                    findViewById<TextView>(R.id.txtRam)!!.text =
                        Html.fromHtml("<b>" + (details?.responseList!!.metKeyValue.get(2) as MetKeyValue).ram + "</b>")

                }else{
                    if(details?.responseList!!.metKeyValue.size==1 && !(details?.responseList!!.metKeyValue.get(0) as MetKeyValue).storage.isNullOrEmpty())
                    {
                        findViewById<TextView>(R.id.txtColor)!!.gone()
                        findViewById<TextView>(R.id.txtStorage)!!.show()
                        findViewById<TextView>(R.id.txtRam)!!.gone()
                        findViewById<TextView>(R.id.txtStorage)!!.text =
                            Html.fromHtml("<b>" + (details?.responseList!!.metKeyValue.get(0) as MetKeyValue).storage + "</b>")

                    }else{
                        findViewById<TextView>(R.id.txtColor)!!.gone()
                        // Only this fallback branch also hides the ll_define container.
                        findViewById<LinearLayout>(R.id.ll_define)!!.gone()
                        findViewById<TextView>(R.id.txtStorage)!!.gone()
                        findViewById<TextView>(R.id.txtRam)!!.gone()
                    }
                    }
                findViewById<TextView>(R.id.txtDescription)!!.text =Html.fromHtml(details?.responseList!!.productShortDescription)
                // The button is hidden here, but its click listener is still set up on the next
                // line.
                findViewById<FloatingActionButton>(R.id.addProduct)!!.gone()

                findViewById<FloatingActionButton>(R.id.addProduct)!!.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(p0: View?) {
                        // The listener reads the id fields when it is clicked, not when it is set,
                        // so it sends the values from the most recent successful response along
                        // with the responseList object and type "edit".
                        startActivity<AddProductActivity>("type" to "edit","data" to  details?.responseList
                            ,"brandId" to brandId.toString() ,"categoryId" to categoryId.toString(),"topselling" to topselling.toString(),"bestSelling" to bestSelling.toString()
                            ,"latestProduct" to latestProduct.toString())
                    }

                })
                findViewById<MaterialButton>(R.id.updateStock)!!.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(p0: View?) {
                        // This click only shows a toast and sends no stock change.
                        Toast.makeText(this@ProductDetailsActivity, "Updating ...", Toast.LENGTH_SHORT).show()
                    }

                })
            }
            }

    }
    /**
     * Shows the progress bar while loading is true and removes it from layout otherwise.
     */
    override fun isProcessing(isLoading: Boolean) {
        if(isLoading){
           findViewById<ProgressBar>(R.id.progress)!!.show()
        }else{
            findViewById<ProgressBar>(R.id.progress)!!.gone()
        }
    }

    /**
     * Shows the message resource as a short toast.
     */
    override fun showMessage(messageResId: Int) {
        Toast.makeText(this,messageResId,Toast.LENGTH_SHORT).show()
    }

    /**
     * The layout holding every view id this activity looks up.
     */
    override fun getLayout() = R.layout.activity_productdetails

    override fun getMenu() = 0
}
