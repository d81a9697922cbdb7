/*
 * The Home tab of the dashboard: it shows a business overview and a short order list, and forwards
 * its action buttons to the host activity. onAttach requires the host to implement Callback.
 * onViewCreated wires every button, registers the overview observer and starts both first requests
 * with the Today filter. selectedDate, isYesterday and selectedType hold the order filter that
 * onFilterTypeClick reads, so callers set them before calling it. Overview results arrive through
 * the view model's live data, and order results through a cancelable Retrofit call.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.AWSEcommerceAPI
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelFragment
import com.app.retail360retailer.ext.getDayOfMonth
import com.app.retail360retailer.ext.getMonth
import com.app.retail360retailer.ext.getYear
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.order.OrderListAdapter
import com.app.retail360retailer.ui.ecommerce.order.data.OrderList
import com.app.retail360retailer.ui.ecommerce.order.data.OrderStatus
import com.app.retail360retailer.utils.SessionManager
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * The Home tab of [EcomDashBoardActivity]. Missing from the first commit: written from its callers,
 * the activity (Callback, whose members it overrides, and newInstance) and the listeners, observers and callbacks beside it that
 * take this fragment (AddProduct*, Share*, BusinessFilterClickListener, FilterClickListener,
 * DateFilterSelectionHandler, OverviewObserver, OrderListCallback), with only what they call.
 */
class EcomDashBoardFragment : BaseViewModelFragment<EcommerceViewModel>() {

    /**
     * Actions of the Home tab that the host activity carries out.
     */
    interface Callback {
        fun addProduct()
        fun syncStore()
        fun sendNotify()
        fun syncData()
        fun loadOrders()
        fun loadServices()
    }

    /**
     * Set in onAttach and cleared in onDetach; every use goes through ?., so a click after detach
     * does nothing.
     */
    private var mListener: Callback? = null

    /** Order date filters, in the index order that [DateFilterSelectionHandler] maps. */
    val typeList: List<CharSequence> = OverviewType.values().map { it.type }

    /** Overview filters, in the index order that [BusinessFilterClickListener] maps. */
    val businessTypeFilter: List<CharSequence> = BusinessFilterType.values().map { it.type }

    /** Today as "yyyy-M-d", the form [DateFilterSelectionHandler] writes. */
    val today: String = Calendar.getInstance().let { dateOf(it) }
    /**
     * Start of the order range; it is today until a filter changes it.
     */
    var selectedDate: String = today
    /**
     * When true, the order range ends on selectedDate itself instead of today.
     */
    var isYesterday = false
    /**
     * The order status sent with the order request and shown in the count label.
     */
    var selectedType: String = OrderStatus.ORDERED.status

    /**
     * The order request in flight. It is cancelled before each new request and when the view is
     * destroyed, so at most one is pending.
     */
    private var orderCall: Call<OrderList>? = null

    override fun getLayout(): Int = R.layout.fragment_ecom_dashboard

    override fun getMenu(): Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Callback fails here with a RuntimeException, at attach
        // time rather than at the first click.
        when (context) {
            is Callback -> mListener = context
            else -> throw RuntimeException("$context must implement EcomDashBoardFragment.Callback")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the model outlives configuration changes but is not shared
        // with the activity.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so the observer stops with the view, and a new view
        // registers a fresh one without doubling up.
        mViewModel.dashboardOverviewResponse.observe(viewLifecycleOwner, OverviewObserver(this))

        // The !! calls require the layout to hold every one of these ids; a missing one throws
        // here.
        view.findViewById<View>(R.id.add_product)!!.setOnClickListener { mListener?.addProduct() }
        view.findViewById<View>(R.id.sync_store)!!.setOnClickListener { mListener?.syncStore() }
        view.findViewById<View>(R.id.sendNotification)!!.setOnClickListener { mListener?.sendNotify() }
        view.findViewById<View>(R.id.sync_data)!!.setOnClickListener { mListener?.syncData() }
        view.findViewById<View>(R.id.share_website)!!.setOnClickListener(ShareClickListener(this))
        view.findViewById<View>(R.id.share_app)!!.setOnClickListener(ShareTrackingClickListener(this))
        view.findViewById<View>(R.id.txtOverviewType)!!.setOnClickListener(BusinessFilterClickListener(this))
        view.findViewById<View>(R.id.viewAllOrders)!!.setOnClickListener(FilterClickListener(this))
        view.findViewById<View>(R.id.allOrders)!!.setOnClickListener { mListener?.loadOrders() }
        view.findViewById<View>(R.id.allServices)!!.setOnClickListener { mListener?.loadServices() }

        view.findViewById<RecyclerView>(R.id.rv_orders)!!.apply {
            layoutManager = LinearLayoutManager(context)
            // Every adapter callback ignores its arguments and hands off to the host's loadOrders.
            adapter = OrderListAdapter(
                itemClick = { mListener?.loadOrders() },
                onStatusClick = { _, _ -> mListener?.loadOrders() },
                onHistoryClick = { mListener?.loadOrders() },
                onPaymentStatus = { _, _, _ -> mListener?.loadOrders() }
            )
        }

        // The labels start at Today to match the two requests started just below.
        view.findViewById<TextView>(R.id.txtOverviewType)!!.text = BusinessFilterType.TODAY.type
        view.findViewById<TextView>(R.id.viewAllOrders)!!.text = OverviewType.TODAY.type
        showOverView(BusinessFilterType.TODAY.type)
        onFilterTypeClick()
    }

    override fun onDestroyView() {
        orderCall?.cancel()
        super.onDestroyView()
    }

    /**
     * Requests the overview of one [BusinessFilterType]; the answer reaches [OverviewObserver]
     * keyed by the type. The custom type first asks for the start date.
     */
    fun showOverView(type: String) {
        // The end date is today for every type; cal is then moved back to find the start.
        val cal = Calendar.getInstance()
        val end = dateOf(cal)
        val start = when (type) {
            BusinessFilterType.TODAY.type -> end
            BusinessFilterType.YESTERDAY.type -> {
                // 24 * 60 * 60 * 1000 is 86,400,000 ms, which moves cal one day back.
                cal.timeInMillis -= (24 * 60 * 60 * 1000)
                dateOf(cal)
            }
            BusinessFilterType.LAST_7_DAY.type -> {
                // Seven days is 604,800,000 ms, still within Int range, so the start falls on the
                // same weekday one week earlier.
                cal.timeInMillis -= 7 * (24 * 60 * 60 * 1000)
                dateOf(cal)
            }
            // DatePickerDialog below is given cal.getMonth() directly and counts months from zero,
            // hence the +1 here. The range starts on the first of the current month.
            BusinessFilterType.THIS_MONTH.type -> "${cal.getYear()}-${cal.getMonth() + 1}-01"
            BusinessFilterType.LIFE_TIME.type -> "2020-01-01"
            else -> {
                // Any other type is the custom range. The picker opens on today, and only a picked
                // date relabels the filter and sends the request; cancelling the picker sends
                // nothing.
                DatePickerDialog(requireContext(), R.style.DatePickerTheme, { _, y, m, d ->
                    val from = "$y-${m + 1}-$d"
                    view?.findViewById<TextView>(R.id.txtOverviewType)?.text = "$from - $end"
                    requestOverview(type, from, end)
                }, cal.getYear(), cal.getMonth(), cal.getDayOfMonth()).show()
                // Returns here because the start is not known until the user picks it.
                return
            }
        }
        // Yesterday covers that single day.
        requestOverview(type, start, if (type == BusinessFilterType.YESTERDAY.type) start else end)
    }

    private fun requestOverview(type: String, start: String, end: String) {
        // Without a connection, a toast is shown and nothing is requested; the progress bar
        // appears only when a request is sent.
        if (requireContext().hasConnectionOrToast()) {
            view?.findViewById<View>(R.id.overviewProgress)?.show()
            mViewModel.getDashboardOverview(SessionManager.getOrganizationId(requireContext()), type, start, end)
        }
    }

    /**
     * Loads the orders of [selectedType] from [selectedDate] up to today (only that day for
     * yesterday); the answer reaches [OrderListCallback]. A newer request cancels the older one.
     */
    fun onFilterTypeClick() {
        // When offline, only the toast is shown, and any earlier call keeps running.
        if (!requireContext().hasConnectionOrToast()) return
        view?.findViewById<View>(R.id.orderProgress)?.show()
        // Cancelling first means only the newest filter's answer is awaited; the new call then
        // replaces the old one in orderCall.
        orderCall?.cancel()
        orderCall = AWSEcommerceAPI.getInstance().getOrderListCancelable(
            0,
            selectedType,
            selectedDate,
            if (isYesterday) selectedDate else today,
            SessionManager.getOrganizationId(requireContext())
        ).also { it.enqueue(OrderListCallback(this)) }
    }

    /**
     * Null when the view is gone or the list holds another adapter type.
     */
    fun getOrderAdapter(): OrderListAdapter? =
        view?.findViewById<RecyclerView>(R.id.rv_orders)?.adapter as? OrderListAdapter

    /** Shows how many orders the current filter found. */
    fun updateStatusListWithNumber(count: Int) {
        // With a count of 3, the label reads selectedType followed by " (3)".
        view?.findViewById<TextView>(R.id.orderCount)?.text = "$selectedType ($count)"
    }

    /**
     * Runs the save on the IO dispatcher, and the caller suspends until the write ends, which
     * keeps database work off the main thread.
     */
    suspend fun saveOverviewInDB(overview: DashboardOverviewResponse.DashboardOverview) =
        withContext(Dispatchers.IO) { SaveOverviewIntoDb(overview)() }

    suspend fun saveOrdersIntoDB(orders: List<OrderList.Order>) =
        withContext(Dispatchers.IO) { SaveOrdersIntoDb(orders)() }

    /**
     * A null url shares empty text. The chooser lets the user pick the target app, with title as
     * its heading.
     */
    fun shareURL(url: String?, title: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, url.orEmpty())
        startActivity(Intent.createChooser(intent, title))
    }

    override fun isProcessing(isLoading: Boolean) {
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(requireContext(), messageResId, Toast.LENGTH_SHORT).show()
    }

    /**
     * Checks the connection and tells the user when it is missing, so callers need only the
     * returned flag.
     */
    private fun Context.hasConnectionOrToast(): Boolean {
        val connected = hasConnection()
        if (!connected) Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        return connected
    }

    companion object {
        fun newInstance(): EcomDashBoardFragment = EcomDashBoardFragment()

        /**
         * Builds year-month-day without zero padding, so single-digit months and days stay one
         * digit; the month gets the same +1 as in showOverView.
         */
        private fun dateOf(cal: Calendar): String =
            "${cal.getYear()}-${cal.getMonth() + 1}-${cal.getDayOfMonth()}"
    }
}
