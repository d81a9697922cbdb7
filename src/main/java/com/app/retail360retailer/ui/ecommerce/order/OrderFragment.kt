/*
 * Shows a retailer's order list filtered by brand, order status, date range and store, and lets
 * the user change an order's status or its payment status. Each brand, status and date change
 * writes into the fragment's fields and ends in loadOrders, which sends those fields to
 * EcommerceViewModel. The view model's LiveData answers come back through observers registered in
 * onActivityCreated and feed OrderListAdapter and OrderStatusAdapter. A status change runs through
 * a choice dialog and then a remarks dialog. That dialog's optional image goes through the gallery
 * result, compression and an upload before the update is sent. The host activity must implement
 * OrderCallback.
 */
package com.app.retail360retailer.ui.ecommerce.order

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CalendarView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.UpdatePaymentStatusRequest
import com.app.retail360retailer.base.BaseViewModelFragment
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.dayOfMonth
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.month
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.toDate
import com.app.retail360retailer.ext.year
import com.app.retail360retailer.ui.ecommerce.dashboard.EcomDashBoardActivity
import com.app.retail360retailer.ui.ecommerce.order.data.OrderList
import com.app.retail360retailer.ui.ecommerce.order.data.OrderStatusList
import com.app.retail360retailer.ui.ecommerce.order.data.OrderStatusList.OrderStatus
import com.app.retail360retailer.ui.ecommerce.order.data.RetailerStore
import com.app.retail360retailer.ui.ecommerce.order.data.UpdateOrderStatus
import com.app.retail360retailer.ui.ecommerce.products.data.BrandList
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.app.retail360retailer.utils.IntentUtil
import com.app.retail360retailer.utils.SessionManager
import com.app.retail360retailer.utils.compressImageFile
import com.bumptech.glide.Glide
import io.realm.Realm
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.toast
import org.jetbrains.anko.toast

class OrderFragment : BaseViewModelFragment<EcommerceViewModel>() {

    public override fun getLayout(): Int {
        return R.layout.fragment_order
    }

    public override fun getMenu(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProviders.of(this) scopes the view model to this fragment, so each fragment
        // instance gets its own EcommerceViewModel and its own LiveData streams.
        mViewModel = ViewModelProviders.of(this)[EcommerceViewModel::class.java]

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The store and city lookups started by the store filter answer here.
        mViewModel.getRetailerDtlsByLocIdResponse.observe(this, StoreObserver(this))
        mViewModel.getCitiesResponse.observe(this, CitiesObserver(this))

        with(mViewModel) {

            brandListResponse.observe(this@OrderFragment,
                Observer { data ->
                    data?.let {
                        // The list is rebuilt from scratch with an All entry (id 0) first and the
                        // server brands after it, so dialog indexes line up with brandList
                        // indexes. toInt throws if the stored organisation id is not numeric.
                        brandList.clear()
                        brandList.add(BrandList.Brand(0, "All", "",
                            SessionManager.getOrganizationId(context!!).toInt(), 0))
                        brandList.addAll(it.brand)
                        // This reopens the brand picker that asked for the data. The list now
                        // holds at least the All entry, so this second call shows the dialog
                        // instead of fetching again.
                        manageBrandClick()
                    }
                })


            getOrderStatusHistoryListResponse.observe(this@OrderFragment,
                Observer { data ->
                    if (data != null && data.historyList.isNotEmpty()) StatusHistoryDialogFragment
                        .newInstance(data.historyList)
                        .show(childFragmentManager, "history")
                    else toast("No Status Found")
                })

            getOrderListResponse.observe(this@OrderFragment,
                Observer { data ->
                    if (data != null && data.order.isNotEmpty()) {
                        // Each lookup uses requireView, which is valid here because
                        // onActivityCreated runs after onViewCreated has built the view.
                        requireView().findViewById<TextView>(R.id.noOrderFound)!!.gone()
                        requireView().findViewById<TextView>(R.id.listCount)!!.show()
                        requireView().findViewById<TextView>(R.id.listCount)!!.text =
                            "Total: ${data.order.size}"
                        orderAdapter.addData(data.order)
                    } else {
                        // An empty list goes to the adapter so that a null or empty answer does
                        // not leave the previous filter's orders on screen.
                        orderAdapter.addData(arrayListOf())
                        requireView().findViewById<TextView>(R.id.noOrderFound)!!.show()
                        requireView().findViewById<TextView>(R.id.listCount)!!.gone()
                        requireView().findViewById<TextView>(R.id.listCount)!!.text =
                            ""
                    }
                })

            updatePaymentStatusRequestResponse.observe(this@OrderFragment,
                Observer { data ->
                    data?.let {

                        // After a payment change, the status counts are fetched again because they
                        // may have shifted. The pair's first and second values then go to
                        // updateItem so only the changed row is redrawn.
                        mViewModel.getOrderStatusListWithNumbers(
                            SessionManager.getOrganizationId(
                                context!!
                            ), true
                        )
                        orderAdapter.updateItem(it.first, it.second)
                    } ?: run {
                        toast("Failed to update status")
                    }
                })

            updateOrderStatusResponse.observe(this@OrderFragment,
                Observer { data ->
                    data?.let {

                        // This does the same refresh as the payment observer. It reacts to the
                        // update sent from the remarks dialog's change button.
                        mViewModel.getOrderStatusListWithNumbers(
                            SessionManager.getOrganizationId(
                                context!!
                            ), true
                        )

                        orderAdapter.updateItem(it.first, it.second)
                    } ?: run {
                        toast("Failed to update status")
                    }
                })

            uploadFileResponse.observe(this@OrderFragment,
                Observer { data ->

                    remarksDialog?.let {
                        // The progress bar shown in onActivityResult is hidden on success and on
                        // failure alike.
                        it.findViewById<ProgressBar>(R.id.progress_bar)?.let { pb ->
                            pb.gone()
                        }
                    }

                    data?.let {
                        // Only the first returned path is kept, and it is sent with the status
                        // update when the change button is pressed. An empty responseList would
                        // throw here.
                        selectedImagePath = it.responseList[0].filePath
                    } ?: run {
                        // Clearing the path on failure makes a later status update carry no image
                        // instead of an older one.
                        selectedImagePath = ""
                        toast("Failed to add remark's Image")
                    }
                })

            getGetOrderStatusListResponse().observe(this@OrderFragment,
                Observer { data ->
                    data?.let {
                        val list = arrayListOf<OrderStatus>()
                        // The All entry's count is the sum of every status count. For example,
                        // counts 3 and 5 give All (8).
                        var orderCount = 0
                        it.orderStatus.forEach {
                            orderCount += it.count
                        }
                        list.add(OrderStatus(0, "All", orderCount))
                        list.addAll(it.orderStatus)
                        // The list saved here includes the All entry at index 0.
                        lifecycleScope.launch(Dispatchers.Main) {
                            saveOrderStatus(list)
                        }
                        // Passing the current selectedPos keeps the highlighted chip in place when
                        // the counts are refreshed.
                        statusAdapter.addData(list, statusAdapter.selectedPos)
                    }
                })
        }

        // The listener gets the fragment itself so it can reach the fragment's members.
        requireView().findViewById<TextView>(R.id.storeCityFilter)!!.setOnClickListener(CityFilterClickListener(this))
    }

    /**
     * type comes from the filter menu item's order value. 1 sets today to today, 2 sets yesterday
     * to yesterday, and any other value sets a range ending today and starting five days back.
     */
    fun manageRecentDateClick(type: Int) {
        val cal = Calendar.getInstance()
        when (type) {
            1 -> {
                startYear = cal.year
                startMonth = cal.month + 1
                startDay = cal.dayOfMonth
                endYear = cal.year
                endMonth = cal.month + 1
                endDay = cal.dayOfMonth
            }
            2 -> {
                // 86,400,000 ms is one day (24 × 60 × 60 × 1000).
                cal.timeInMillis = cal.timeInMillis - 86400000
                startYear = cal.year
                startMonth = cal.month + 1
                startDay = cal.dayOfMonth
                endYear = cal.year
                endMonth = cal.month + 1
                endDay = cal.dayOfMonth
            }
            else -> {
                // The end date is read before the calendar is moved back, so the end stays today.
                endYear = cal.year
                endMonth = cal.month + 1
                endDay = cal.dayOfMonth
                // 432,000,000 ms is five days (5 × 86,400,000). If today is the 12th, the start
                // becomes the 7th of the same month.
                cal.timeInMillis = cal.timeInMillis - 432000000
                startYear = cal.year
                startMonth = cal.month + 1
                startDay = cal.dayOfMonth
            }
        }
        // The labels are zero-padded for display, for example day 7 of month 3 shows as 07-03. The
        // fields themselves stay unpadded integers.
        requireView().findViewById<TextView>(R.id.startRange)!!.text =
            "${if (startDay < 10) "0$startDay" else "$startDay"}-${if (startMonth < 9) "0$startMonth" else "$startMonth"}-$startYear"
        requireView().findViewById<TextView>(R.id.endRange)!!.text =
            "${if (endDay < 10) "0$endDay" else "$endDay"}-${if (endMonth < 9) "0$endMonth" else "$endMonth"}-$endYear"

        // Every preset reloads straight away with the new range.
        loadOrders()
    }

    /**
     * The listener is set in onAttach and cleared in onDetach, so it is null whenever the fragment
     * is detached.
     */
    private var mListener: OrderCallback? = null

    /**
     * brandId 0 is the value used before any brand is picked.
     */
    private var brandId = 0
    private var orgId = ""

    private var startYear = 0
    private var startMonth = 0
    private var startDay = 0
    private var endYear = 0
    private var endMonth = 0
    private var endDay = 0
    /**
     * This is only sent by loadOrders for head office logins. Other logins use the session's store
     * id.
     */
    var store = "0"
    /**
     * NA stands for no status filter. Picking the All chip maps back to it.
     */
    private var mOrderStatus = "NA"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement OrderCallback fails at once with a
        // RuntimeException.
        if (context is OrderCallback) {
            mListener = context
        } else {
            throw RuntimeException("$context must have to implement OrderCallback")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle("Orders")

        // orgId is read once per view creation and reused by every loadOrders call.
        orgId = SessionManager.getOrganizationId(context!!)

        Glide.with(context!!)
            .load(SessionManager.getLogo(context!!))
            .placeholder(R.drawable.iaccount)
            .error(R.drawable.iaccount)
            .into(requireView().findViewById<ImageView>(R.id.user_logo)!!)

        requireView().findViewById<ImageView>(R.id.user_logo)!!.setOnClickListener {
            (activity as EcomDashBoardActivity?)?.let {
                it.openDrawer()
            }
        }

        // The plus button appears only for head office logins, where the flag reads 1. Its click
        // goes to the host through OrderCallback.
        if (SessionManager.getIs_head_office_login(activity!!) == "1") {
            requireView().findViewById<ImageButton>(R.id.plus_btn)!!.show()
        } else {
            requireView().findViewById<ImageButton>(R.id.plus_btn)!!.gone()
        }

        requireView().findViewById<ImageButton>(R.id.plus_btn)!!.setOnClickListener {
            mListener?.onPlusButtonClick()
        }

        requireView().findViewById<TextView>(R.id.brandFilter)!!.setOnClickListener {
            manageBrandClick()
        }

        requireView().findViewById<ImageButton>(R.id.search_btn)!!.setOnClickListener {
            context!!.startActivity<SearchOrderActivity>()
        }

        with(requireView().findViewById<RecyclerView>(R.id.orderList)!!) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // Row callbacks, in order: open the order, change its status, show its status history,
            // and change its payment status. The two change callbacks first load the locally
            // stored statuses in a coroutine and then open their dialogs.
            adapter = OrderListAdapter(
                arrayListOf(),
                ::manageOrderClick,
                { order, position ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        manageOrderStatusChange(order, position,
                            RealmOperations.getLocalOrderStatus())
                    }
                },
                mViewModel::getOrderStatusHistoryList,
                { order, position, textview ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        managePaymentStatusChange(order, position,
                            RealmOperations.getLocalOrderStatus(), textview)
                    }
                }
            )
        }

        with(requireView().findViewById<RecyclerView>(R.id.statusList)!!) {
            setHasFixedSize(false)
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // A chip tap sets the status filter and reloads. The adapter itself handles moving the
            // highlight.
            adapter = OrderStatusAdapter(itemClick = {
                mOrderStatus = if (it.order_status == "All") "NA" else it.order_status
                loadOrders()
            })
        }

        val cal = Calendar.getInstance()

        // Both ends of the range start at today, with the month stored as cal.month plus one.
        startYear = cal.year
        startMonth = cal.month + 1
        startDay = cal.dayOfMonth
        endYear = startYear
        endMonth = startMonth
        endDay = startDay

        requireView().findViewById<TextView>(R.id.startRange)!!.text = "$startDay-$startMonth-$startYear"
        requireView().findViewById<TextView>(R.id.endRange)!!.text = "$endDay-$endMonth-$endYear"

        requireView().findViewById<TextView>(R.id.startRange)!!.setOnClickListener {
            manageStartCalender()
        }

        requireView().findViewById<TextView>(R.id.endRange)!!.setOnClickListener {
            manageEndCalender()
        }

        // Before any network answer, the chips are filled from the local status cache and
        // brandList is set to the locally built list.
        lifecycleScope.launch(Dispatchers.Main) {
            statusAdapter.addData(RealmOperations.getLocalOrderStatus(), statusAdapter.selectedPos)
            brandList = getBrandFromLocal()
        }

        with(requireView()) {
            findViewById<ImageButton>(R.id.filterByDate)!!.setOnClickListener {
                PopupMenu(context, it).apply {
                    inflate(R.menu.menu_filter_orders)
                    setOnMenuItemClickListener { item ->
                        manageRecentDateClick(item.order)
                        true
                    }
                }.show()
            }
        }
    }

    /**
     * This holds the server path of the image uploaded for the current remarks dialog. It is empty
     * when no image was uploaded.
     */
    private var selectedImagePath = ""

    private var remarksDialog: Dialog? = null
    /**
     * Opens the remarks dialog for the status picked in manageOrderStatusChange. Sending the
     * update is left to the dialog's change button, so the remarks and the optional image can be
     * added first.
     */
    private fun askForRemarksAndImage(status: String, order: OrderList.Order, position: Int) {
        // The path is reset so an image uploaded for an earlier dialog is never attached to this
        // order.
        selectedImagePath = ""
        remarksDialog = Dialog(context!!).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_remarks_with_image)
            setCanceledOnTouchOutside(false)

            // The width is 99% of the screen, for example 1080 px gives 1069 (1069.2 truncated).
            window?.setLayout(
                (resources.displayMetrics.widthPixels.times(0.99)).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val etRemarks = findViewById<EditText>(R.id.etRemarks)!!

            findViewById<TextView>(R.id.cancel_dialog)?.setOnClickListener {
                remarksDialog!!.dismiss()
            }
            findViewById<TextView>(R.id.remarks)?.let {
                it.text = "Status: $status"
                it.setOnClickListener { }
            }

            findViewById<TextView>(R.id.btnAddImage)?.setOnClickListener {
                // The image then arrives through openGallery and onActivityResult. The upload
                // answer fills selectedImagePath.
                openGalleryWithPermissionCheck()
            }

            // If this is pressed before the upload answer arrives, selectedImagePath is still
            // empty and the update goes out without an image.
            findViewById<TextView>(R.id.changeStatus)?.setOnClickListener {

                with(mViewModel) {
                    updateOrderStatus(
                        UpdateOrderStatus(
                            status,
                            selectedImagePath,
                            etRemarks.text.toString()
                        ), order, position
                    )
                    remarksDialog!!.dismiss()
                }
            }
        }

        remarksDialog!!.show()
    }


    /**
     * Offers the payment statuses from R.array.paymentStatus and sends the pick only when the
     * device is online.
     */
    internal fun managePaymentStatusChange(
        order: OrderList.Order,
        position: Int,
        localOrderStatus: ArrayList<OrderStatusList.OrderStatus>,
        textview: TextView
    ) {
        MaterialDialog(context!!).show {
            title(text = "Change Payment Status")
            // With waitForPositiveButton set, the selection callback runs only when Change is
            // pressed, not when a row is tapped.
            listItemsSingleChoice(res = R.array.paymentStatus,
                waitForPositiveButton = true, selection = { dialog, index, text ->
                    if (this@OrderFragment.context!!.hasConnection()) {
                        mViewModel.updatePaymentStatus(
                            UpdatePaymentStatusRequest().apply {
                                // The status code is the list index plus one, so the second entry
                                // (index 1) sends 2. The same number is passed to the view model
                                // alongside the request.
                                orderPaymentStatus = index + 1
                            },
                            order,
                            position,
                            index + 1
                        )
                    } else {
                        this@OrderFragment.context!!.toast("Please check your internet connection")
                    }
                })
            positiveButton(text = "Change", click = { })
            negativeButton(text = "Cancel", click = { })
        }
    }

    /**
     * Shows the order statuses to pick from. removeAt(0) drops the first entry in place, so the
     * caller's list is changed, and an empty list is left as it is.
     */
    internal fun manageOrderStatusChange(
        order: OrderList.Order,
        position: Int,
        localOrderStatus: ArrayList<OrderStatusList.OrderStatus>
    ) {
        val statuses = arrayListOf<String>()
        if (localOrderStatus.isNotEmpty()) localOrderStatus.removeAt(0)
        localOrderStatus.forEach {
            statuses.add(it.order_status)
        }
        // Change confirms the pick, and the chosen status text is carried on to the remarks
        // dialog.
        MaterialDialog(context!!).show {
            title(text = "Change Status")
            listItemsSingleChoice(items = statuses,
                waitForPositiveButton = true, selection = { dialog, index, text ->
                    askForRemarksAndImage(text.toString(), order, position)
                })
            positiveButton(text = "Change", click = { })
            negativeButton(text = "Cancel", click = { })
        }
    }

    private fun manageOrderClick(order: OrderList.Order) {
        // The whole order is passed under the key data to OrderViewActivity.
        context!!.startActivity<OrderViewActivity>("data" to order)
    }

    /**
     * Index 0 is the All entry whenever the list comes from the brand observer or
     * getBrandFromLocal.
     */
    private var brandList = arrayListOf<BrandList.Brand>()

    private fun onBrandClick(brand: BrandList.Brand) {
        requireView().findViewById<TextView>(R.id.brandFilter)!!.text = "Brand: ${brand.brandName}"
        brandId = brand.meta_key_value_id
        loadOrders()
    }

    /**
     * An empty list triggers a fetch, and the brand observer calls back into this method once data
     * arrives. Otherwise a picker is shown whose names are built in brandList order, so the chosen
     * index maps straight back to a brand.
     */
    private fun manageBrandClick() {
        if (brandList.isEmpty()) {
            mViewModel.getBrandListByOrganisationId()
        } else {
            val brands = arrayListOf<String>()

            brandList.forEach {
                brands.add(it.brandName)
            }

            MaterialDialog(context!!).show {
                title(text = "Select Brand")
                // Without waiting for a positive button, tapping a brand applies it and reloads
                // immediately.
                listItemsSingleChoice(items = brands,
                    waitForPositiveButton = false, selection = { dialog, index, text ->
                        onBrandClick(brandList[index])
                    })
            }
        }
    }

    /**
     * Shows a calendar popup for the start date. The popup is focusable (last constructor
     * argument), so it takes touches until it is dismissed.
     */
    private fun manageStartCalender() {
        val dialog =
            PopupWindow(view!!.findViewById<TextView>(R.id.startRange),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val layout =
            layoutInflater.inflate(R.layout.dialog_datepicker, null, false)
        dialog.contentView = layout
        val datePicker = layout.findViewById<CalendarView>(R.id.datePicker)!!
        // The stored date is formatted as yyyy-MM-dd and parsed to milliseconds, because
        // CalendarView.date takes epoch millis.
        datePicker.date = "$startYear-${if (startMonth < 9)
            "0$startMonth" else "$startMonth"}-${if (startDay < 10) "0$startDay" else "$startDay"}"
            .toDate("yyyy-MM-dd").time
        // These hold the current start date until the user changes the date. Pressing OK without
        // a change keeps it.
        var tempYear = startYear
        var tempMonth = startMonth
        var tempDay = startDay
        datePicker.setOnDateChangeListener { _, year, month, dayOfMonth ->
            tempYear = year
            // CalendarView reports months from zero, so one is added to match the fields.
            tempMonth = month + 1
            tempDay = dayOfMonth
        }
        layout.findViewById<TextView>(R.id.cancelDatePicker)!!.setOnClickListener {
            dialog.dismiss()
        }
        layout.findViewById<TextView>(R.id.okDatePicker)!!.setOnClickListener {
            // The fields change only on OK, so Cancel leaves the range and the list untouched.
            startYear = tempYear
            startMonth = tempMonth
            startDay = tempDay

            requireView().findViewById<TextView>(R.id.startRange)!!.text = "${if (startDay < 10) "0$startDay" else "$startDay"}-${if (startMonth < 9) "0$startMonth" else "$startMonth"}-$startYear"
            loadOrders()
            dialog.dismiss()
        }
        dialog.showAsDropDown(view!!.findViewById<TextView>(R.id.startRange))
    }

    /**
     * Mirrors manageStartCalender for the end of the range, using the same layout and the same OK
     * and Cancel rules.
     */
    private fun manageEndCalender() {
        val dialog =
            PopupWindow(view!!.findViewById<TextView>(R.id.startRange),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val layout =
            layoutInflater.inflate(R.layout.dialog_datepicker, null, false)
        dialog.contentView = layout
        val datePicker = layout.findViewById<CalendarView>(R.id.datePicker)!!
        datePicker.date = "$endYear-${if (endMonth < 9)
            "0$endMonth" else "$endMonth"}-${if (endDay < 10) "0$endDay" else "$endDay"}"
            .toDate("yyyy-MM-dd").time
        // The temporaries start from the stored end date, so OK without a change keeps it.
        var tempYear = endYear
        var tempMonth = endMonth
        var tempDay = endDay
        datePicker.setOnDateChangeListener { _, year, month, dayOfMonth ->
            tempYear = year
            tempMonth = month + 1
            tempDay = dayOfMonth
        }
        layout.findViewById<TextView>(R.id.cancelDatePicker)!!.setOnClickListener {
            dialog.dismiss()
        }
        layout.findViewById<TextView>(R.id.okDatePicker)!!.setOnClickListener {
            // Only OK commits the end date and reloads the list.
            endYear = tempYear
            endMonth = tempMonth
            endDay = tempDay

            requireView().findViewById<TextView>(R.id.endRange)!!.text = "${if (endDay < 10) "0$endDay" else "$endDay"}-${if (endMonth < 9) "0$endMonth" else "$endMonth"}-$endYear"
            loadOrders()
            dialog.dismiss()
        }
        dialog.showAsDropDown(view!!.findViewById<TextView>(R.id.startRange))
    }

    private var startDate = Date()
    private var endDate = Date()


    /**
     * Shows or hides the order list's progress bar according to the loading flag.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            requireView().findViewById<ProgressBar>(R.id.orderProgress)!!.show()
        } else {
            requireView().findViewById<ProgressBar>(R.id.orderProgress)!!.gone()
        }
    }

    /**
     * This runs on every start, so coming back from the order view or the search screen refetches
     * the list and the counts. When offline, nothing is requested.
     */
    override fun onStart() {
        super.onStart()

        if (context!!.hasConnection()) {
            with(mViewModel) {
                loadOrders()

                getOrderStatusListWithNumbers(
                    SessionManager.getOrganizationId(
                        context!!
                    ), false
                )
            }
        }
    }

    /**
     * The dates are sent unpadded, for example day 7 of month 3 goes out as year-3-7.
     */
    fun loadOrders() {
        Log.d(
            "TAG",
            "$brandId $orgId $mOrderStatus ($startYear-$startMonth-$startDay) ($endYear-$endMonth-$endDay) store: $store"
        )

        // Head office logins request the list for the selected store; other logins request the
        // session's store.
        mViewModel.getOrderList(
            brandId,
            orgId,
            mOrderStatus,
            "$startYear-$startMonth-$startDay",
            "$endYear-$endMonth-$endDay",
            if (SessionManager.getIs_head_office_login(activity!!) == "1") store
            else SessionManager.getretail_storeId(activity!!).toString()
        )
    }

    /**
     * The adapter is looked up from the view on each access, so it is only reachable while the
     * view exists.
     */
    private val orderAdapter: OrderListAdapter
        get() = requireView().findViewById<RecyclerView>(R.id.orderList)!!.adapter as OrderListAdapter

    private val statusAdapter: OrderStatusAdapter
        get() = requireView().findViewById<RecyclerView>(R.id.statusList)!!.adapter as OrderStatusAdapter

    /**
     * Builds, on the IO dispatcher, a brand list holding just the All entry, and returns it to the
     * calling coroutine.
     */
    suspend fun getBrandFromLocal(): ArrayList<BrandList.Brand> {
        return withContext(Dispatchers.IO) {
            val realm = Realm.getDefaultInstance()
            val brand = arrayListOf<BrandList.Brand>()

            brand.add(
                BrandList.Brand(0, "All", "",
                    SessionManager.getOrganizationId(context!!).toInt(), 0)
            )

            realm.executeTransaction { }
            realm.close()

            brand
        }
    }

    /**
     * Shows the order statuses as horizontal chips with one highlighted selection. It owns its
     * data list, which addData replaces wholesale.
     */
    class OrderStatusAdapter(
        private val data: ArrayList<OrderStatus> = arrayListOf(),
        private val itemClick: (OrderStatus) -> Unit
    ) :
        RecyclerView.Adapter<OrderStatusAdapter.ViewHolder>() {

        /**
         * Only this adapter writes the field, on addData and on taps. Callers read it to keep the
         * highlight across refreshes.
         */
        var selectedPos = 0
            private set

        /**
         * The highlight defaults to index 0 unless a position is given.
         */
        fun addData(newData: List<OrderStatus>, selected: Int = 0) {
            data.clear()
            data.addAll(newData)
            selectedPos = selected
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.item_order_status))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindStatus(data[position])
            if (selectedPos == position) {
                holder.itemView.findViewById<CardView>(R.id.btnStatus)!!.setCardBackgroundColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.order_selected_color
                    )
                )
            } else {
                holder.itemView.findViewById<CardView>(R.id.btnStatus)!!.setCardBackgroundColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.order_unselected_color
                    )
                )
            }
            holder.itemView.findViewById<CardView>(R.id.btnStatus)!!.setOnClickListener {
                // The whole range is rebound so the previously highlighted chip returns to the
                // unselected colour.
                selectedPos = position
                itemClick(data[position])
                notifyItemRangeChanged(0, data.size)
            }
        }

        override fun getItemCount(): Int = data.size

        class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindStatus(status: OrderStatus) {
                // Counts are shown only to head office logins, for example a status with count 4
                // reads as the name followed by (4).
                if (SessionManager.getIs_head_office_login(itemView.ctx) == "1") {
                    itemView.findViewById<TextView>(R.id.statusText)!!.text =
                        "${status.order_status} (${status.count})"
                } else {
                    itemView.findViewById<TextView>(R.id.statusText)!!.text = "${status.order_status}"

                }
            }
        }
    }

    override fun showMessage(messageResId: Int) {
        toast(messageResId)
    }

    fun openGallery() {
        // Request code 1002 is the one onActivityResult checks for.
        startActivityForResult(IntentUtil.getPickImageIntent(context!!), 1002)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The code and results are passed on to the two-argument overload.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            // Any failure inside the coroutine is printed instead of crashing the app.
            val handler = CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
            }
            GlobalScope.launch(Dispatchers.Main + handler) {
                // When the result carries no Uri, the image is read from IntentUtil.mImagePath and
                // imageUri, and that path is kept. Otherwise the returned Uri is stored and
                // compressImageFile's return value becomes the path.
                val returnPath = if (data?.data == null) {
                    val imagePath = IntentUtil.mImagePath ?: ""
                    context!!.compressImageFile(imagePath, uri = IntentUtil.imageUri!!)
                    imagePath
                } else {
                    IntentUtil.imageUri = data.data
                    context!!.compressImageFile(IntentUtil.imageUri?.path!!, false, IntentUtil.imageUri!!)
                }
                val file = File(returnPath)
                // The Uri is rebuilt from the final file so the dialog's label shows that file's
                // name.
                IntentUtil.imageUri = Uri.fromFile(file)
                remarksDialog?.let {
                    it.findViewById<TextView>(R.id.filePath)?.let {
                        it.text = IntentUtil.imageUri?.lastPathSegment ?: ""
                    }
                }

                if (context!!.hasConnection()) {
                    remarksDialog?.let {
                        it.findViewById<ProgressBar>(R.id.progress_bar)?.let { pb ->
                            pb.show()
                        }
                    }
                    // The upload answer arrives in the uploadFileResponse observer, which hides
                    // this progress bar and stores the server path.
                    mViewModel.uploadPhoto(
                        SessionManager.getOrganizationId(context!!),
                        IntentUtil.createFormData(file)
                    )
                } else {
                    toast(R.string.err_internet)
                }
            }
        }
    }

    /**
     * The host activity implements this, and onAttach enforces it. It handles the plus button.
     */
    interface OrderCallback {
        fun onPlusButtonClick()
    }

    companion object {
        fun newInstance() = OrderFragment()
    }
}
