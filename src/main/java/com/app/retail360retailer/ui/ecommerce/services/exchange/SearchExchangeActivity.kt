/*
 * Lets the user search exchanges, page through the results, close or reactivate each one, and
 * grant or revoke customer edit rights on it. Typed text restarts the search at page one and
 * cancels the previous Retrofit call. Scrolling asks for the next page. Both kinds of request
 * return through this activity's onResponse and onFailure. Page state, the search key and the
 * collected rows are shared by the text watcher, the scroll listener and these callbacks. Status
 * changes go through the view model and come back through its observed responses, which update
 * single rows in the adapter.
 */
package com.app.retail360retailer.ui.ecommerce.services.exchange

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.AWSEcommerceAPI
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ui.ecommerce.services.customer.PaginationScrollListener
import com.app.retail360retailer.utils.SessionManager
import kotlinx.android.synthetic.main.activity_search_exchange.*
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Serves as the Retrofit callback for every list request, so search and paging results share one
 * handler.
 */
class SearchExchangeActivity : BaseViewModelActivity<EcommerceViewModel>(), Callback<ExchangeListResponse> {

    /**
     * Holds the latest list request; the text watcher cancels it before a new search, so it must
     * be assigned in bindViews before any text change.
     */
    lateinit var baseCall: Call<ExchangeListResponse>

    /**
     * Replaced with the session's organization id in bindViews.
     */
    var orgId = "0"

    /**
     * -1 means no page count is known for the current search; it is set from the first response
     * and reset on each new search.
     */
    var totalPage = -1
    /**
     * One-based number of the page most recently requested.
     */
    var startPage = 1
    /**
     * Spaces are turned into %20 before use, e.g. "red shoe" is sent as "red%20shoe".
     */
    var searchKey = ""
    /**
     * Every row loaded for the current search; onResponse passes the whole list to the adapter
     * each time.
     */
    private val exchangeData = ArrayList<ExchangeListResponse.Exchange>()

    /**
     * The spinner is shown when a search starts and hidden on a response or on a failure of a call
     * that was not cancelled.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) ViewUtils.show(exchange_progress) else ViewUtils.gone(exchange_progress)

    }

    override fun getLayout(): Int = R.layout.activity_search_exchange

    override fun showMessage(messageResId: Int) {

    }

    override fun getMenu(): Int = 0

    override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR

    override fun bindViews(savedInstanceState: Bundle?) {
        // Runs first so mViewModel exists before the adapter's dialog buttons can call it.
        handleViewModel()
        val apiClient = AWSEcommerceAPI.getInstance()


        orgId = SessionManager.getOrganizationId(this)

        // A head-office session, flagged "1", searches the organization without a store id; any
        // other session also passes the store id.
        if (SessionManager.getIs_head_office_login(this) == "1") {
            // Built but not enqueued, which gives baseCall a value for the first cancel in
            // afterTextChanged; the list stays empty until text is typed.
            baseCall = apiClient
                .cancellableSearchInExchange(
                    searchKey, orgId, startPage
                )
        } else {
            baseCall = apiClient
                .cancellableSearchInExchangeByStore(
                    searchKey, orgId, startPage, SessionManager.getretail_storeId(this)
                )
        }

        back.setOnClickListener { onBackPressed() }


        exchangeList.run {
            layoutManager = LinearLayoutManager(this@SearchExchangeActivity)
            // The first lambda toggles customer edit rights and the second closes or activates the
            // exchange; each receives the row and the status chosen in the adapter.
            adapter = ExchangeAdapter(arrayListOf(), { exchange, status ->
                handleCloneExchange(exchange, status)
            }) { exchange, status ->

                if (status == 1) {
                    // Status 1 closes the exchange and any other value activates it; both send
                    // closeExchange with that status.
                    MaterialDialog(this@SearchExchangeActivity)
                        .title(text = "Close this exchange")
                        .message(text = "Are you sure?")
                        .positiveButton(text = "Yes, Close") {
                            mViewModel.closeExchange(exchange, CloseExchangeRequest(status))
                            it.dismiss()
                        }
                        .negativeButton(text = "No, Cancel") {
                            it.dismiss()
                        }
                        .show()
                } else {
                    MaterialDialog(this@SearchExchangeActivity)
                        .title(text = "Activate this exchange")
                        .message(text = "Are you sure?")
                        .positiveButton(text = "Yes, Activate") {
                            mViewModel.closeExchange(exchange, CloseExchangeRequest(status))
                            it.dismiss()
                        }
                        .negativeButton(text = "No, Cancel") {
                            it.dismiss()
                        }.show()
                }


            }
            addOnScrollListener(object : PaginationScrollListener(LinearLayoutManager(this@SearchExchangeActivity)) {


                override fun loadMoreItems() {
                    // Paging stops once the last page has been requested: with page_count 3, pages
                    // 2 and 3 are fetched and at startPage 3 nothing more is asked. While
                    // totalPage is still -1 this check passes.
                    if (startPage != totalPage) {
                        startPage++
                        if (SessionManager.getIs_head_office_login(this@SearchExchangeActivity) == "1") {
                            baseCall = apiClient
                                .cancellableSearchInExchange(
                                    searchKey, orgId, startPage
                                )
                        } else {
                            baseCall = apiClient
                                .cancellableSearchInExchangeByStore(
                                    searchKey, orgId, startPage, SessionManager.getretail_storeId(this@SearchExchangeActivity)
                                )
                        }
                        // Because startPage is above 1, onResponse appends these rows instead of
                        // clearing the list.
                        baseCall.enqueue(this@SearchExchangeActivity)
                    }
                }
            })
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty text, as after clearing the field, starts no request, and the earlier
                // results stay shown.
                if (!s.isNullOrEmpty()) {
                    // Cancelling first keeps a slower earlier response from landing; its onFailure
                    // sees isCanceled and stays silent.
                    baseCall.cancel()
                    isProcessing(true)
                    // Resetting the paging state makes onResponse clear the rows and read the new
                    // page count.
                    startPage = 1
                    totalPage = -1
                    searchKey = s.toString().replace(" ", "%20")

                    if (SessionManager.getIs_head_office_login(this@SearchExchangeActivity) == "1") {
                        baseCall = apiClient
                            .cancellableSearchInExchange(
                                searchKey, orgId, startPage
                            )
                    } else {
                        baseCall = apiClient
                            .cancellableSearchInExchangeByStore(
                                searchKey, orgId, startPage, SessionManager.getretail_storeId(this@SearchExchangeActivity)
                            )
                    }
                    baseCall.enqueue(this@SearchExchangeActivity)


                }

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {


            }

        })
    }


    private fun handleViewModel() {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        mViewModel.apply {
            // A non-null result replaces the matching row through updateData; null is taken as a
            // failed status change.
            closeExchangeResponse.observe(this@SearchExchangeActivity, Observer {
                if (it != null) {
                    getAdapter().updateData(it)
                    Toast.makeText(this@SearchExchangeActivity, "Updated", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@SearchExchangeActivity, "failed to update the status", Toast.LENGTH_SHORT).show()
                }
            })

            // The result of an edit-rights change refreshes its row; null means the request
            // failed.
            cloneExchangeResponse.observe(this@SearchExchangeActivity, Observer {
                if (it != null) {
                    getAdapter().updateItemForClone(it)
                } else {
                    Toast.makeText(this@SearchExchangeActivity, "Failed to update", Toast.LENGTH_SHORT).show()
                }


            })
        }
    }


    /**
     * Only a non-null body updates the list; any other response just hides the spinner.
     */
    override fun onResponse(call: Call<ExchangeListResponse>, response: Response<ExchangeListResponse>) {
        isProcessing(false)
        if (response.body() != null) {
            if (totalPage == -1)
                // Falls back to 1 when page_count is missing, so that search pages no further.
                totalPage = response.body()?.attributes?.page_count ?: 1
            // The adapter's addData replaces its rows, so it is handed every page of this search:
            // a first page, after the reset done in afterTextChanged, starts the list afresh and
            // later pages are added to it. A body without responseList throws here.
            if (startPage == 1) exchangeData.clear()
            exchangeData.addAll(response.body()?.responseList!!)
            getAdapter().addData(exchangeData)
        }
    }

    /**
     * Status 1 asks that the customer be allowed to edit and any other value revokes it; both go
     * through allowEditInExchange with that status.
     */
    private fun handleCloneExchange(exchange: ExchangeListResponse.Exchange, status: Int) {
        if (status == 1) {
            MaterialDialog(this)
                .title(text = "Request for update")
                .message(text = "This will allow your customer to update this exchange.")
                .positiveButton(text = "Yes, Request") {
                    mViewModel.allowEditInExchange(exchange, CloneExchangeRequest(status))
                    it.dismiss()
                }
                .negativeButton(text = "No, Cancel") {
                    it.dismiss()
                }
                .show()

        } else {
            MaterialDialog(this)
                .title(text = "Remove Request for update")
                .message(text = "This will revoke edit status from customer")
                .positiveButton(text = "Yes, Remove") {
                    mViewModel.allowEditInExchange(exchange, CloneExchangeRequest(status))
                    it.dismiss()
                }
                .negativeButton(text = "No, Cancel") {
                    it.dismiss()
                }
                .show()

        }


    }


    override fun onFailure(call: Call<ExchangeListResponse>, t: Throwable) {
        // Logs every failure, cancelled calls included.
        Log.d("TAG", "onFailure: $call $t")
        // A cancelled call is replaced by a newer request, so for it the spinner stays visible
        // and no toast is shown. Network and other errors hide the spinner and show a toast.
        if (!call.isCanceled) {
            isProcessing(false)
            Toast.makeText(this, t.localizedMessage ?: "", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The cast relies on the ExchangeAdapter set in bindViews.
     */
    private fun getAdapter(): ExchangeAdapter = exchangeList.adapter as ExchangeAdapter


}
