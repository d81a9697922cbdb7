/*
 * Shows a customer's order history in a dialog with paged loading and a search box, and returns
 * the tapped order to an OrderCallbacks listener. onStart asks EcommerceViewModel for page 1, and
 * scrolling asks for later pages. Each response passes through the observer set up in bindDialog,
 * which appends non-cancelled orders to `orders` and copies them into the adapter's own `brand`
 * list. The search box filters `orders` into that same adapter, and clearing it restores the full
 * list. Tapping a row calls onOrderSelected and dismisses the dialog.
 */
package com.app.retail360retailer.ui.ecommerce.dialog

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelDialogFragment
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ui.ecommerce.services.customer.PaginationScrollListener
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerList
import com.app.retail360retailer.ui.ecommerce.services.customer.data.OrderHistory
import com.app.retail360retailer.utils.IntentUtil
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import com.theartofdev.edmodo.cropper.CropImage
import kotlinx.android.synthetic.main.item_order.view.*

import java.io.File

class CustomOrderDialogFragment : BaseViewModelDialogFragment<EcommerceViewModel>() {

    private var mListener: OrderCallbacks? = null

    var image: ImageView? = null
    /**
     * Backing list owned by OrderListAdapter; addData clears and refills it on every update.
     */
    val brand = ArrayList<OrderHistory.Order>()
    var selectimage = ""
    var actionType = 0
    var mView: View? = null
    /**
     * Every non-cancelled order loaded so far, across all fetched pages; it is the source for both
     * the full list and search results.
     */
    private var orders = ArrayList<OrderHistory.Order>()
    private lateinit var customer: CustomerList.Customer
    /**
     * Last page requested; onStart resets it to 1 and loadMoreItems advances it.
     */
    var startPage = 1
    /**
     * -1 means no response has arrived yet; the first response sets it from page_count, and later
     * responses never change it.
     */
    var totalPage = -1


    companion object {
        /**
         * The user id travels as a string argument and is parsed with toInt before each request.
         * The listener is set directly on the new instance rather than stored in the bundle.
         */
        fun newInstance(userId: String, listener: OrderCallbacks): CustomOrderDialogFragment {
            return CustomOrderDialogFragment().apply {
                arguments = bundleOf("userId" to userId)
                mListener = listener
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this fragment, so the LiveData observed in bindDialog belongs
        // to this dialog.
        mViewModel = ViewModelProviders.of(this)[EcommerceViewModel::class.java]

    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the dialog reloads page 1 and rebuilds `orders`
        // from scratch.
        val connection = activity?.hasConnection()!!
        if (connection) {
            ViewUtils.show(requireView().findViewById(R.id.commonDialogProgress))
            // Cleared before the request so the observer's appends start from an empty list and do
            // not duplicate earlier pages.
            orders.clear()
            startPage = 1

            mViewModel.getCustomerOrderHistoryPaginated(
                arguments?.getString("userId")!!.toInt(),
                1,
                SessionManager.getOrganizationId(activity!!)
            )

        } else {
            Toast.makeText(requireActivity(), R.string.err_internet, Toast.LENGTH_SHORT).show()
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only crop results are handled; a successful crop uploads the cropped file through the
        // ViewModel.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == RESULT_OK) {
                var p = result.uri.path
                var contentFile = File(p)
                activity?.let {
                    Toast.makeText(it, "File Uploading.. Please wait", Toast.LENGTH_SHORT).show()
                }
                mViewModel.uploadPhoto(
                    SessionManager.getOrganizationId(context!!),
                    IntentUtil.createFormData(contentFile)
                )


            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.error
            }

        }


    }

    override fun onResume() {
        super.onResume()
        //Setting up the width/height of dialog window
        val width = (context?.resources?.displayMetrics?.widthPixels!! * 0.90).toInt()
        val height = (context?.resources?.displayMetrics?.heightPixels!! * 0.82).toInt()
        // Transparent window background lets the layout's own background and shape show at the
        // edges.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(width, height)
    }

    override fun bindDialog(view: View) {
        mView = view
        view.findViewById<ImageButton>(R.id.closeBrand).setOnClickListener {
            dialog?.dismiss()
        }
        view.findViewById<TextView>(R.id.commonTitle).text = "Select Order"


        // Shared by the first page from onStart and every later page from loadMoreItems; each
        // response is added onto `orders`.
        mViewModel.getCustomerOrderHistoryResponse.observe(
            this,
            Observer<OrderHistory> { orderHistory: OrderHistory? ->
                ViewUtils.gone(requireView().findViewById(R.id.commonDialogProgress))
                if (orderHistory != null) {

                    // Only the first response sets the page count, because totalPage stays -1
                    // until then.
                    if (totalPage == -1) {
                        totalPage = orderHistory.attributes.page_count
                    }
                    orderHistory.order?.forEach {
                        // Exact, case-sensitive match, so orders with status "Cancelled" never
                        // enter `orders` and cannot be found by search.
                        if (it.status != "Cancelled") {
                            orders.add(it)
                        }
                    }

                    view.findViewById<RecyclerView>(R.id.brandList).run {
                        (adapter as OrderListAdapter).addData(orders)
                    }

                } else {
                    Toast.makeText(requireActivity(), "No Order Found", Toast.LENGTH_SHORT).show()
                }
            })


        view.findViewById<RecyclerView>(R.id.brandList).run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context!!)
            // The adapter is given the dialog so a row tap can dismiss it after notifying the
            // listener.
            adapter = OrderListAdapter(brand, mListener, dialog!!)


            addOnScrollListener(object : PaginationScrollListener(activity!!.let {
                LinearLayoutManager(
                    it
                )
            }) {
                override fun loadMoreItems() {
                    // Stops once the last page is reached; with totalPage = 3 the requests go 2,
                    // then 3, then no more.
                    if (startPage != totalPage) {
                        startPage += 1
                        mViewModel.getCustomerOrderHistoryPaginated(
                            arguments?.getString("userId")!!.toInt(),
                            startPage,
                            SessionManager.getOrganizationId(activity!!)
                        )
                    }
                }

            })

        }
        view.findViewById<EditText>(R.id.etItemSearch)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                    // A non-empty query filters; an empty one restores all loaded orders.
                    if (!s.isNullOrEmpty()) {
                        var filteredData = ArrayList<OrderHistory.Order>()
                        // The adapter's list is "brand" itself, so filter from the full order list
                        orders.forEach {
                            // Matches only the first product's name, ignoring case, so "sam"
                            // matches "Samsung Galaxy".
                            if (it.products!![0].product_name.contains(s.toString(), true)) {
                                filteredData.add(it)
                            }

                        }
                        view.findViewById<RecyclerView>(R.id.brandList).run {
                            (adapter as OrderListAdapter).addData(filteredData)
                        }

                    } else {
                        view.findViewById<RecyclerView>(R.id.brandList).run {
                            (adapter as OrderListAdapter).addData(orders)
                        }
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
    }

    /**
     * Left empty; loading feedback here comes from the commonDialogProgress view.
     */
    override fun isProcessing(it: Boolean) {


    }

    /**
     * Shows a string-resource message as a short toast.
     */
    override fun showMessage(message: Int) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Layout that must contain closeBrand, commonTitle, brandList, etItemSearch and
     * commonDialogProgress, all of which this dialog looks up by id.
     */
    override fun getLayout(): Int = R.layout.dialog_common_list


    class OrderListAdapter(
        private val data: ArrayList<OrderHistory.Order> = ArrayList(),
        var mlistner: OrderCallbacks? = null,
        var dialog: Dialog
    ) : RecyclerView.Adapter<OrderListAdapter.OrderListViewHolder>() {

        /**
         * Replaces the contents rather than appending, so callers pass the full list they want
         * shown.
         */
        fun addData(data: ArrayList<OrderHistory.Order>) {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }

        /**
         * Swaps one order in place and redraws only that row.
         */
        fun updateItem(order: OrderHistory.Order, pos: Int) {
            with(data) {
                set(pos, order)
                notifyItemChanged(pos)
            }
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderListViewHolder =
            OrderListViewHolder(ViewUtils.inflate(parent, R.layout.item_order))

        override fun onBindViewHolder(holder: OrderListViewHolder, position: Int) =
            holder.bindOrderList(data[position], mlistner, dialog)

        override fun getItemCount(): Int = data.size

        class OrderListViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            /**
             * Reuses the item_order layout: the order id and image views are removed from layout
             * (gone), while the store, delivery, history and payment views keep their space but
             * are hidden (invisible).
             */
            fun bindOrderList(order: OrderHistory.Order, mlistner: OrderCallbacks?, dialog: Dialog) {

                with(itemView) {
                    customersName.text = "Order ID: " + order.transaction_id
                    // The count is the number of products, e.g. 3 products shows "#3 ITEMS".
                    noOfItems.text = "#" + order.products.size + " ITEMS"
                    ViewUtils.gone(orderId)
                    ViewUtils.gone(img_order)
                    ViewUtils.invisible(store)
                    ViewUtils.invisible(deliveryOption)
                    ViewUtils.invisible(statusHistory)
                    ViewUtils.invisible(paymentStatus)

                    setOnClickListener {
                        mlistner?.onOrderSelected(order)
                        dialog?.dismiss()
                    }
                    // The image and product label come only from the first product; with no
                    // products, productName keeps whatever it showed before.
                    if (order.products.isNotEmpty()) {
                        Glide.with(ViewUtils.getCtx(this))
                            .load(order.products[0].product_image)
                            .error(R.drawable.placeholder)
                            .into(img_order)
                        // Three attributes give name plus color from index 1 and storage from
                        // index 0, e.g. color "Black" and storage "64GB" gives "Phone
                        // (Black,64GB)... ".
                        if ((order.products[0].met_key_value?.size ?: 0) == 3) {
                            productName.text = order.products[0].product_name + " (" + (order.products[0].met_key_value?.get(
                                1
                            )?.color ?: "") + "," + (order.products[0].met_key_value?.get(0)?.storage ?: "") + ")... "

                        }  else {
                            // One attribute with a non-empty storage gives "Phone (64GB)..."; any
                            // other count, or an empty storage, gives just "Phone...".
                            if ((order.products[0].met_key_value?.size ?: 0) == 1) {
                                var storage = order.products[0].met_key_value?.get(0)?.storage
                                if (!storage.isNullOrEmpty()) {
                                    productName.text = order.products[0].product_name + " (" + (order.products[0].met_key_value?.get(
                                        0
                                    )?.storage ?: "") + ")..."
                                } else {
                                    productName.text = order.products[0].product_name + "..."

                                }

                            } else {
                                productName.text = order.products[0].product_name + "..."

                            }
                        }
                    }
                    status.text = order.status
                    store.text = "Store: " + order.city
                    try {
                        // A null status throws from the !! inside the try, so the card falls back
                        // to a white background.
                        btnAll.setCardBackgroundColor(Color.parseColor(getColorOfStatus(order.status!!)))

                    } catch (e: java.lang.Exception) {
                        btnAll.setCardBackgroundColor(Color.parseColor("#FFFFFF"))

                    }
                }
            }


            /**
             * Tests are made in order, ignoring case, and the first match wins, e.g. "Cancelled"
             * matches CANCEL and gives "#FF0000", "Delivered" matches DELIVER and gives "#FFFF00",
             * and an unknown status gives "#FFFFFF".
             */
            private fun getColorOfStatus(status: String) = if (status.contains("Ordered", true))
                "#87CEEB"
            else if (status.contains("HOLD", true) || status.contains("CANCEL", true) || status.contains(
                    "REJECTED",
                    true
                )
            )
                "#FF0000"
            else if (status.contains("BILLED", true) || status.contains("SHIPPED", true) || status.contains(
                    "DELIVER",
                    true
                )
            )
                "#FFFF00"
            else if (status.contains("COMPLETED", true))
                "#00FF00"
            else
                "#FFFFFF"

        }
    }
}
