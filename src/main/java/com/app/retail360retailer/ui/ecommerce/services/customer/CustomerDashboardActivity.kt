/*
 * Runs a customer dashboard screen that loads summary counts for a chosen period, plus today's
 * customers, through EcommerceViewModel and shows them in counters and per-store lists. The label
 * txtOverviewType holds the chosen period. Picking a preset, or a custom start and end date, calls
 * the view model, and LiveData observers fill the counters and adapters when replies arrive. A
 * head-office login ("1" from SessionManager) picks organisation-wide calls instead of
 * store-scoped ones and decides which summary panels are shown. Tapping a panel or a store row
 * opens CustomerDashboardItemViewActivity with the label, a store id, a metric key and the custom
 * date bounds, while each start reloads the data when a connection exists.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.customer.StoreDatum
import com.app.retail360retailer.api.ecommerce.data.customer.StoreDatum__1
import com.app.retail360retailer.api.ecommerce.data.customer.StoreDatum__2
import com.app.retail360retailer.api.ecommerce.data.customer.StoreDatum__3
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.db.AppDatabase
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ext.color
import com.app.retail360retailer.ext.getDayOfMonth
import com.app.retail360retailer.ext.getMonth
import com.app.retail360retailer.ext.getYear
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.toPattern
import com.app.retail360retailer.ui.ecommerce.products.data.BrandList
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerList
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import java.util.Calendar
import java.util.Locale
import kotlinx.android.synthetic.main.activity_customer_dashboard.*
import kotlinx.android.synthetic.main.item_storematrices.view.count
import kotlinx.android.synthetic.main.item_today_customer.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast
import org.threeten.bp.LocalDate
import org.threeten.bp.Period

/**
 * Screen controller that also implements FilterCallback, so the filter sheet opened from
 * filterCustomerList reports back through onApply and onCancel.
 */
class CustomerDashboardActivity : BaseViewModelActivity<EcommerceViewModel>(), FilterCallback {

    /**
     * Bounds of the last custom range as "year-month-day" strings. They are set only when an end
     * date is picked in askForEndDate, are empty until then, and stay unchanged when a preset
     * period is chosen later. Every detail launch passes whatever values are stored here.
     */
    private var startBusinessDate = ""
    private var endBusinessDate = ""
    var flag:Int=0

    override fun getThemeType(): ThemeType
       = ThemeType.NO_ACTION_BAR

    override fun getLayout(): Int
       = R.layout.activity_customer_dashboard

    override fun getMenu(): Int
       = 0

    /**
     * Sets up the view model, the observers, the click handlers and the recycler adapters. The
     * adapter getters used by the metrics observer cast the adapters assigned further down, so
     * those assignments must happen before any metrics reply is handled.
     */
    override fun bindViews(savedInstanceState: Bundle?) {
        // ViewModelProviders.of(this) scopes the view model to this activity, so the same instance
        // and its LiveData survive configuration changes.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)

        back.setOnClickListener {
            onBackPressed()
        }

        // Each brand response is written to the local database off the main thread; a null
        // response is skipped. After a filter click (flag 1) the filter dialog opens.
        mViewModel.brandListResponse.observe(this, BrandListObserver(this))
        // The observer body is empty, so this response changes nothing on this screen.
        mViewModel.getRetailerDtlsByLocIdResponse.observe(this, Observer { })
        // Head-office logins see all six summary panels and get no panel click handlers. Any other
        // login hides the panels and instead gets click handlers on the ll_ rows, each opening the
        // detail list for its own metric key and the session's store id.
        if(SessionManager.getIs_head_office_login(this).equals("1",ignoreCase = true)){
            ViewUtils.show(totalcustomerdiv)
            ViewUtils.show(downloadeddiv)
            ViewUtils.show(nondownloadeddiv)
            ViewUtils.show(notificationdiv)
            ViewUtils.show(loggedInddiv)
            ViewUtils.show(demogivendiv)
        }else{
            ViewUtils.gone(totalcustomerdiv)
            ViewUtils.gone(downloadeddiv)
            ViewUtils.gone(nondownloadeddiv)
            ViewUtils.gone(notificationdiv)
            ViewUtils.gone(loggedInddiv)
            ViewUtils.gone(demogivendiv)


            // Every detail launch carries the same five extras: "filter" is the current label
            // lowercased with Locale.ROOT, then a store id, the metric key as "type", and the
            // custom bounds as "startdt" and "enddt". The bounds are empty strings until a custom
            // range has been picked.
            ll_customers.setOnClickListener {
                startActivity<CustomerDashboardItemViewActivity>(
                    "filter" to txtOverviewType.text.toString().toLowerCase(Locale.ROOT),
                    "storeId" to SessionManager.getretail_storeId(this).toString(),
                    "type" to "registation_data",
                    "startdt" to startBusinessDate,
                    "enddt" to endBusinessDate
                )
            }

            ll_downloadapp.setOnClickListener {
                startActivity<CustomerDashboardItemViewActivity>(
                    "filter" to txtOverviewType.text.toString().toLowerCase(Locale.ROOT),
                    "storeId" to SessionManager.getretail_storeId(this).toString(),
                    "type" to "total_login_user_from_registration_data",
                    "startdt" to startBusinessDate,
                    "enddt" to endBusinessDate
                )
            }

            ll_neverdownloadapp.setOnClickListener {
                startActivity<CustomerDashboardItemViewActivity>(
                    "filter" to txtOverviewType.text.toString().toLowerCase(Locale.ROOT),
                    "storeId" to SessionManager.getretail_storeId(this).toString(),
                    "type" to "total_never_login_user_from_registration_data",
                    "startdt" to startBusinessDate,
                    "enddt" to endBusinessDate
                )
            }

            ll_notification.setOnClickListener {
                startActivity<CustomerDashboardItemViewActivity>(
                    "filter" to txtOverviewType.text.toString().toLowerCase(Locale.ROOT),
                    "storeId" to SessionManager.getretail_storeId(this).toString(),
                    "type" to "notification_data",
                    "startdt" to startBusinessDate,
                    "enddt" to endBusinessDate
                )
            }
            ll_loggedInUser.setOnClickListener {
                startActivity<CustomerDashboardItemViewActivity>(
                    "filter" to txtOverviewType.text.toString().toLowerCase(Locale.ROOT),
                    "storeId" to SessionManager.getretail_storeId(this).toString(),
                    "type" to "loggedin_data",
                    "startdt" to startBusinessDate,
                    "enddt" to endBusinessDate
                )
            }
            ll_demogiven.setOnClickListener {
                startActivity<CustomerDashboardItemViewActivity>(
                    "filter" to txtOverviewType.text.toString().toLowerCase(Locale.ROOT),
                    "storeId" to SessionManager.getretail_storeId(this).toString(),
                    "type" to "demo_data",
                    "startdt" to startBusinessDate,
                    "enddt" to endBusinessDate
                )
            }
        }

        // The progress spinner is hidden even when the reply is null; on null the counters and
        // lists keep their previous contents.
        mViewModel.customerDashboardMatricssResponse.observe(this, androidx.lifecycle.Observer { data->
            ViewUtils.gone(overviewProgress)
            if (data!=null){
                // The mapping is as written: uniqueVisiter shows the logged-in count,
                // repeatVisitor the demo count, and appused and neverused the login and
                // never-login counts drawn from registration data.
                totalCustomers.text = data.responseList.registationData.totalCustomerCount.toString()
                uniqueVisiter.text = data.responseList.loggedinData.totalCustomerCount.toString()
                repeatVisitor.text = data.responseList.demoData.totalCustomerCount.toString()
                appused.text = data.responseList.total_login_user_from_registration_data.totalCustomerCount.toString()
                neverused.text = data.responseList.total_never_login_user_from_registration_data.totalCustomerCount.toString()
                // The notification total is not read from a total field but summed over the
                // per-store counts. Stores with 3 and 5 give "8", and an empty store list gives
                // "0".
                var sum=0
                for (i in data.responseList.notificationData.storeData){ sum += i?.customerCount!!}
                notificationSent.text = sum.toString()
                // Each addData replaces that list's rows, so a new period fully swaps every
                // per-store breakdown.
                getTotalCustomerListAdapter().addData(data.responseList.registationData.storeData)
                getNotificationSentListAdapter().addData(data.responseList.notificationData.storeData)
                getLoginstatusAdapter().addData(data.responseList.loggedinData.storeData)
                getDemoGivenAdapter().addData(data.responseList.demoData.storeData)
                getAppUsedAdapter().addData(data.responseList.total_login_user_from_registration_data.storeData)
                getNeverAppUsedAdapter().addData(data.responseList.total_never_login_user_from_registration_data.storeData)
            }
        })

        // A null reply leaves the spinner showing and the list unchanged. A reply whose customers
        // field is null clears the list, because an empty list is passed instead.
        mViewModel.getStaticFilteredCustomerResponse.observe(this, androidx.lifecycle.Observer { customer ->
            customer?.let {
                ViewUtils.gone(recentCustomerProgress)
                getAdapter().addData(it.customers ?: arrayListOf())
            }
        })

        // The coroutine runs on the main dispatcher, but the count query itself switches to IO
        // inside getBrandSizeFromLocal. Brands are requested only when the local table holds none,
        // so starts that find stored brands send no request.
        lifecycleScope.launch(Dispatchers.Main) {
            val brandSize = getBrandSizeFromLocal()
            if (brandSize == 0) {
                loadBrands()
            }
        }

        // Opens the customer list in search mode. sendNotification and onApply open the same
        // screen in notification mode and filter mode.
        searchInCustomers.setOnClickListener {
            startActivity<CustomerListActivity>(
                "mode" to StartMode.SEARCH.code
            )
        }

        filterCustomerList.setOnClickListener(
            FilterClickListener(this)
        )


        // Each summary list gets a fixed-size linear layout and an adapter. A tap on a row opens
        // the detail view for that store's retailerStoreStoreId, using the same metric key as the
        // matching summary panel.
        rv_totalcustomer.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = TotalCustomerListAdapter { mList->
                startActivity<CustomerDashboardItemViewActivity>(
                    "filter" to txtOverviewType.text.toString().toLowerCase(Locale.ROOT),
                    "storeId" to mList.retailerStoreStoreId.toString(),
                    "type" to "registation_data",
                    "startdt" to startBusinessDate,
                    "enddt" to endBusinessDate
                )
            }
        }

        rv_notificationsent.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = NotificationSentListAdapter { datum__1 ->

                startActivity<CustomerDashboardItemViewActivity>(
                    "filter" to txtOverviewType.text.toString().toLowerCase(Locale.ROOT),
                    "storeId" to datum__1.retailerStoreStoreId.toString(),
                    "type" to "notification_data",
                    "startdt" to startBusinessDate,
                    "enddt" to endBusinessDate
                )
            }
        }

        rv_loginStatus.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = LoginstatusAdapter { datum_2 ->
                startActivity<CustomerDashboardItemViewActivity>(
                    "filter" to txtOverviewType.text.toString().toLowerCase(Locale.ROOT),
                    "storeId" to datum_2.retailerStoreStoreId.toString(),
                    "type" to "loggedin_data",
                    "startdt" to startBusinessDate,
                    "enddt" to endBusinessDate
                )

            }
        }

        rv_demogiven.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = DemoGivenAdapter { datum_3 ->
                startActivity<CustomerDashboardItemViewActivity>(
                    "filter" to txtOverviewType.text.toString().toLowerCase(Locale.ROOT),
                    "storeId" to datum_3.retailerStoreStoreId.toString(),
                    "type" to "demo_data",
                    "startdt" to startBusinessDate,
                    "enddt" to endBusinessDate
                )
            }
        }

        rv_appused.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = AppUsedAdapter { datum_3 ->
                startActivity<CustomerDashboardItemViewActivity>(
                    "filter" to txtOverviewType.text.toString().toLowerCase(Locale.ROOT),
                    "storeId" to datum_3.retailerStoreStoreId.toString(),
                    "type" to "total_login_user_from_registration_data",
                    "startdt" to startBusinessDate,
                    "enddt" to endBusinessDate
                )
            }
        }

        rv_neverused.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = NeverAppUsedAdapter { datum_3 ->
                startActivity<CustomerDashboardItemViewActivity>(
                    "filter" to txtOverviewType.text.toString().toLowerCase(Locale.ROOT),
                    "storeId" to datum_3.retailerStoreStoreId.toString(),
                    "type" to "total_never_login_user_from_registration_data",
                    "startdt" to startBusinessDate,
                    "enddt" to endBusinessDate
                )
            }
        }

        // A tap on one of today's customers passes the whole Customer object as "data" to the
        // detail screen.
        todayCustomerList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = CustomerListAdapter {customer ->
                startActivity<CustomerDetailViewActivity>(
                    "data" to customer
                )
            }
        }

        sendNotification.setOnClickListener {
            startActivity<CustomerListActivity>(
                "mode" to StartMode.NOTIFICATION.code
            )
        }

        // The screen starts on the TODAY preset. onStart reads this label back to choose which
        // period to load.
        txtOverviewType.text = (DashboardFilterType.TODAY.type)
        txtOverviewType.setOnClickListener {
            showOverViewDialog()
        }

        addCustomerFab.setOnClickListener {
            startActivity<AddCustomerActivity>()
        }
    }

    /**
     * Order matters: showOverViewDialog maps the picked index back to a type by position, so index
     * 5 must stay CUSTOM.
     */
    private val typeList = arrayListOf(
        DashboardFilterType.TODAY.type,
        DashboardFilterType.YESTERDAY.type,
        DashboardFilterType.LAST_7_DAY.type,
        DashboardFilterType.THIS_MONTH.type,
        DashboardFilterType.LIFE_TIME.type,
        DashboardFilterType.CUSTOM.type)


    /**
     * With waitForPositiveButton set to false, the callback fires as soon as an item is tapped. A
     * preset updates the label and loads at once. CUSTOM leaves the label alone, because
     * askForEndDate writes the range into it only after both dates are picked, so cancelling
     * either picker keeps the old label and data.
     */
    private fun showOverViewDialog() {
        MaterialDialog(this)
            .title(text = "Select Filter")
            .listItemsSingleChoice(items = typeList,waitForPositiveButton = false) { _, index, _ ->
                when (index) {
                    0 -> {
                        txtOverviewType.text =DashboardFilterType.TODAY.type
                        showDashboardDtls(DashboardFilterType.TODAY.type)
                    }
                    1 -> {
                        txtOverviewType.text =DashboardFilterType.YESTERDAY.type
                        showDashboardDtls(DashboardFilterType.YESTERDAY.type)
                    }
                    2 -> {
                        txtOverviewType.text =DashboardFilterType.LAST_7_DAY.type
                        showDashboardDtls(DashboardFilterType.LAST_7_DAY.type)
                    }
                    3 -> {
                        txtOverviewType.text =DashboardFilterType.THIS_MONTH.type
                        showDashboardDtls(DashboardFilterType.THIS_MONTH.type)
                    }
                    4 -> {
                        txtOverviewType.text =DashboardFilterType.LIFE_TIME.type
                        showDashboardDtls(DashboardFilterType.LIFE_TIME.type)
                    }
                    5 -> {
                        showDashboardDtls(DashboardFilterType.CUSTOM.type)
                    }
                }
            }.show()
    }

    /**
     * When online, requests brands from the server; the reply arrives through brandListResponse,
     * whose observer stores it. Offline, it only shows the no-internet toast.
     */
    fun loadBrands() {
        if (hasConnection(this)) {
            mViewModel.getBrandListByOrganisationId()
        } else {
            toast(R.string.err_internet)
        }
    }



    /**
     * Inserts on the IO dispatcher so the calling thread is not blocked; it must be called from a
     * coroutine.
     */
    suspend fun saveBrandsIntoLocalDB(brand: List<BrandList.Brand>) {
        withContext(Dispatchers.IO) {
            AppDatabase.getInstance().brandDao().insertAll(brand)
        }
    }

    /**
     * Counts stored brands on the IO dispatcher and resumes the caller with the number; a result
     * of 0 is what triggers loadBrands in bindViews.
     */
    suspend fun getBrandSizeFromLocal(): Int {
        return withContext(Dispatchers.IO) {
            AppDatabase.getInstance().brandDao().getBrandCount()
        }
    }

    /**
     * Called when the filter sheet is applied. The chosen FilterOption is printed to standard
     * output and passed as "key" to the customer list in filter mode.
     */
    override fun onApply(filterKey: FilterOption) {
        System.out.println(filterKey)
        startActivity<CustomerListActivity>(
            "mode" to StartMode.FILTER.code,
            "key" to filterKey
        )
    }

    /**
     * Cancelling the filter sheet does nothing on this screen.
     */
    override fun onCancel() {

    }

    /**
     * isProcessing and showMessage have empty bodies, so loading states and message ids reported
     * to them are not shown here.
     */
    override fun isProcessing(isLoading: Boolean) {

    }

    override fun showMessage(messageResId: Int) {

    }


    /**
     * Runs on every start, including returns from the detail screens, so counts and today's list
     * refresh each time. An offline start loads nothing and shows no toast. The label, lowercased
     * with the default locale, is passed as the period type.
     */
    override fun onStart() {
        super.onStart()
        if (hasConnection(this)) {
            showDashboardDtls(txtOverviewType.text.toString().toLowerCase(Locale.getDefault()))
            loadTodayCustomerData()
        }
    }
    /**
     * First step of a custom range: a date picker opening on today. The chosen start is not stored
     * yet; it is handed to askForEndDate.
     */
    private fun askForDate() {
        toast("Select Start Date")
        val currentDate = Calendar.getInstance()
        DatePickerDialog(this, R.style.DatePickerTheme, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val tempStartDate = "$year-${month + 1}-$dayOfMonth"
            askForEndDate(tempStartDate)
        }, currentDate.getYear(), currentDate.getMonth(), currentDate.getDayOfMonth()).apply {
            // The buttons are styled after show() because an AlertDialog creates its buttons only
            // when shown; before that, getButton returns null. A background color of 0 is fully
            // transparent.
            show()
            with(this) {
                getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(this@CustomerDashboardActivity.color(R.color.order_selected_color))
                getButton(DatePickerDialog.BUTTON_POSITIVE).setBackgroundColor(0)
                getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(this@CustomerDashboardActivity.color(R.color.order_unselected_color))
                getButton(DatePickerDialog.BUTTON_NEGATIVE).setBackgroundColor(0)
            }
        }
    }

    /**
     * Second step of a custom range. The picker opens on today with the earliest selectable day
     * set to the start date. On a pick it stores both bounds, shows them in the label and requests
     * custom-range metrics.
     */
    private fun askForEndDate(tempStartDate: String) {
        toast("Select End Date")
        val currentDate = Calendar.getInstance()
        DatePickerDialog(this, R.style.DatePickerTheme, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            startBusinessDate = tempStartDate
            endBusinessDate = "$year-${month + 1}-$dayOfMonth"
            // Both bounds are parsed back as yyyy-MM-dd and shown as "dd MMM yyyy to dd MMM yyyy",
            // which replaces the preset name in the label.
            txtOverviewType.text = "${ViewUtils.toDate(startBusinessDate, "yyyy-MM-dd").toPattern("dd MMM yyyy")} to ${ViewUtils.toDate(endBusinessDate, "yyyy-MM-dd").toPattern("dd MMM yyyy")}"
            overviewProgress?.let { ViewUtils.show(it) }
            if (hasConnection(this)) {
                if (SessionManager.getIs_head_office_login(this).equals("1",ignoreCase = true)) {
                    // The period key is the fixed, already encoded "custom%20date", and the picked
                    // bounds are sent in place of the "NA" used for presets.
                    mViewModel.getCustomerDashboardMatrics("custom%20date", SessionManager.getOrganizationId(this), startBusinessDate, endBusinessDate)
                } else {
                    mViewModel.getCustomerDashboardMatricsByStore("custom%20date", SessionManager.getOrganizationId(this),SessionManager.getretail_storeId(this), startBusinessDate, endBusinessDate)
                }
            } else {
                toast(R.string.err_internet)
            }
        }, currentDate.getYear(), currentDate.getMonth(), currentDate.getDayOfMonth()).apply {

            // The end date cannot be earlier than the selected start date
            currentDate.time = ViewUtils.toDate(tempStartDate, "yyyy-MM-dd")
            // The calendar is reused only after the constructor has read today's year, month and
            // day, so changing it moves the lower limit but not the initial selection.
            datePicker.minDate = currentDate.timeInMillis

            show()
            with(this) {
                getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(this@CustomerDashboardActivity.color(R.color.order_selected_color))
                getButton(DatePickerDialog.BUTTON_POSITIVE).setBackgroundColor(0)
                getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(this@CustomerDashboardActivity.color(R.color.order_unselected_color))
                getButton(DatePickerDialog.BUTTON_NEGATIVE).setBackgroundColor(0)
            }
        }
    }



    /**
     * Single entry point for loading metrics. CUSTOM goes to the two-step date pickers. Any other
     * type is requested at once, with spaces encoded as %20 and lowercased ("A B" becomes "a%20b")
     * and "NA" for both bounds. Head office uses the organisation call; other logins also send the
     * session's store id.
     */
    private fun showDashboardDtls(type:String) {

        if (type == DashboardFilterType.CUSTOM.type) {
            askForDate()
        } else {
            ViewUtils.show(overviewProgress)
            if (hasConnection(this)) {
                if (SessionManager.getIs_head_office_login(this).equals("1",ignoreCase = true)) {
                    mViewModel.getCustomerDashboardMatrics(type.replace(" ", "%20").toLowerCase(), SessionManager.getOrganizationId(this),"NA","NA")
                } else {
                    mViewModel.getCustomerDashboardMatricsByStore(type.replace(" ", "%20").toLowerCase(), SessionManager.getOrganizationId(this),SessionManager.getretail_storeId(this),"NA","NA")
                }
            } else {
                toast(R.string.err_internet)
            }
        }
    }

    /**
     * Always asks for the TODAY set, whatever the dashboard label says. It is scoped to the
     * organisation or the store by the same head-office rule, and the reply arrives through
     * getStaticFilteredCustomerResponse.
     */
    private fun loadTodayCustomerData() {
        ViewUtils.show(recentCustomerProgress)
        if (hasConnection(this)) {
            if (SessionManager.getIs_head_office_login(this).equals("1",ignoreCase = true)) {
                // The lowercased TODAY type is sent as the static filter name together with the
                // organisation id.
                mViewModel.getCustomerByStaticFilter(DashboardFilterType.TODAY.type.toLowerCase(), SessionManager.getOrganizationId(this))
            } else {
                mViewModel.getCustomerByStaticFilterByStore(DashboardFilterType.TODAY.type.toLowerCase(), SessionManager.getOrganizationId(this),SessionManager.getretail_storeId(this))
            }
        } else {
            toast(R.string.err_internet)
        }
    }

    /**
     * These getters cast the adapter on every call. The casts hold because bindViews assigns
     * exactly these adapter types to these lists.
     */
    private fun getTotalCustomerListAdapter(): TotalCustomerListAdapter {
        return rv_totalcustomer.adapter as TotalCustomerListAdapter
    }


    private fun getNotificationSentListAdapter(): NotificationSentListAdapter {
        return rv_notificationsent.adapter as NotificationSentListAdapter
    }

    private fun getLoginstatusAdapter(): LoginstatusAdapter {
        return rv_loginStatus.adapter as LoginstatusAdapter
    }

    private fun getDemoGivenAdapter(): DemoGivenAdapter {
        return rv_demogiven.adapter as DemoGivenAdapter
    }

    private fun getAppUsedAdapter(): AppUsedAdapter {
        return rv_appused.adapter as AppUsedAdapter
    }

    private fun getNeverAppUsedAdapter(): NeverAppUsedAdapter {
        return rv_neverused.adapter as NeverAppUsedAdapter
    }

    private fun getAdapter(): CustomerListAdapter {
        return todayCustomerList.adapter as CustomerListAdapter
    }

    /**
     * Shows per-store registration counts. All six store adapters share one pattern: a backing
     * list that addData replaces, rows inflated from item_storematrices, and a click callback that
     * receives the row's item.
     */
    class TotalCustomerListAdapter(private val data: ArrayList<StoreDatum> = arrayListOf(),private val itemClick: (StoreDatum) -> Unit) : RecyclerView.Adapter<TotalCustomerListAdapter.CustomerListViewHolder>() {
        /**
         * Clears and then copies, so the adapter keeps its own list and signals a full refresh.
         * Passing an empty list removes every row.
         */
        fun addData(mData:List<StoreDatum>){
            data.clear()
            data.addAll(mData)
            notifyDataSetChanged()
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerListViewHolder {
            return CustomerListViewHolder(
                ViewUtils.inflate(
                    parent,
                    R.layout.item_storematrices
                )
            )
        }
        override fun onBindViewHolder(holder: CustomerListViewHolder, position: Int) {
            // The click handler reads data[position] using the position captured when the row was
            // bound.
            holder.bindCustomer(data[position])
            holder.itemView.setOnClickListener {
                itemClick(data[position])
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        class CustomerListViewHolder(v: View) : RecyclerView.ViewHolder(v) {


            /**
             * Shows the text before the first comma of the address, so "A, B" shows "A", and an
             * address without a comma is shown whole. count shows customerCount as text.
             */
            fun bindCustomer(customer: StoreDatum) = with(itemView) {
                name.text = customer.address.split(",")[0]
                count.text = customer.customerCount.toString()
            }
        }
    }


    /**
     * Works like TotalCustomerListAdapter but holds notification rows (StoreDatum__1). The
     * observer also sums these same items for the notification total.
     */
    class NotificationSentListAdapter(private val data: ArrayList<StoreDatum__1> = arrayListOf(),private val itemClick: (StoreDatum__1) -> Unit) : RecyclerView.Adapter<NotificationSentListAdapter.CustomerListViewHolder>() {
        fun addData(mData:List<StoreDatum__1>){
            data.clear()
            data.addAll(mData)
            notifyDataSetChanged()
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerListViewHolder {
            return CustomerListViewHolder(
                ViewUtils.inflate(
                    parent,
                    R.layout.item_storematrices
                )
            )
        }
        override fun onBindViewHolder(holder: CustomerListViewHolder, position: Int) {
            holder.bindCustomer(data[position])
            holder.itemView.setOnClickListener {
                itemClick(data[position])
            }

        }

        override fun getItemCount(): Int {
            return data.size
        }

        class CustomerListViewHolder(v: View) : RecyclerView.ViewHolder(v) {


            /**
             * Binds the same two fields as the registration rows: the first address segment and
             * the count.
             */
            fun bindCustomer(customer: StoreDatum__1) = with(itemView) {
                name.text = customer.address.split(",")[0]
                count.text = customer.customerCount.toString()
            }
        }
    }


    /**
     * Holds logged-in rows (StoreDatum__2), with the same replace-on-addData and click behaviour.
     */
    class LoginstatusAdapter(private val data: ArrayList<StoreDatum__2> = arrayListOf(),private val itemClick: (StoreDatum__2) -> Unit) : RecyclerView.Adapter<LoginstatusAdapter.CustomerListViewHolder>() {
        fun addData(mData:List<StoreDatum__2>){
            data.clear()
            data.addAll(mData)
            notifyDataSetChanged()
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerListViewHolder {
            return CustomerListViewHolder(
                ViewUtils.inflate(
                    parent,
                    R.layout.item_storematrices
                )
            )
        }
        override fun onBindViewHolder(holder: CustomerListViewHolder, position: Int) {
            holder.bindCustomer(data[position])
            holder.itemView.setOnClickListener {
                itemClick(data[position])
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        class CustomerListViewHolder(v: View) : RecyclerView.ViewHolder(v) {


            fun bindCustomer(customer: StoreDatum__2) = with(itemView) {
                name.text = customer.address.split(",")[0]
                count.text = customer.customerCount.toString()
            }
        }
    }


    /**
     * DemoGivenAdapter, AppUsedAdapter and NeverAppUsedAdapter all take StoreDatum__3. They differ
     * only in which reply list bindViews and the metrics observer feed them.
     */
    class DemoGivenAdapter(private val data: ArrayList<StoreDatum__3> = arrayListOf(),private val itemClick: (StoreDatum__3) -> Unit) : RecyclerView.Adapter<DemoGivenAdapter.CustomerListViewHolder>() {
        fun addData(mData:List<StoreDatum__3>){
            data.clear()
            data.addAll(mData)
            notifyDataSetChanged()
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerListViewHolder {
            return CustomerListViewHolder(
                ViewUtils.inflate(
                    parent,
                    R.layout.item_storematrices
                )
            )
        }
        override fun onBindViewHolder(holder: CustomerListViewHolder, position: Int) {
            holder.bindCustomer(data[position])
            holder.itemView.setOnClickListener {
                itemClick(data[position])
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        class CustomerListViewHolder(v: View) : RecyclerView.ViewHolder(v) {


            fun bindCustomer(customer: StoreDatum__3) = with(itemView) {
                name.text = customer.address.split(",")[0]
                count.text = customer.customerCount.toString()
            }
        }
    }


    /**
     * Fed from total_login_user_from_registration_data; its row taps use that metric key.
     */
    class AppUsedAdapter(private val data: ArrayList<StoreDatum__3> = arrayListOf(),private val itemClick: (StoreDatum__3) -> Unit) : RecyclerView.Adapter<AppUsedAdapter.CustomerListViewHolder>() {
        fun addData(mData:List<StoreDatum__3>){
            data.clear()
            data.addAll(mData)
            notifyDataSetChanged()
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerListViewHolder {
            return CustomerListViewHolder(
                ViewUtils.inflate(
                    parent,
                    R.layout.item_storematrices
                )
            )
        }
        override fun onBindViewHolder(holder: CustomerListViewHolder, position: Int) {
            holder.bindCustomer(data[position])
            holder.itemView.setOnClickListener {
                itemClick(data[position])
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }


        class CustomerListViewHolder(v: View) : RecyclerView.ViewHolder(v) {


            fun bindCustomer(customer: StoreDatum__3) = with(itemView) {
                name.text = customer.address.split(",")[0]
                count.text = customer.customerCount.toString()
            }
        }
    }


    /**
     * Fed from total_never_login_user_from_registration_data; its row taps use that metric key.
     */
    class NeverAppUsedAdapter(private val data: ArrayList<StoreDatum__3> = arrayListOf(),private val itemClick: (StoreDatum__3) -> Unit) : RecyclerView.Adapter<NeverAppUsedAdapter.CustomerListViewHolder>() {
        fun addData(mData:List<StoreDatum__3>){
            data.clear()
            data.addAll(mData)
            notifyDataSetChanged()
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerListViewHolder {
            return CustomerListViewHolder(
                ViewUtils.inflate(
                    parent,
                    R.layout.item_storematrices
                )
            )
        }
        override fun onBindViewHolder(holder: CustomerListViewHolder, position: Int) {
            holder.bindCustomer(data[position])
            holder.itemView.setOnClickListener {
                itemClick(data[position])
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        class CustomerListViewHolder(v: View) : RecyclerView.ViewHolder(v) {


            fun bindCustomer(customer: StoreDatum__3) = with(itemView) {
                name.text = customer.address.split(",")[0]
                count.text = customer.customerCount.toString()
            }
        }
    }


    /**
     * Lists today's customers with rows inflated from item_today_customer. Each row shows a photo,
     * name, phone number, login status, age and purchase amount.
     */
    class CustomerListAdapter(private val data: ArrayList<CustomerList.Customer> = arrayListOf(),private val itemClick: (CustomerList.Customer) -> Unit) : RecyclerView.Adapter<CustomerListAdapter.CustomerListViewHolder>() {
        fun addData(mData:List<CustomerList.Customer>){
            data.clear()
            data.addAll(mData)
            notifyDataSetChanged()
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerListViewHolder {
            return CustomerListViewHolder(ViewUtils.inflate(parent, R.layout.item_today_customer))
        }
        override fun onBindViewHolder(holder: CustomerListViewHolder, position: Int) {
            holder.bindCustomer(data[position])
            holder.itemView.setOnClickListener {
                itemClick(data[position])
            }

        }

        override fun getItemCount(): Int {
            return data.size
        }

        class CustomerListViewHolder(v: View) : RecyclerView.ViewHolder(v) {


            fun bindCustomer(customer: CustomerList.Customer) = with(itemView) {
                // Glide loads profileImage into customerImage, showing iaccount while loading and
                // when loading fails.
                Glide.with(ViewUtils.getCtx(itemView))
                    .load(customer.profileImage)
                    .error(R.drawable.iaccount)
                    .placeholder(R.drawable.iaccount)
                    .into(customerImage)

                name.text = customer.name
                phoneno.text = customer.phoneNo

                // The status is compared to the integer 1, so any other value, or null, shows
                // "No".
                if((customer.loggedin_status == 1).not()){
                    loginstatus.text = "Login Status: No"
                }else{
                    loginstatus.text = "Login Status: Yes"
                }

                // A non-empty dob must be an ISO yyyy-MM-dd string, because LocalDate.parse throws
                // DateTimeParseException for any other text.
                if(customer.dob.isEmpty()){
                    age.text = "Age: Not Given"
                }else{
                    // Only whole years are shown, so someone born 30 years and 11 months ago shows
                    // "30".
                    val period=Period.between(LocalDate.parse(customer.dob),LocalDate.now())
                    age.text = period.years.toString()
                }

                // A null purchase_cost hides the amount view; otherwise the amount is shown after
                // its text and currency prefix.
                if(customer.purchase_cost ==null){
                    ViewUtils.gone(purchaseValue)
                }else{
                    purchaseValue.text = "Purchase Amount: \u20B9"+  customer.purchase_cost .toString()
                }

            }
        }
    }




}
