/*
 * Shows the retailer's code, plan expiry and wallet balance. Depending on whether the channel user
 * has child channels, it offers either product selection leading to an activation-code lookup, or
 * a wallet transfer to a chosen child. bindViews registers four LiveData observers and the click
 * handlers, and onStart requests the balance and child list each time the screen becomes visible.
 * Responses arrive in the observers, which fill the shared fields (walletBalance, parentChildList,
 * parentList, selectedChannelUserId, pId, plan) that later clicks read. A successful transfer
 * triggers a balance refresh through the same getCoreMore call.
 */
package com.app.retail360retailer.ui.dashboard

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.RetailerViewModel
import com.app.retail360retailer.api.data.ParentWalletTransferChildListByChnnl.ParentWalletTransferChildListByChnnlId
import com.app.retail360retailer.api.data.codemore.GetCodeandmore
import com.app.retail360retailer.api.data.product.ResponseList
import com.app.retail360retailer.api.data.plan.GetRetailerProductsPlan
import com.app.retail360retailer.api.data.product.GetRetailerProduct
import com.app.retail360retailer.api.data.wallettransfer.WalletTransferRequest
import com.app.retail360retailer.api.data.wallettransfer.WalletTransferResponse
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.getEntry
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.reload.ReloadActivity
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_codemore.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class CodeAndMoreActivity : BaseViewModelActivity<RetailerViewModel>() {
    override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR

    override fun bindViews(savedInstanceState: Bundle?) {
        // The observers below are bound to this activity's lifecycle, so responses are only
        // delivered while it is at least started.
        mViewModel = ViewModelProviders.of(this).get(RetailerViewModel::class.java)
        mViewModel.codeResponse.observe(this, mcodemoreObserver)
        mViewModel.retailerProductResponse.observe(this, mRetailerProductObserver)
        mViewModel.parentWalletChildListResponse.observe(this, mparentWalletChildListObserver)
        mViewModel.walletTransferResponse.observe(this, mwalletTransferObserver)

        retailerId.text="Retailer Code: ${SessionManager.getRetailerCode(this)}"
        Glide
            .with(this)
            .load(R.drawable.logo_retail_360)
            .into(logo)
        back.setOnClickListener {
            onBackPressed()
        }

        // The value comes from the launching intent's "expirarydt" extra; if that extra is
        // missing, string concatenation shows the literal text "null".
        expiry.text = "Plan Expire On:\n" + intent.getStringExtra("expirarydt")

        // The click only requests products; the selection dialog opens later, in
        // mRetailerProductObserver, when the response arrives.
        ll_product.setOnClickListener {
            if (hasConnection()) {
                mViewModel?.getRetailerProduct(
                    SessionManager.getChannelUserId(this)
                )

            } else {
                toast(R.string.err_internet)
            }
        }
        ll_transactionhistry.setOnClickListener {
            startActivity<TransferHistoryActivity>()
        }
        reload.setOnClickListener {
         startActivity<ReloadActivity>()

        }
        ll_user.setOnClickListener {
        // The dialog opens only after a successful child-list response; parentList holds the
        // children's names in the same order as parentChildList.
        if(parentChildList.isNotEmpty()) {
            MaterialDialog(this@CodeAndMoreActivity)
                .title(text = "Select Child Channel")
                .listItemsSingleChoice(
                    items = parentList.toList()
                ) { dialog, index, text ->
                    txt_member.text = text.toString()
                    transfer.show()
                    ll_amount.show()
                // The chosen name is mapped back to an id by equality, so if two children share a
                // name, the last one wins; if none matches, selectedChannelUserId keeps its
                // previous value, which starts at 0.
                for(list in parentChildList){
                    if(list?.auName==text){
                        selectedChannelUserId=list.auId
                    }
                }
                    dialog.dismiss()
                }.show {
                    positiveButton(R.string.choose)
                    negativeButton(R.string.cancel) { dialog ->
                        dialog.dismiss()
                    }
                }
        }


        }
        transfer.setOnClickListener {

            // Empty or non-numeric input makes toIntOrNull yield null, and the handler returns
            // silently. An amount equal to the balance is allowed: with balance 500, entering 500
            // proceeds, while 501 shows the toast.
            if ((et_waletsearch.text.toString().toIntOrNull() ?: return@setOnClickListener) <= walletBalance) {
                if (this.hasConnection()) {
                    val walletTransferRequest: WalletTransferRequest=WalletTransferRequest()
                    // The session stores the id as a string; toInt throws NumberFormatException if
                    // it is not numeric.
                    walletTransferRequest.formAuId = SessionManager.getChannelUserId(this).toInt()
                    walletTransferRequest.toAuId = selectedChannelUserId
                    walletTransferRequest.transferBalance = et_waletsearch.text.toString().toInt()
                    mViewModel?.transferWalletBalance(
                        walletTransferRequest
                    )
                } else {
                    toast(R.string.err_internet)
                }

            } else {
                toast("Your entry amount is exceeding your current balance")
            }
        }

        ll_search.setOnClickListener {
            // Launches only when getEntry() gives non-empty text; pId and plan go as strings, so
            // they arrive as "0" and "" if no product was picked.
            if (et_search.getEntry().length>0) {

                startActivity<ActivationCodeActivity>(
                    "plan" to plan.toString(),
                    "productId" to pId.toString(),
                    "No" to et_search.getEntry().trim().toString()
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (hasConnection()) {
            // This runs on every onStart, so coming back from the reload or history screens
            // refetches both the balance and the child list.
            mViewModel?.getCoreMore(SessionManager.getChannelUserId(this))
            mViewModel?.parentWalletChildList(SessionManager.getChannelUserId(this))


        } else {
            toast(R.string.err_internet)
        }
    }

    private val mcodemoreObserver: Observer<GetCodeandmore> = Observer { codeandmore ->
        val status = codeandmore?.attributes?.status

        // A null response or any status other than "success" leaves the balance text and
        // walletBalance unchanged.
        if (status == "success") {
            val codeandmore = codeandmore?.responseList?.wallet_balance
            if (codeandmore != null) {

                usewalletballence.text =
                    "My Wallet Balance" + "\n" + codeandmore!!
                // This is the ceiling the transfer click checks. It stays 0 until the first
                // successful response, so any positive amount is rejected before then.
                walletBalance = codeandmore!!
            }
        }

    }
    private val mparentWalletChildListObserver: Observer<ParentWalletTransferChildListByChnnlId> =
        Observer { id ->

            val status = id?.attributes?.status

            if (status == "success") {
                // Both lists are cleared before refilling so repeated onStart fetches do not
                // duplicate children in the dialog.
                parentChildList.clear()
                parentList.clear()
                // A success response with a null responseList throws here because of !!.
                val parentChildList = id?.responseList!!
                // A non-empty list switches the screen into transfer mode (user picker, history
                // and transfer views shown; product, activation and expiry views hidden); an empty
                // list does the reverse.
                if (parentChildList.isNotEmpty()) {
                    ll_user.show()
                    ll_transactionhistry.show()
                    transferwallet.show()

                    ll_product.gone()
                    txtActivation.gone()
                    ll_expiry.gone()

                    this.parentChildList.addAll(parentChildList)
                    for(list in parentChildList) {
                        // Throws if any child has a null auName; parentList stays index-aligned
                        // with this.parentChildList.
                        parentList.add(list?.auName!!)
                    }
                } else {
                    ll_user.gone()
                    ll_transactionhistry.gone()
                    transferwallet.gone()

                    ll_product.show()
                    ll_expiry.show()
                    txtActivation.show()
                }


            }

        }

    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            progress.show()

        } else {
            progress.gone()

        }
    }

    override fun showMessage(messageResId: Int) {
        toast(messageResId)
    }

    override fun getLayout(): Int = R.layout.activity_codemore

    override fun getMenu(): Int = 0
    var arrayList: ArrayList<ResponseList> = ArrayList()
    private val mRetailerProductObserver: Observer<GetRetailerProduct> = Observer { product ->
        val status = product?.attributes?.status
        if (status == "success") {
            var arrayListString: MutableList<String> = mutableListOf()

            // arrayList and arrayListString are rebuilt together on each response, so the dialog's
            // items line up index by index with the stored products.
            arrayList.clear()
            val product = product?.responseList!!
            for (lists in product) {


                arrayList.add(lists)

                // A product with a null pack_codename throws here because of !!.
                arrayListString.add(lists?.pack_codename!!)

            }
            MaterialDialog(this@CodeAndMoreActivity)
                .title(R.string.title)
                .listItemsSingleChoice(
                    items = arrayListString.toList()
                ) { dialog, index, text ->
                    txtProduct.text = text.toString()
                    for (list in arrayList) {
                        // Matching uses equality, so only a product with exactly the chosen name
                        // matches. The last matching product sets pId and plan.
                        if (list.pack_codename == text.toString()) {
                            pId = list.packId
                            plan = list.packCode
                        }
                    }
                    // The search and quantity views appear only after a product is chosen, so pId
                    // and plan are normally set before ll_search is tapped.
                    ll_search.show()
                    ll_qty.show()
                    dialog.dismiss()
                }.show {
                    positiveButton(R.string.choose)
                    negativeButton(R.string.cancel) {
                        // Cancelling the product dialog closes the whole activity rather than just
                        // the dialog.
                        finish()
                    }
                }
        }
    }

    var planList: ArrayList<com.app.retail360retailer.api.data.plan.ResponseList> = ArrayList()
    /**
     * Holds the selected product's packCode, set in the product dialog and sent as the "plan"
     * extra; it is empty until a product is chosen.
     */
    var plan = ""
    private val mRetailerProductPlanObserver: Observer<GetRetailerProductsPlan> = Observer { plan ->
        val status = plan?.attributes?.status
        if (status == "success") {
            var planListString = ArrayList<String>()

            val plan = plan?.responseList!!
            for (lists in plan) {


                planList.add(lists)

                planListString.add(lists.plan)

            }
            MaterialDialog(this@CodeAndMoreActivity)
                .title(R.string.newtitle)
                .listItemsSingleChoice(
                    items = planListString.toList()
                ) { it, index, text ->
                    this.plan = text.toString()
                    ll_search.show()
                    ll_qty.show()
                    it.dismiss()
                }.show {
                    positiveButton(R.string.choose)
                    negativeButton(R.string.cancel) {
                        it.dismiss()
                    }
                }
        }
    }
    private val mwalletTransferObserver: Observer<WalletTransferResponse> =
        Observer { walletTransferResponse ->
            val status = walletTransferResponse?.attributes?.status
            if (status == "success") {
                // After a successful transfer, the form returns to its initial state, so the user
                // must pick a child again before the next transfer.
                et_waletsearch.setText("")
                ll_amount.gone()
                transfer.gone()
                txt_member.text = "Choose Child Channel"
                if (hasConnection()) {
                    // Refetching the balance updates walletBalance, so the next transfer is
                    // checked against the reduced amount.
                    mViewModel?.getCoreMore(SessionManager.getChannelUserId(this))
                } else {
                    toast(R.string.err_internet)
                }
                toast("Your balance has been transfer successfully")
            }
        }
    /**
     * pId is set by the product dialog and read by the search click; it stays 0 until a product is
     * chosen.
     */
    var  pId :Int=0
    /**
     * Filled only by the child-list observer and read by the child-selection dialog to resolve
     * names to auId.
     */
    var  parentChildList :ArrayList<com.app.retail360retailer.api.data.ParentWalletTransferChildListByChnnl.ResponseList> =ArrayList()
    var parentList = ArrayList<String>()
    /**
     * This is the target id for the transfer request; 0 until a child name is matched.
     */
    var  selectedChannelUserId :Int= 0
    /**
     * Set only from a successful codeResponse; it is the upper bound for the transfer amount.
     */
    var  walletBalance :Int= 0
}
