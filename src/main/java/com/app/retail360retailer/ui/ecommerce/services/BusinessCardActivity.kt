/*
 * Shows a business card filled from stored session values, lets the user recolor either the card
 * background or its text and icons, and shares the card as an image. The two color buttons set the
 * shared `flag` before opening the palette dialog. The palette's select button and the custom
 * picker's `onOk` both read `flag` to choose what to recolor. Sharing snapshots the card view into
 * a bitmap and passes it to the permission-check extension, which calls `shareCard` at once or
 * after storage permissions are granted.
 */
package com.app.retail360retailer.ui.ecommerce.services

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.base.BaseActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.utils.SessionManager

import java.io.ByteArrayOutputStream

import kotlinx.android.synthetic.main.activity_business_card.*
import kotlinx.android.synthetic.main.item_color.view.*

import yuku.ambilwarna.AmbilWarnaDialog

class BusinessCardActivity : BaseActivity(), AmbilWarnaDialog.OnAmbilWarnaListener {

    /**
     * Stays 0 until a color button is tapped. A value of 1 means the card background; any other
     * value makes both color paths recolor the text instead.
     */
    var flag = 0
    override fun getThemeType(): ThemeType
       = ThemeType.NO_ACTION_BAR

    override fun getLayout(): Int
         {
            return R.layout.activity_business_card
        }

    override fun getMenu(): Int
       = 0

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to the dispatcher's two-argument overload, which runs a share that is waiting
        // on permission. Without this call, a share that needed a permission prompt would never
        // run.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        back.setOnClickListener {
            onBackPressed()
        }

        val shop_name = SessionManager.getOrganizationName(this)
        val number = SessionManager.getMobileNumber(this)

        shopNameOnCard.text = shop_name
        phoneno.text = SessionManager.getMobileNumber(this)
        businessurl.text = SessionManager.getOrganizationUrl(this)
        // When the stored app link is empty, the whole row is hidden instead of showing an empty
        // line.
        if(SessionManager.getAppLink(this).isEmpty())businessAppUrl.gone()
        else businessAppUrl.text = SessionManager.getAppLink(this)
        addressOnCard.text = SessionManager.getFullAddress(this)


//      card's background color
        chargeCardBackground.setOnClickListener {
//          open a dialog
            flag = 1

            // Every caller passes true. `flag`, set just above, is what separates background from
            // text.
            setColorFromDialog(true)
        }

        shareCard.setOnClickListener {
            // The view is captured exactly as it is drawn now, so any recoloring done earlier
            // appears in the shared image.
            val myBitmap = loadBitmapFromView(findViewById<CardView>(R.id.businessCard)!!)
            shareCardWithPermissionCheck(myBitmap!!)
        }

//      card's text color
        chargeCardText.setOnClickListener {
//          open a dialog
            flag = 2

            setColorFromDialog(true)
        }
    }

    /**
     * Builds a title-less dialog 95% of the screen width; for example, a 1080 px wide screen gives
     * (1080 * 0.95).toInt() = 1026 px. Inside is a 4-column grid of 20 preset colors, which makes
     * 5 rows. Cancel and Custom both dismiss the dialog. Custom then opens the AmbilWarna picker
     * with this activity as its listener, so that result comes back through `onOk`.
     */
    private fun setColorFromDialog(isCard: Boolean) {
        val dialog = Dialog(this@BusinessCardActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.card_background_color_dialog)
        // Tapping outside does not close the dialog, so it ends only through cancel, custom, or a
        // select that has a color.
        dialog.setCanceledOnTouchOutside(false)
        val width = (resources.displayMetrics.widthPixels * 0.95).toInt()
        dialog.window?.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)

        dialog.findViewById<TextView>(R.id.cancel_dialog)!!.setOnClickListener {
            dialog.dismiss()
        }


        val select_btn = dialog.findViewById<View>(R.id.select_color) as TextView
        val custom_btn = dialog.findViewById<View>(R.id.custom_color_dialog) as TextView

//      Color-list
        val colorList = dialog.findViewById<View>(R.id.color_list) as RecyclerView
        // Each entry is a hex string that goes through `Color.parseColor` twice: once to paint its
        // cell and once when it is applied to the card.
        val items = arrayListOf<String>(
            "#FF5252",
            "#FF4081",
            "#E040FB",
            "#7C4DFF",
            "#536DFE",
            "#448AFF",
            "#40C4FF",
            "#18FFFF",
            "#64FFDA",
            "#69F0AE",
            "#B2FF59",
            "#EEFF41",
            "#FFFF00",
            "#FFD740",
            "#FFAB40",
            "#FF6E40",
            "#D50000",
            "#00BFA5",
            "#F50057",
            "#AED581",
        )

        val adapter = ColorAdapter(this@BusinessCardActivity, items)
        val gridLayoutManager = GridLayoutManager(colorList.context!!, 4)
        colorList.apply {
            layoutManager = gridLayoutManager
            setHasFixedSize(true)
            this.adapter = adapter
        }


        custom_btn.setOnClickListener {
            dialog.dismiss()
            AmbilWarnaDialog(this, R.color.white, this).show()
        }


        select_btn.setOnClickListener {

            // `getSelectedColor` indexes the list with -1 until a cell is tapped. That index
            // throws, and the catch turns it into null, so Select does nothing and the dialog
            // stays open.
            val selectedColor = try { adapter.getSelectedColor() } catch (e: IndexOutOfBoundsException) { null }
            if (selectedColor == null) return@setOnClickListener

            if (isCard) {
                if (flag == 1) {
                    businessCard.setBackgroundColor(Color.parseColor(adapter?.getSelectedColor()))

                } else{
                    // Text mode recolors all five text views, including the app-link row even when
                    // that row is hidden.
                    shopNameOnCard.setTextColor(Color.parseColor(adapter?.getSelectedColor()))
                    phoneno.setTextColor(Color.parseColor(adapter?.getSelectedColor()))
                    businessurl.setTextColor(Color.parseColor(adapter?.getSelectedColor()))
                    businessAppUrl.setTextColor(Color.parseColor(adapter?.getSelectedColor()))
                    addressOnCard.setTextColor(Color.parseColor(adapter?.getSelectedColor()))

                    // `compoundDrawables` is ordered left, top, right, bottom. The shop name's
                    // icon is read from the right slot and the other icons from the left.
                    // `mutate()` tints this view's own copy so the shared drawable state elsewhere
                    // stays unchanged.
                    val shop_name_img = shopNameOnCard.compoundDrawables[2].mutate()
                    shop_name_img.colorFilter = PorterDuffColorFilter(Color.parseColor(adapter?.getSelectedColor()),
                        PorterDuff.Mode.SRC_IN
                    )

                    val phone_img = phoneno.compoundDrawables[0].mutate()
                    phone_img.colorFilter = PorterDuffColorFilter(Color.parseColor(adapter?.getSelectedColor()),
                        PorterDuff.Mode.SRC_IN
                    )

                    val gmail_img = businessurl.compoundDrawables[0].mutate()
                    gmail_img.colorFilter = PorterDuffColorFilter(Color.parseColor(adapter?.getSelectedColor()),
                        PorterDuff.Mode.SRC_IN
                    )
                    val app_url_img = businessAppUrl.compoundDrawables[0].mutate()
                    app_url_img.colorFilter = PorterDuffColorFilter(Color.parseColor(adapter?.getSelectedColor()),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Tints every non-null compound drawable with a color resource. The tint is applied only on
     * API 23 and above, where `Context.getColor` exists; on older versions nothing changes.
     */
    private fun setTextViewDrawableColor(textView: TextView, color: Int) {
        for (drawable in textView.compoundDrawables) {
            if (drawable != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) drawable.colorFilter =
                    PorterDuffColorFilter(getColor(color), PorterDuff.Mode.SRC_IN)
            }
        }
    }

    /**
     * Receives the color int chosen in the custom picker. `flag` 1 recolors the background.
     * Otherwise only the shop name, phone and URL text and the shop-name and phone icons change,
     * unlike the preset path, which also covers the app link and the address.
     */
    override fun onOk(dialog: AmbilWarnaDialog, color: Int) {
        if (flag == 1) businessCard.setBackgroundColor(color)
        else {
            shopNameOnCard.setTextColor(color)
            phoneno.setTextColor(color)
            businessurl.setTextColor(color)

            val shop_name_img = shopNameOnCard.compoundDrawables[2].mutate()
            shop_name_img.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)

            val phone_img = phoneno.compoundDrawables[0].mutate()
            phone_img.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Leaves the card as it was.
     */
    override fun onCancel(dialog: AmbilWarnaDialog) {
        // cancel was selected by the user
    }

    /**
     * Turns on the drawing cache, copies it, then turns it off. The copy is taken first because
     * turning the cache off discards the cached bitmap.
     */
    private fun loadBitmapFromView(v: View): Bitmap? {
        v.isDrawingCacheEnabled = true
        val b = Bitmap.createBitmap(v.drawingCache)
        v.isDrawingCacheEnabled = false
        return b
    }

    fun shareCard(bitmap: Bitmap) {
        try {
            val bytes = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)

            val share = Intent(Intent.ACTION_SEND)
            val path: String = MediaStore.Images.Media.insertImage(
                contentResolver,
                bitmap,
                "BusinessCard_${System.currentTimeMillis()}",
                null
            )
            share.type = "image/*"
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
            startActivity(Intent.createChooser(share, "Share Your Card with"))
        } catch (e: Exception) {
            Log.e("Error on sharing", "$e ")
            Toast.makeText(this, "App not Installed to share this card", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Renders the preset colors and tracks a single selection through `lastCheckedPos`.
     */
    class ColorAdapter(val context: Context, val data: ArrayList<String>) :
        RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {

        /**
         * -1 means no cell has been chosen yet. Otherwise it holds the index into `data` of the
         * chosen color.
         */
        private var lastCheckedPos = -1
        fun getSelectedColor() : String = data[lastCheckedPos]

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder =
            ColorViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_color, parent, false)
            )

        override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
            val colorCode = data[position]
            holder.bindHolder(colorCode)

            // Only the selected cell gets the highlight shape. Other cells get their original
            // background back, and a full rebind follows each new selection.
            if (lastCheckedPos == position) {
                holder.itemView.ll_card.setBackgroundResource(R.drawable.shape)
            } else {
                holder.itemView.ll_card.background = holder.defaultBackground
            }

            // The listener keeps the position from bind time. Example: cell 1 is selected and cell
            // 3 is tapped, so `lastCheckedPos` goes from 0 to 2. The full rebind then gives cell 1
            // its default background back and gives cell 3 the highlight shape. The log counts
            // from 1.
            holder.itemView.ll_card.setOnClickListener {
                if (lastCheckedPos != position) {
                    Log.d("Adapter", "selecting ${position + 1}")
                    lastCheckedPos = position
                    notifyItemChanged(position)
                    notifyDataSetChanged()
                } else Log.d("Adapter", "already selected ${position + 1}")

            }
        }

        override fun getItemCount(): Int = data.size

        class ColorViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            /**
             * Captured when the holder is created, before any bind can set the highlight, so
             * recycled holders can restore the layout's original background.
             */
            val defaultBackground = v.ll_card.background
            fun bindHolder(colorCode: String) {
                itemView.itemColor.setCardBackgroundColor(Color.parseColor(colorCode))
            }
        }
    }

}
