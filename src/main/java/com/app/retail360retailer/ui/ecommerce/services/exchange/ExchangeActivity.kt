/*
 * Shows a paginated list of exchanges, filtered by a status passed in the intent and by a date
 * range picked from a filter dialog, and lets the user grant or revoke customer edit rights and
 * close or reactivate each exchange. bindViews registers the view model observers, computes the
 * date range from the "filterType" extra, then wires the list, search, back and filter buttons.
 * onStart resets paging and calls loadExchange, which sends either an organization-wide or a
 * store-scoped request. Results come back through LiveData observers that gather pages in
 * exchangeData and pass them to the adapter; startPage, totalPage, startDate and endDate are
 * shared by all of these steps.
 */
package com.app.retail360retailer.ui.ecommerce.services.exchange

import android.os.Bundle
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.getDayOfMonth
import com.app.retail360retailer.ext.getMonth
import com.app.retail360retailer.ext.getYear
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.services.customer.PaginationScrollListener
import com.app.retail360retailer.utils.SessionManager
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast
import java.util.ArrayList
import java.util.Calendar

class ExchangeActivity : BaseViewModelActivity<EcommerceViewModel>() {
    /**
     * loadExchange reads its submission_status and status fields, so it must be assigned from the
     * intent before any load runs.
     */
    private lateinit var exchangeStatus: ExchangeStatus

    /**
     * The order of these labels must match the indices handled in showOverViewDialog's when block;
     * reordering one requires changing the other.
     */
    private val typeList = arrayListOf<String>(
        DashboardFilterType.TODAY.type,
        DashboardFilterType.YESTERDAY.type,
        DashboardFilterType.LAST_7_DAY.type,
        DashboardFilterType.THIS_MONTH.type,
        DashboardFilterType.LIFE_TIME.type
    )
    /**
     * Dates are built as year-month-day with unpadded month and day, so month 3 and day 5 give
     * "-3-5" rather than "-03-05".
     */
    private var startDate = "2020-01-01"
    private var endDate = ""
    /**
     * Page numbers start at 1; totalPage stays -1 until the first response of a query sets it, and
     * the pair (1, -1) marks a fresh query whose old rows must be cleared.
     */
    var startPage = 1
    var totalPage = -1

    /**
     * Holds every page loaded for the current query; the list observer appends each new page here.
     */
    private val exchangeData = ArrayList<ExchangeListResponse.Exchange>()
    override fun bindViews(savedInstanceState: Bundle?) {
        handleViewModel()
        // The caller must supply a "filterType" extra, because the !! throws when it is absent.
        handleFilter(intent.getStringExtra("filterType")!!)

        exchangeStatus = intent.getParcelableExtra<ExchangeStatus>("exchangeStatus")!!


        findViewById<ImageButton>(R.id.search)!!.setOnClickListener {
            startActivity<SearchExchangeActivity>()
        }
        findViewById<ImageButton>(R.id.back)!!.setOnClickListener {
            onBackPressed()
        }

        findViewById<RecyclerView>(R.id.exchangeList)!!.apply {
            val context = this@ExchangeActivity
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // The adapter starts empty; the first lambda receives edit-permission toggles and the
            // trailing one close or activate toggles, each with the exchange and the target
            // status.
            adapter =
                ExchangeAdapter(arrayListOf(), { exchange, i ->
                    handleCloneExchange(exchange, i)
                }) { exchange: ExchangeListResponse.Exchange, i1: Int ->
                    handleCloseExchange(exchange, i1)
                }
            addOnScrollListener(object :
                PaginationScrollListener(LinearLayoutManager(context)) {
                // Loads the next page until the last known page is reached
                override fun loadMoreItems() {
                    if (startPage != totalPage) {
                        // Without a connection the page is not advanced, loadExchange only toasts,
                        // and the next scroll trigger retries the same page.
                        if (hasConnection(this@ExchangeActivity)) startPage++
                        loadExchange()
                    }
                }
            })
        }





        findViewById<ImageButton>(R.id.filter)!!.setOnClickListener {
            showOverViewDialog()
        }
    }

    /**
     * Status 1 grants the customer edit rights and any other value revokes them; both paths send
     * the status through allowEditInExchange only after confirmation, and the result returns via
     * the cloneExchangeResponse observer.
     */
    private fun handleCloneExchange(exchange: ExchangeListResponse.Exchange, status: Int) {
        if (status == 1) {
            MaterialDialog(this)
                .title(text = "Request for update")
                .message(text = "This will allow your customer to update this exchange.")
                .positiveButton(text = "Yes, Request") { dialog ->
                    mViewModel.allowEditInExchange(exchange, CloneExchangeRequest(status))
                    dialog.dismiss()
                }
                .negativeButton(text = "No, Cancel") { dialog ->
                    dialog.dismiss()
                }.show()
        } else {
            MaterialDialog(this)
                .title(text = "Remove Request for update")
                .message(text = "This will revoke edit status from customer")
                .positiveButton(text = "Yes, Remove") { dialog ->
                    mViewModel.allowEditInExchange(exchange, CloneExchangeRequest(status))
                    dialog.dismiss()
                }
                .negativeButton(text = "No, Cancel") { dialog ->
                    dialog.dismiss()
                }.show()
        }
    }

    /**
     * Status 1 closes the exchange and any other value reactivates it; the request goes out only
     * on the positive button, and the result arrives via the closeExchangeResponse observer.
     */
    private fun handleCloseExchange(exchange: ExchangeListResponse.Exchange, status: Int) {
        if (status == 1) {
            MaterialDialog(this)
                .title(text = "Close this exchange")
                .message(text = "Are you sure?")
                .positiveButton(text = "Yes, Close") {
                    mViewModel.closeExchange(exchange, CloseExchangeRequest(status))
                    it.dismiss()
                }
                .negativeButton(text = "No, Cancel") {
                    it.dismiss()
                }.show()
        } else {
            MaterialDialog(this)
                .title(text = "Activate this exchange")
                .message(text = "Are you sure?")
                .positiveButton(text = "Yes, Activate") {
                    mViewModel.closeExchange(exchange, CloseExchangeRequest(status))
                    it.dismiss()
                }.negativeButton(text = "No, Cancel") {
                    it.dismiss()
                }.show()
        }
    }

    private fun showOverViewDialog() {
        MaterialDialog(this)
            .title(text = "Select Filter")
            .listItemsSingleChoice(items = typeList, waitForPositiveButton = false) { _, i, _ ->
                when (i) {
                    0 -> {
                        handleFilter(DashboardFilterType.TODAY.type)

                    }
                    1 -> {
                        handleFilter(DashboardFilterType.YESTERDAY.type)
                    }
                    2 -> {
                        handleFilter(DashboardFilterType.LAST_7_DAY.type)

                    }
                    3 -> {
                        handleFilter(DashboardFilterType.THIS_MONTH.type)
                    }
                    4 -> {
                        handleFilter(DashboardFilterType.LIFE_TIME.type)
                    }
                }
                // Resetting to (1, -1) makes the list observer clear the previous filter's rows
                // and re-read page_count for the new range.
                startPage = 1
                totalPage = -1
                loadExchange()

            }
            .show()
    }


    /**
     * Sets startDate, endDate and the screen title from the filter label; an unrecognized label
     * leaves the previous dates and title unchanged.
     */
    private fun handleFilter(filterType: String) {
        val c = Calendar.getInstance()
        val currentYear = c.getYear()
        val currentMonth = c.getMonth()
        val currentDay = c.getDayOfMonth()
        if (filterType == DashboardFilterType.TODAY.type) {
            startDate = "${currentYear}-${currentMonth + 1}-$currentDay"
            endDate = "${currentYear}-${currentMonth + 1}-$currentDay"
            findViewById<TextView>(R.id.exchange_title)!!.text = "Today's Exchange"
        } else if (
            filterType == DashboardFilterType.YESTERDAY.type
        ) {
            // Subtracting 86,400,000 ms and then reading the fields again lets month and year roll
            // back too, so the first of a month yields the last day of the previous month.
            c.timeInMillis = c.timeInMillis - (24 * 60 * 60 * 1000)
            startDate = "${c.getYear()}-${c.getMonth() + 1}-${c.getDayOfMonth()}"
            endDate = "${c.getYear()}-${c.getMonth() + 1}-${c.getDayOfMonth()}"
            findViewById<TextView>(R.id.exchange_title)!!.text = "Yesterday's Exchange"
        } else if (
            filterType == DashboardFilterType.LAST_7_DAY.type
        ) {
            val currentYeatToday = c.getYear()
            val crrentMonthToday = c.getMonth()

            // The end date is read before c is moved, because the same calendar is then shifted
            // back a week.
            endDate = "${currentYeatToday}-${crrentMonthToday + 1}-${c.getDayOfMonth()}"

            // 7 × 24 × 60 × 60 × 1000 = 604,800,000 stays below Int's maximum of about 2.1
            // billion, so the product does not overflow before it is subtracted.
            c.timeInMillis = c.timeInMillis - (7 * 24 * 60 * 60 * 1000)
            startDate = "${c.getYear()}-${c.getMonth() + 1}-${c.getDayOfMonth()}"
            findViewById<TextView>(R.id.exchange_title)!!.text = "Last 7 day's Exchange"
        } else if (
            filterType == DashboardFilterType.THIS_MONTH.type
        ) {
            val currentYeatToday = c.getYear()
            val crrentMonthToday = c.getMonth()
            endDate = "${currentYeatToday}-${crrentMonthToday + 1}-${c.getDayOfMonth()}"
            // The start is the first of the current month; its day is written as "01", while other
            // parts stay unpadded.
            startDate = "$currentYeatToday-${crrentMonthToday + 1}-01"
            findViewById<TextView>(R.id.exchange_title)!!.text = "This month's Exchange"
        } else if (
            filterType == DashboardFilterType.LIFE_TIME.type
        ) {
            val currentYeatToday = c.getYear()
            val crrentMonthToday = c.getMonth()
            endDate = "$currentYeatToday-${crrentMonthToday + 1}-${c.getDayOfMonth()}"
            // The lifetime range starts at the same fixed date as the field's initial value.
            startDate = "2020-01-01"
            findViewById<TextView>(R.id.exchange_title)!!.text = "Lifetime's Exchange"
        }


    }

    /**
     * Each time the activity becomes visible, for example on returning from search, the list is
     * reloaded from page 1 with the current filter dates.
     */
    override fun onStart() {
        super.onStart()
        exchangeData.clear()
        startPage = 1
        totalPage = -1
        loadExchange()
    }

    /**
     * The page and date range come from the shared fields; head-office logins ("1") query the
     * whole organization, and other logins add the retail store id to narrow the results.
     */
    fun loadExchange() {
        if (hasConnection(this)) {
            if (SessionManager.getIs_head_office_login(this) == "1") {
                mViewModel.getExchangeByStatusAndDate(
                    SessionManager.getOrganizationId(this),
                    startPage,
                    exchangeStatus.submission_status,
                    exchangeStatus.status, startDate, endDate
                )
            } else {
                mViewModel.getExchangeByStatusAndDateByStore(
                    SessionManager.getOrganizationId(this),
                    startPage,
                    exchangeStatus.submission_status,
                    exchangeStatus.status, startDate, endDate, SessionManager.getretail_storeId(this)
                )
            }
        } else {
            // Nothing is requested offline, so paging state stays as it was.
            toast("No Internet")
        }

    }

    private fun handleViewModel() {
        // mViewModel is assigned here, so this must run before any loadExchange or dialog action
        // uses it; bindViews calls it first.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        mViewModel.apply {
            closeExchangeResponse.observe(this@ExchangeActivity, Observer {
                if (it != null) {
                    // A null result is treated as a failed status change.
                    adapter.updateData(it)
                    toast("Updated")
                } else {
                    toast("failed to update the status")
                }

            })

            getGetExchangeRequestByStatusAndDateResponse().observe(
                this@ExchangeActivity,
                Observer {
                    if (it != null) {
                        // Clearing only on a fresh query keeps earlier pages when later pages
                        // arrive through scrolling.
                        if (startPage == 1 && totalPage == -1) {
                            exchangeData.clear()
                        }
                        // page_count is taken once per query, from its first response, and the
                        // scroll listener compares startPage against it.
                        if (totalPage == -1) {
                            totalPage = it.attributes.page_count
                        }
                        exchangeData.addAll(it.responseList)
                        // The whole accumulated list is passed, not just the page that just
                        // arrived.
                        adapter.addData(exchangeData)
                    } else {
                        toast("No Exchange Found")
                    }


                })

            cloneExchangeResponse.observe(this@ExchangeActivity, Observer {
                if (it != null) {
                    // A non-null clone response is handed to the adapter to refresh that item's
                    // edit state.
                    adapter.updateItemForClone(it)
                } else {
                    toast("Failed to update")
                }

            })


        }


    }

    override fun showMessage(messageResId: Int) {
    }

    override fun isProcessing(isLoading: Boolean) {
        // The loading flag comes from the base activity and shows or hides the progress bar.
        if (isLoading)
            findViewById<ProgressBar>(R.id.exchange_progress)!!.show()
        else
            findViewById<ProgressBar>(R.id.exchange_progress)!!.gone()

    }

    override fun getThemeType() = ThemeType.NO_ACTION_BAR


    /**
     * Each access looks up the RecyclerView and casts its adapter, so this getter throws if used
     * before bindViews installs the ExchangeAdapter.
     */
    private val adapter: ExchangeAdapter
        get() = findViewById<RecyclerView>(R.id.exchangeList)!!.adapter as ExchangeAdapter

    override fun getLayout(): Int = R.layout.activity_exchange
    override fun getMenu() = 0
}
