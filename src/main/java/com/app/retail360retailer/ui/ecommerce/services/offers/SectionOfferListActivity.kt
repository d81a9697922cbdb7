/*
 * Lists the offers linked to one section, identified by the "sectionId" extra, and lets the user
 * search, open, delete, add and share them. onStart asks the view model for the section's offers.
 * The response observer copies those with is_offer equal to 1 into sectionOfferList and pushes
 * them into the list adapter. sectionOfferList stays the unfiltered source for search and for
 * resetting the list. Adding offers goes through a picker dialog fed from allOfferList, and each
 * add or delete response triggers a fresh reload. Sharing builds a text, downloads the offer
 * image, passes a storage permission check and opens the system chooser.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.hideKeyBoard
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.sendMessage
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.showKeyboard
import com.app.retail360retailer.ext.toDate
import com.app.retail360retailer.ext.toPattern
import com.app.retail360retailer.ui.ecommerce.services.offers.data.MapOfferWithOfferSection
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferList.Offer
import com.app.retail360retailer.ui.ecommerce.services.offers.data.SectionOfferList.SectionOffer
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide

import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.android.synthetic.main.activity_productlist.*
import kotlinx.android.synthetic.main.dialog_common_list.view.*
import kotlinx.android.synthetic.main.item_offer_code.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.anko.startActivity

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * PermissionsDispatcher generates the companion functions used here from this annotation and the
 * one on shareCard: the permission-checking wrapper and the result handler.
 */
@RuntimePermissions
class SectionOfferListActivity : BaseViewModelActivity<EcommerceViewModel>() {

    /**
     * Holds the section's offers as last loaded, before any search filter; searchOnIO reads it and
     * the list resets to it.
     */
    private val sectionOfferList: ArrayList<SectionOffer> = ArrayList()
    /**
     * Replaced by a new Dialog on every showOfferList call; the picker callbacks dismiss whichever
     * dialog this field currently holds.
     */
    private var mapOfferDialog: Dialog? = null
    /**
     * Filled from getOfferResponse. Once it is non-empty, the add button reopens the picker from
     * this cache without a new request.
     */
    private var allOfferList = arrayListOf<Offer>()
    /**
     * Set once in bindViews; delete and map requests for this screen use it.
     */
    private var sectionId = 0

    override fun getThemeType() = ThemeType.NO_ACTION_BAR
    override fun getMenu(): Int = 0

    /**
     * Called with true while the share image downloads and with false once it is back.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading)
            progress.show()
        else progress.gone()
    }

    override fun getLayout() = R.layout.activity_productlist

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the generated PermissionsDispatcher handler, so that shareCard runs
        // once the storage permission is granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        // Falls back to 0 when the launching intent carries no "sectionId" extra.
        sectionId = intent.getIntExtra("sectionId", 0)
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)

        with(mViewModel) {
            // A non-null delete response counts as success and reloads the section list; a null
            // response only shows a failure toast.
            deleteOfferFromSectionResponse.observe(this@SectionOfferListActivity, Observer { it ->
                it?.let {
                    Toast.makeText(this@SectionOfferListActivity, "Offer Deleted", Toast.LENGTH_SHORT)
                        .show()
                    mViewModel.getOfferListOfSection(
                        SessionManager.getOrganizationId(this@SectionOfferListActivity),
                        sectionId
                    )
                } ?: run {
                    Toast.makeText(
                        this@SectionOfferListActivity,
                        "Failed to delete",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })


            // A null response and an empty offer list both show the empty message. The empty case
            // also clears the cached and displayed lists, so deleting the last offer leaves no
            // stale rows.
            getOfferListOfSectionResponse.observe(
                this@SectionOfferListActivity,
                Observer { it ->
                    it?.let { data ->
                        if (!data.sectionOffers.isNullOrEmpty()) {
                            empty_msg.gone()
                            sectionOfferList.clear()
                            // Keeps only entries whose is_offer equals 1; every other entry is
                            // dropped from both the display and the search source.
                            data.sectionOffers.forEach { offer ->
                                if (offer.is_offer == 1) {
                                    sectionOfferList.add(offer)
                                }
                            }
                            // This is the adapter property, which casts rv_notification's adapter,
                            // so it depends on the adapter being assigned further down before any
                            // response is delivered.
                            adapter.addData(sectionOfferList)
                        } else {
                            sectionOfferList.clear()
                            adapter.addData(sectionOfferList)
                            empty_msg.show()
                        }

                    } ?: kotlin.run {
                        empty_msg.show()
                    }
                })


            // Appends the organisation's offers to the picker cache and opens the picker straight
            // away, finishing the add button's first click.
            getOfferResponse.observe(this@SectionOfferListActivity, Observer { it ->
                it?.let { data ->
                    allOfferList.addAll(data.offers)
                    showOfferList()
                }
            })



            // After a successful map, the list is reloaded so the new offer appears. The map
            // request itself comes from the picker's item click in showOfferList.
            addOfferInSectionResponse.observe(
                this@SectionOfferListActivity,
                Observer { it ->
                    it?.let {
                        Toast.makeText(
                            this@SectionOfferListActivity,
                            "Offer Added In the Section",
                            Toast.LENGTH_SHORT
                        ).show()
                        mViewModel.getOfferListOfSection(
                            SessionManager.getOrganizationId(this@SectionOfferListActivity),
                            intent.getIntExtra("sectionId", 0)
                        )
                    } ?: run {
                        Toast.makeText(
                            this@SectionOfferListActivity,
                            "Failed to Add Offer In the Section",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            )

        }

        rv_notification.setHasFixedSize(true)
        rv_notification.layoutManager =
            LinearLayoutManager(this@SectionOfferListActivity)
        val notes = arrayListOf<SectionOffer>()

        // The adapter owns notes as its backing list. Its three callbacks receive the row's offer
        // when tapped, its offer_id on delete, and its offer on share.
        val adapter = OfferListAdapter(
            notes, {
                // Rebuilds an Offer from the section offer's fields by position for
                // ViewOfferActivity. The two literal arguments are fixed values here, not copied
                // from the row.
                startActivity<ViewOfferActivity>("data" to
                        Offer(
                            it.coupon_code,
                            it.discount_percentage,
                            it.is_offer,
                            it.language,
                            it.last_update_ts,
                            it.offer_description,
                            it.offer_id,
                            it.offer_image,
                            it.offer_image_type,
                            it.offer_type,
                            it.organisation_id,
                            it.status,
                            1,
                            it.product_offer_type,
                            it.is_landing_page,
                            it.absolute_price,
                            it.discount_value,
                            it.product_data,
                            it.landingImages,
                            it.is_online,
                            0,
                            it.instruction,
                            it.validity_date
                        ))
            },
            {
                // The result arrives through deleteOfferFromSectionResponse, which reloads the
                // list.
                mViewModel.deleteOfferFromSection(
                    sectionId,
                    it,
                    SessionManager.getOrganizationId(this@SectionOfferListActivity)
                )
            },
            {
                // Build the share text, then fetch the offer image and share both
                isProcessing(true)
                var msg = ""
                // Picks the wording from the first non-zero amount: percentage, then fixed value,
                // else absolute price. For example, discount_percentage 10 with code SAVE gives
                // "10% off.Use code SAVE to avail this offer.".
                msg += if (it.discount_percentage != 0) {
                    "${it.discount_percentage}% off.Use code ${it.coupon_code} to avail this offer."
                } else if (it.discount_value != 0) {
                    "₹${it.discount_value} off.Use code ${it.coupon_code} to avail this offer."
                } else {
                    "Buy these products in just ₹${it.absolute_price}.Use code ${it.coupon_code} to avail this offer."
                }
                msg += "\nThis offer is available on ${if (it.is_online == 1) "Online Purchase" else "Store"}\n"
                msg += "\nInstruction:\n${it.instruction}"
                msg += "\n\nOffer is available on these products:\n"
                // Numbers products from 1, one per line, so two products produce "1. name" and "2.
                // name".
                it.product_data.forEachIndexed { index, data ->
                    msg += "${(index + 1)}. ${data.product_name}\n"
                }
                msg += "\n\nVisit ${SessionManager.getOrganizationUrl(this)} for more info."
                msg += "\n\nPlease Download our app for better experience.\n${SessionManager.getAppLink(this)}"

                // The coroutine starts on the main thread; getBitmapFromURL moves the download to
                // IO. The share call then runs back on the main thread, even if the image came
                // back null.
                lifecycleScope.launch(Dispatchers.Main) {
                    val image = getBitmapFromURL(it.offer_image)
                    isProcessing(false)
                    // This generated wrapper calls shareCard directly when the storage permission
                    // is already held, and otherwise requests it first.
                    shareCardWithPermissionCheck(image, msg)
                }
            })
        rv_notification.adapter = adapter

        toolbar_app_icon.text = "${intent.getStringExtra("name")}'s Offers"
        // The first click fetches all organisation offers and the observer opens the picker; later
        // clicks reuse allOfferList.
        addProduct.setOnClickListener {
            if (allOfferList.isEmpty())
                mViewModel.getOfferList(SessionManager.getOrganizationId(this))
            else
                showOfferList()
        }
        back.setOnClickListener {
            onBackPressed()
        }
        empty_msg.text = "No offer found in this section. Click (+) to add offer."
        setupCatalog.gone()
        search.show()
        // Swaps the title for the search field and focuses it with the keyboard open; close
        // reverses every one of these steps.
        search.setOnClickListener {
            toolbar_app_icon.gone()
            etSearch.show()
            close.show()
            search.gone()
            etSearch.requestFocus()
            showKeyboard()
        }
        close.setOnClickListener {
            toolbar_app_icon.show()
            etSearch.gone()
            // Clearing the text fires afterTextChanged with an empty value, which restores the
            // full sectionOfferList in the adapter.
            etSearch.setText("")
            close.gone()
            search.show()
            hideKeyBoard(etSearch)
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            // Each non-empty change starts its own coroutine that filters on IO and hands the
            // matches to the adapter. An empty field shows the unfiltered list straight away.
            override fun afterTextChanged(etSearch: Editable?) {
                if (!etSearch.isNullOrEmpty()) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        val value = searchOnIO(etSearch.toString())
                        adapter.addData(value)
                    }
                } else {
                    adapter.addData(
                        sectionOfferList
                    )
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * Returns a new list and never changes sectionOfferList. The coupon code matches
     * case-insensitively, while the numbers match on their decimal text, so typing "5" finds a 15
     * percent offer or an absolute price of 500.
     */
    private suspend fun searchOnIO(etSearch: String) = withContext(Dispatchers.IO) {
        val tempArray = arrayListOf<SectionOffer>()
        sectionOfferList.forEach {
            with(it) {
                if (coupon_code.contains(etSearch, ignoreCase = true) ||
                    discount_percentage.toString().contains(etSearch) ||
                    discount_value.toString().contains(etSearch) ||
                    absolute_price.toString().contains(etSearch)
                )
                    tempArray.add(it)
            }
        }
        return@withContext tempArray
    }

    /**
     * Re-read on each use, so it is valid only after rv_notification.adapter has been set to an
     * OfferListAdapter in bindViews.
     */
    private val adapter get() = rv_notification.adapter as OfferListAdapter


    /**
     * Runs on every start, so coming back from ViewOfferActivity or OfferListActivity reloads the
     * section. Without a connection it only toasts and keeps the rows already shown.
     */
    override fun onStart() {
        super.onStart()
        if (this@SectionOfferListActivity.hasConnection()) {
            mViewModel.getOfferListOfSection(
                SessionManager.getOrganizationId(this@SectionOfferListActivity),
                intent.getIntExtra("sectionId", 0)
            )
        } else {
            Toast.makeText(this@SectionOfferListActivity, "No Internet", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showOfferList() {
        val dialogView: View = layoutInflater.inflate(R.layout.dialog_common_list, null)
        mapOfferDialog = Dialog(this@SectionOfferListActivity)
        mapOfferDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mapOfferDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mapOfferDialog?.setContentView(dialogView)
        mapOfferDialog?.setCanceledOnTouchOutside(true)
        // The dialog takes 95 percent of the screen width; on a 1080-pixel-wide screen that is
        // (1080 * 0.95).toInt() = 1026 pixels, with height following the content.
        val width = (resources.displayMetrics.widthPixels * 0.95).toInt()
        mapOfferDialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialogView.commonTitle.text = "Click On Offer To Add"
        dialogView.closeBrand.setOnClickListener { mapOfferDialog?.dismiss() }
        // The empty message is made visible only when the cache is empty, but its click listener
        // is set either way.
        if (allOfferList.isEmpty()) {
            dialogView.commonEmptyMsg.show()
            dialogView.commonEmptyMsg.text = "No Offer Code Found.\nClick me to create offer.."
        }
        dialogView.commonEmptyMsg.setOnClickListener { mapOfferDialog?.context!!.startActivity<OfferListActivity>() }
        with(dialogView.brandList) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mapOfferDialog?.context!!)
            // A tap sends one map request linking the offer to this section and closes the dialog.
            // Success or failure is reported by the addOfferInSectionResponse observer.
            adapter = AllOfferListAdapter(
                allOfferList
            ) { offer ->
                mViewModel.mapOfferInSection(
                    MapOfferWithOfferSection(
                        offer.offer_id,
                        sectionId,
                        SessionManager.getOrganizationIdInt(this@SectionOfferListActivity)
                    )
                )
                mapOfferDialog?.dismiss()
            }
        }
        mapOfferDialog?.show()
    }

    /**
     * Rows for the section's offers, with edit hidden and delete and share wired to the activity's
     * callbacks.
     */
    class OfferListAdapter(
        private val data: ArrayList<SectionOffer> = arrayListOf(),
        private val itemClick: (offer: SectionOffer) -> Unit,
        private val itemDelete: (offerId: Int) -> Unit,
        private val share: (offer: SectionOffer) -> Unit
    ) : RecyclerView.Adapter<OfferListAdapter.ViewHolder>() {

        /**
         * Replaces the whole contents of the adapter's own list. Passing sectionOfferList copies
         * its items, so later changes to that list do not show until addData runs again.
         */
        fun addData(offerData: List<SectionOffer>) {
            data.clear()
            data.addAll(offerData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(parent.inflate(R.layout.item_offer_code))


        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindHistory(data[position])
            // Each handler reads data[position] when clicked, using the position captured at bind
            // time.
            holder.itemView.setOnClickListener { itemClick.invoke(data[position]) }
            holder.itemView.delete.setOnClickListener { itemDelete.invoke(data[position].offer_id) }
            holder.itemView.shareOfferCode.setOnClickListener { share.invoke(data[position]) }
        }

        override fun getItemCount(): Int = data.size

        class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            fun bindHistory(offerSection: SectionOffer) {
                itemView.edit.gone()
                Glide.with(itemView.context).load(offerSection.offer_image).error(R.drawable.business)
                    .into(itemView.offerImage)
                itemView.offerCode.text = offerSection.coupon_code
                // Replacing the space with 'T' makes the server timestamp fit
                // yyyy-MM-dd'T'HH:mm:ss, which is then reformatted as hh:mm a dd MMM yyyy.
                itemView.offerExpiryDate.text = "Updated On:  ${
                    offerSection.last_update_ts.replace(
                        " ",
                        "T"
                    ).toDate("yyyy-MM-dd'T'HH:mm:ss").toPattern("hh:mm a dd MMM yyyy")
                }"
                // Uses the same precedence as the share text: percentage first, then fixed value,
                // then absolute price.
                val offerType = if (offerSection.discount_percentage != 0) {
                    "Discount ${offerSection.discount_percentage}%"
                } else if (offerSection.discount_value != 0) {
                    "Discount ₹${offerSection.discount_value}"
                } else {
                    "Absolute Price ${offerSection.absolute_price}"
                }
                // Only 1 and 2 have their own labels; any other product_offer_type, including 0,
                // shows as Combo Product.
                val selectedItemName =
                    when (offerSection.product_offer_type) {
                        1 -> "Single Product"
                        2 -> "Multiple Product"
                        else -> "Combo Product"
                    }

                itemView.offerCodeDesc.text = "$offerType\n" +
                        "Offer Type: $selectedItemName"
                itemView.txtAvailableType.text =
                    if (offerSection.is_online == 1) "Online" else "Store"
            }
        }
    }


    /**
     * Rows for the picker dialog. It reuses the offer row layout with the ll_action area hidden,
     * and a row click is the only action passed back.
     */
    private class AllOfferListAdapter(
        private val data: ArrayList<Offer> = arrayListOf(),
        private val itemClick: (offer: Offer) -> Unit
    ) : RecyclerView.Adapter<AllOfferListAdapter.ViewHolder>() {

        fun addData(offerData: List<Offer>) {
            data.clear()
            data.addAll(offerData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(parent.inflate(R.layout.item_offer_code))


        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindHistory(data[position])
            holder.itemView.setOnClickListener { itemClick.invoke(data[position]) }
        }

        override fun getItemCount(): Int = data.size

        class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            fun bindHistory(offerSection: Offer) {
                Glide.with(itemView.context).load(offerSection.offer_image).error(R.drawable.business)
                    .into(itemView.offerImage)
                itemView.offerCode.text = offerSection.coupon_code
                itemView.offerExpiryDate.text = "Updated On:  ${
                    offerSection.last_update_ts.replace(
                        " ",
                        "T"
                    ).toDate("yyyy-MM-dd'T'HH:mm:ss").toPattern("hh:mm a dd MMM yyyy")
                }"
                // Shares only a short text through sendMessage. Unlike the section list's share,
                // it has no image, no product list and no rupee sign on the fixed-value wording.
                itemView.shareOfferCode.setOnClickListener {
                    if (offerSection.discount_percentage != 0) {
                        itemView.context.sendMessage("${offerSection.discount_percentage}% off.Use ${offerSection.coupon_code} to avail this offer.")
                    } else if (offerSection.discount_value != 0) {
                        itemView.context.sendMessage("${offerSection.discount_value} off.Use ${offerSection.coupon_code} to avail this offer.")
                    } else {
                        itemView.context.sendMessage("Buy our selected products in just ₹${offerSection.absolute_price}.Use ${offerSection.coupon_code} to avail this offer.")
                    }
                }
                itemView.ll_action.gone()
                val offerType = if (offerSection.discount_percentage != 0) {
                    "Discount ${offerSection.discount_percentage}%"
                } else if (offerSection.discount_value != 0) {
                    "Discount ₹${offerSection.discount_value}"
                } else {
                    "Absolute Price ${offerSection.absolute_price}"
                }
                val selectedItemName =
                    when (offerSection.product_offer_type) {
                        1 -> "Single Product"
                        2 -> "Multiple Product"
                        else -> "Combo Product"
                    }
                itemView.offerCodeDesc.text = "$offerType\n" +
                        "Offer Type: $selectedItemName"
                itemView.txtAvailableType.text =
                    if (offerSection.is_online == 1) "Online" else "Store"
            }
        }
    }

    /**
     * Runs on IO, so callers must be in a coroutine. Any exception while building the URL,
     * connecting or reading is printed and turned into null. A stream that BitmapFactory cannot
     * decode also gives null.
     */
    suspend fun getBitmapFromURL(src: String?): Bitmap? = withContext(Dispatchers.IO) {
        return@withContext try {
            val url = URL(src)
            val connection = url.openConnection() as HttpURLConnection;
            connection.setDoInput(true);
            connection.connect()
            val input = connection.getInputStream();
            BitmapFactory.decodeStream(input)
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext null
        }
    }

    /**
     * Called only through the generated permission-checking wrapper, so the image is written to
     * the media store only after write access is granted.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun shareCard(bitmap: Bitmap?, msg: String) {
        try {
            val btReader = ByteArrayOutputStream()
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, btReader)
            val shareIntent = Intent(Intent.ACTION_SEND)
            // insertImage stores the bitmap under a name made unique by the current time in
            // milliseconds. The returned content URI string becomes the shared stream.
            val path: String =
                MediaStore.Images.Media.insertImage(
                    contentResolver,
                    bitmap, "OfferImage_" + System.currentTimeMillis(),
                    null
                )
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
            shareIntent.putExtra(Intent.EXTRA_TEXT, msg)
            startActivity(Intent.createChooser(shareIntent, "Share Your Card with"))
        } catch (e: java.lang.Exception) {
            Log.e("Error on sharing", "$e ")
            Toast.makeText(this, "App not Installed to share this card", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Toasts messages that the base activity refers to by string resource id.
     */
    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }
}
