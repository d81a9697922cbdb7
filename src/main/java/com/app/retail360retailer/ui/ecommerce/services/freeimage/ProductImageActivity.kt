/*
 * Shows a titled three-column grid of product images, each built from a hard-coded image URL and
 * label, and opens a detail dialog when a cell is tapped. The activity reads the title from its
 * launching intent and hands the list to the nested adapter. The adapter creates one view holder
 * per visible cell. Each holder loads its image through Glide and, on a click, builds a fresh
 * dialog from the same pair.
 */
package com.app.retail360retailer.ui.ecommerce.services.freeimage

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.base.BaseActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.inflate
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton

class ProductImageActivity : BaseActivity() {

    override fun bindViews(savedInstanceState: Bundle?) {
        // The !! calls throw if the layout has no toolbar_app_icon view or the launching intent
        // has no "name" string extra, so callers must always supply that extra.
        findViewById<TextView>(R.id.toolbar_app_icon)!!.text = intent.getStringExtra("name")!!

        val list = findViewById<RecyclerView>(R.id.commonList)
        // The list's size does not depend on its contents here, so content changes need not
        // trigger a new layout of the RecyclerView itself.
        list!!.setHasFixedSize(true)
        // Three columns per row, so the 15 entries below fill 5 full rows.
        list!!.layoutManager =
            GridLayoutManager(
                this,
                3
            )

        // Each Pair holds an image URL as first and a display label as second. The same five pairs
        // appear three times, giving 15 cells.
        list!!.adapter =
            ProductListAdapter(
                arrayListOf(
                    Pair(
                        "https://assets.myntassets.com/h_1440,q_90,w_1080/v1/assets/images/1438663/2016/7/19/11468919725369-Phiilips-Black-Headphones-6131468919724905-1.jpg",
                        "Philips"
                    ),
                    Pair(
                        "https://assets.myntassets.com/h_1440,q_90,w_1080/v1/assets/images/2189303/2017/11/2/11509614597800-JBL-Unisex-Headphones-9121509614597723-2.jpg",
                        "JBL"
                    ),
                    Pair(
                        "https://th.bing.com/th/id/R0d1cfb09a62ed43b5895284325a2f3ee?rik=ibN4lnWxEUuYJw&riu=http%3a%2f%2fchill.queryhome.com%2f%3fqa%3dblob%26qa_blobid%3d10191672795165561499&ehk=yEfJ5lRmzC1ADzckJhJR98%2fVdI5E1cKe%2bbuw4C%2fGKnE%3d&risl=&pid=ImgRaw",
                        "BOSE"
                    ),
                    Pair(
                        "https://th.bing.com/th/id/OIP.6l6SXT04MBAz3bQ-JlXtyAAAAA?pid=ImgDet&rs=1",
                        "Sony"
                    ),
                    Pair(
                        "https://i5.walmartimages.com/asr/fdb8db07-c882-4ba9-acd1-c93ff2962ddc_1.4cab0531b7b6b36ba0537f2018dd04d6.jpeg?odnHeight=450&odnWidth=450&odnBg=ffffff",
                        "Koss-35"
                    ), Pair(
                        "https://assets.myntassets.com/h_1440,q_90,w_1080/v1/assets/images/1438663/2016/7/19/11468919725369-Phiilips-Black-Headphones-6131468919724905-1.jpg",
                        "Philips"
                    ),
                    Pair(
                        "https://assets.myntassets.com/h_1440,q_90,w_1080/v1/assets/images/2189303/2017/11/2/11509614597800-JBL-Unisex-Headphones-9121509614597723-2.jpg",
                        "JBL"
                    ),
                    Pair(
                        "https://th.bing.com/th/id/R0d1cfb09a62ed43b5895284325a2f3ee?rik=ibN4lnWxEUuYJw&riu=http%3a%2f%2fchill.queryhome.com%2f%3fqa%3dblob%26qa_blobid%3d10191672795165561499&ehk=yEfJ5lRmzC1ADzckJhJR98%2fVdI5E1cKe%2bbuw4C%2fGKnE%3d&risl=&pid=ImgRaw",
                        "BOSE"
                    ),
                    Pair(
                        "https://th.bing.com/th/id/OIP.6l6SXT04MBAz3bQ-JlXtyAAAAA?pid=ImgDet&rs=1",
                        "Sony"
                    ),
                    Pair(
                        "https://i5.walmartimages.com/asr/fdb8db07-c882-4ba9-acd1-c93ff2962ddc_1.4cab0531b7b6b36ba0537f2018dd04d6.jpeg?odnHeight=450&odnWidth=450&odnBg=ffffff",
                        "Koss-35"
                    ),
                    Pair(
                        "https://assets.myntassets.com/h_1440,q_90,w_1080/v1/assets/images/1438663/2016/7/19/11468919725369-Phiilips-Black-Headphones-6131468919724905-1.jpg",
                        "Philips"
                    ),
                    Pair(
                        "https://assets.myntassets.com/h_1440,q_90,w_1080/v1/assets/images/2189303/2017/11/2/11509614597800-JBL-Unisex-Headphones-9121509614597723-2.jpg",
                        "JBL"
                    ),
                    Pair(
                        "https://th.bing.com/th/id/R0d1cfb09a62ed43b5895284325a2f3ee?rik=ibN4lnWxEUuYJw&riu=http%3a%2f%2fchill.queryhome.com%2f%3fqa%3dblob%26qa_blobid%3d10191672795165561499&ehk=yEfJ5lRmzC1ADzckJhJR98%2fVdI5E1cKe%2bbuw4C%2fGKnE%3d&risl=&pid=ImgRaw",
                        "BOSE"
                    ),
                    Pair(
                        "https://th.bing.com/th/id/OIP.6l6SXT04MBAz3bQ-JlXtyAAAAA?pid=ImgDet&rs=1",
                        "Sony"
                    ),
                    Pair(
                        "https://i5.walmartimages.com/asr/fdb8db07-c882-4ba9-acd1-c93ff2962ddc_1.4cab0531b7b6b36ba0537f2018dd04d6.jpeg?odnHeight=450&odnWidth=450&odnBg=ffffff",
                        "Koss-35"
                    )
                )
            )
    }


    override fun getLayout(): Int = R.layout.common_list

    override fun getMenu(): Int = 0

    override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR

    /**
     * The adapter keeps the given list as passed and indexes it directly by adapter position.
     */
    class ProductListAdapter(private val data: ArrayList<Pair<String, String>>) :
        RecyclerView.Adapter<ProductListAdapter.FreeImageViewHolder>() {
        class FreeImageViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            /**
             * The placeholder drawable shows until Glide finishes loading the URL. The click
             * listener is set again on every bind, so a recycled view always opens the dialog for
             * the pair it now shows.
             */
            fun bindImage(pair: Pair<String, String>) {
                Glide.with(itemView.getCtx())
                    .load(pair.first).placeholder(R.drawable.placeholder)
                    .into(itemView.findViewById<ImageView>(R.id.imgReadyMadeProduct)!!)
                itemView.findViewById<TextView>(R.id.txtReadyMadeProductName)!!.text = pair.second
                // The dialog receives the same URL and label as the cell, so it shows the same
                // image and name.
                itemView.setOnClickListener { showProductSetupDialog(pair.first, pair.second, itemView.getCtx()) }
            }


            /**
             * A new Dialog is built on every call, so repeated taps stack independent dialogs
             * rather than reusing one.
             */
            fun showProductSetupDialog(img: String, name: String, ctx: Context) {
                val dialog = Dialog(ctx)
                // Window features must be requested before setContentView, which is why this runs
                // first.
                dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
                // A transparent window background means only the inflated layout's own drawing is
                // visible around the content.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val displayMetrics = ctx.resources?.displayMetrics
                // Dialog takes 95% of the screen width
                val width = (displayMetrics?.widthPixels!! * 0.95).toInt()
                // For a display 1080 pixels wide, 1080 × 0.95 gives 1026 pixels, and the height
                // wraps the content. The !! above throws if the resources or display metrics are
                // null.
                dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

                dialog.setContentView(R.layout.dialog_product_image)

                // These lookups only find views after setContentView has inflated
                // dialog_product_image. Otherwise they return null and the !! calls below throw.
                val btnAdd = dialog.findViewById<MaterialButton>(R.id.addProductFromDialog)
                val btnCancel = dialog.findViewById<MaterialButton>(R.id.cancel_dialog)

                // The add button only shows a short toast and leaves the dialog open.
                btnAdd!!.setOnClickListener {
                    Toast.makeText(ctx, "adding..", Toast.LENGTH_SHORT).show()
                }

                btnCancel!!.setOnClickListener {
                    dialog.dismiss()
                }
                // This id is looked up inside the dialog's layout, so it refers to the dialog's
                // image view, not the grid cell's view with the same id.
                val imgViewProduct = dialog.findViewById<ImageView>(R.id.imgReadyMadeProduct)
                Glide.with(ctx).load(img).placeholder(R.drawable.placeholder)
                    .into(imgViewProduct!!)
                val txtViewName = dialog.findViewById<TextView>(R.id.productName)
                txtViewName!!.text = name
                dialog.show()
            }
        }

        /**
         * Every cell uses the same item layout, so viewType is not consulted.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FreeImageViewHolder {
            return FreeImageViewHolder(
                parent.inflate(
                    R.layout.item_readymade_product
                )
            )
        }

        override fun onBindViewHolder(holder: FreeImageViewHolder, position: Int) {
            // The position is within 0 until getItemCount(), so indexing the list directly cannot
            // go out of range.
            holder.bindImage(data[position])
        }

        override fun getItemCount(): Int = data.size
    }
}
