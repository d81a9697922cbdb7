/*
 * Shows the organisation's catalogs in a list and lets the user add a catalog, rename one, or
 * share the organisation's link. onViewCreated attaches four observers to LiveData streams on a
 * fragment-scoped EcommerceViewModel and installs the list adapter. onStart then requests the
 * catalog list, and each successful list response replaces every row. Adding and renaming both use
 * a single-input dialog that sends a request to the view model. A "success" status on the add or
 * edit response triggers a fresh list request, so the list shows the change.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.EditCatalogResponse
import com.app.retail360retailer.api.ecommerce.data.catalog.AddCatalogRequest
import com.app.retail360retailer.api.ecommerce.data.catalog.AddCatalogResponse
import com.app.retail360retailer.api.ecommerce.data.cataloglist.GetCatalogList
import com.app.retail360retailer.api.ecommerce.data.cataloglist.ResponseList
import com.app.retail360retailer.base.BaseViewModelFragment
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.getEntry
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.utils.SessionManager
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Uses the mViewModel field from the base class; onViewCreated assigns it before anything reads
 * it, and the adapter shares the same instance.
 */
class CatalogFragment : BaseViewModelFragment<EcommerceViewModel>() {

    companion object {
        fun newInstance() = CatalogFragment()
    }

    /**
     * Written from the add response's catalog id when a catalog is created.
     */
    private var catalogId = 0

    /**
     * Any non-null response counts as success, whatever it contains; only a null value shows the
     * failure toast.
     */
    private val mCatalogSetupObserver = androidx.lifecycle.Observer<SetCatalogCategoryResponse> {
        if (it != null) {
         Toast.makeText(requireActivity(),"Add products in catalog",Toast.LENGTH_SHORT).show()
        }
        else
            Toast.makeText(requireActivity(),"failed to setup",Toast.LENGTH_SHORT).show()
    }

    private val maddCatalogObserver = androidx.lifecycle.Observer<AddCatalogResponse> {
        // equals on a nullable String is false for a null status and is case-sensitive, so
        // "Success" or a missing status makes this observer do nothing at all, with no failure
        // toast.
        var status=it?.attributes?.status
        if(it!=null && status .equals( "success")) {
            Toast.makeText(requireActivity(),"Successfully Added",Toast.LENGTH_SHORT).show()
            catalogId=it.responseList.catalogId
            // The id is stored first, then handed to setCategoryDialog, and the list is requested
            // again so the new catalog appears with its product count.
            setCategoryDialog(it.responseList.catalogId).show()
            // The !! requires the fragment to be attached, because a null activity throws here.
            if (activity?.hasConnection()!!)
                mViewModel?.getCatalog(SessionManager.getOrganizationId(activity!!))
            else
                Toast.makeText(requireActivity(), R.string.err_internet, Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Mirrors the add observer: only a "success" status shows a toast and reloads the list, and
     * any other result is silent.
     */
    private val meditCatalogObserver =
        androidx.lifecycle.Observer<EditCatalogResponse> {
            var status=it?.attributes?.status
            if(it!=null && status .equals( "success")) {
                Toast.makeText(requireActivity(), "Sucessfully Updated", Toast.LENGTH_SHORT)
                    .show()

                if (activity?.hasConnection()!!)
                    mViewModel?.getCatalog(
                        SessionManager.getOrganizationId(
                            activity!!
                        )
                    )
                else
                    Toast.makeText(requireActivity(), R.string.err_internet, Toast.LENGTH_SHORT)
                        .show()
            }
        }

    private val mCatalogObserver = androidx.lifecycle.Observer<GetCatalogList> {
        var status=it?.attributes?.status
        // Rows are replaced only on "success", so a failed reload keeps the rows already shown.
        if(it!=null && status .equals("success"))
            getAdapter().addNotification(it.responseList)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen always reloads the catalogs.
        if (activity?.hasConnection()!!)
            mViewModel?.getCatalog(SessionManager.getOrganizationId(activity!!))
        else
            Toast.makeText(requireActivity(),R.string.err_internet,Toast.LENGTH_SHORT).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is looked up in the host activity, and the cast below requires that activity
        // to be an AppCompatActivity.
        val toolbar = activity?.findViewById<Toolbar>(com.zoho.desk.chat.R.id.toolbar)
        (activity as AppCompatActivity?)!!.setSupportActionBar(toolbar)
        setTitle("Catalogs")

        // Scoped to this fragment, so the observers and the adapter share this one view model
        // instance.
        mViewModel=ViewModelProviders.of(this).get(EcommerceViewModel::class.java)

        // Observers use the fragment as lifecycle owner and receive values only while it is
        // started. Because onStart follows onViewCreated, the adapter already exists when
        // mCatalogObserver first calls getAdapter.
        mViewModel?.addCatalogResponse?.observe(this,maddCatalogObserver)
        mViewModel?.editCatalogResponse?.observe(this,meditCatalogObserver)
        mViewModel?.categoryListResponse?.observe(this,mCatalogObserver)
        mViewModel?.setCatalogCategoryResponse?.observe(this,mCatalogSetupObserver)
        requireView().findViewById<RecyclerView>(R.id.rv_notification)!!.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            // The adapter gets the view model so that each row's edit dialog can call editCatalog
            // directly; the row-click lambda does nothing.
            adapter = NotificationAdapter(mViewModel!!){}
        }

        // Asks for the name of a new catalog and submits it
        requireView().findViewById<FloatingActionButton>(R.id.commonHorizontalFab)!!
            .setOnClickListener {
                val dialog = Dialog(context!!)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_single_input)
                dialog.setCanceledOnTouchOutside(false)
                // The dialog takes 95% of the screen width, for example 1080 px gives 1026 px.
                val width = (resources.displayMetrics.widthPixels * 0.95).toInt()
                dialog.window?.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)
                val etInput = dialog.findViewById<EditText>(R.id.dialog_input)!!
                etInput.hint = "Catalog name"
                dialog.findViewById<TextView>(R.id.dialog_title)?.text = "Enter Catalog Name"
                dialog.findViewById<TextView>(R.id.dialog_cancel)
                    ?.setOnClickListener { dialog.dismiss() }
                dialog.findViewById<TextView>(R.id.dialog_ok)?.text = "OKAY"
                dialog.findViewById<TextView>(R.id.dialog_ok)?.setOnClickListener {
                    // The emptiness check uses getEntry, while the request below sends the raw
                    // EditText text.
                    if (etInput.getEntry().isNotEmpty()) {
                        if (activity?.hasConnection()!!) {
                            val request= AddCatalogRequest()
                            request.catalogName=etInput.text.toString()
                            // The organisation id from the session is converted to Int for the
                            // request.
                            request.organisationId=SessionManager.getOrganizationId(activity!!).toInt()
                            mViewModel?.addCatalog(request)
                            // The dialog closes as soon as the request is sent; the result arrives
                            // later through maddCatalogObserver.
                            dialog.dismiss()
                        } else {
                            Toast.makeText(requireActivity(),R.string.err_internet,Toast.LENGTH_SHORT).show()
                            // Without a connection the dialog also closes, so the typed name is
                            // discarded.
                            dialog.dismiss()
                        }
                    } else {
                        // Empty input keeps the dialog open and flags the field instead of sending
                        // anything.
                        etInput.error = "Enter Catalog Name"
                    }
                }
                dialog.show()
            }

    }

    /**
     * Valid only after onViewCreated has set the adapter, since the cast needs a
     * NotificationAdapter to be present.
     */
    private fun getAdapter() =
        requireView().findViewById<RecyclerView>(R.id.rv_notification)!!.adapter as NotificationAdapter

    /**
     * Called by the base class around requests to show or hide the progress bar.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading)
            requireView().findViewById<ProgressBar>(R.id.progress)!!.show()
        else
            requireView().findViewById<ProgressBar>(R.id.progress)!!.gone()
    }

    private fun setCategoryDialog(catalogId: Int): Dialog {
      return Dialog(context!!)
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(requireActivity(),messageResId,Toast.LENGTH_SHORT).show()
    }

    override fun getLayout() = R.layout.fragment_catalog
    override fun getMenu() = 0
    /**
     * Owns the list of catalog rows. Its contents change only through addNotification, and its
     * data starts empty.
     */
    private class NotificationAdapter(
        var mViewModel: EcommerceViewModel,
        private val data: ArrayList<ResponseList> = arrayListOf(),
        private val itemClick: (com.app.retail360retailer.api.data.activationcode.ResponseList) -> Unit
    ) :
        RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

        /**
         * Performs a full replacement rather than a merge: for example, an empty list clears every
         * row, and notifyDataSetChanged redraws the whole list.
         */
        fun addNotification(offerData: List<ResponseList>) {
            this.data.clear()
            this.data.addAll(offerData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(parent.inflate(R.layout.item_catalog), itemClick)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val offers = data[position]
            holder.bindHistory(offers,mViewModel)
        }

        override fun getItemCount() = data.size
        /**
         * bindHistory sets fresh listeners on every bind, so a recycled row's buttons always act
         * on the catalog it currently shows.
         */
        class ViewHolder(
            v: View,
            private val itemClick: (com.app.retail360retailer.api.data.activationcode.ResponseList) -> Unit
        ) :
            RecyclerView.ViewHolder(v) {
            fun bindHistory(offers: ResponseList, mViewModel: EcommerceViewModel) {
                itemView.findViewById<LinearLayout>(R.id.action)!!.show()
                itemView.findViewById<TextView>(R.id.title)!!.text = offers.catalogName
                // Example: a productCount of 0 shows the empty-catalog prompt, and 3 shows "3
                // products".
                if(offers.productCount==0)
                    itemView.findViewById<TextView>(R.id.dt)!!.text=  "Empty Catalog,Please add products"
                else
                    itemView.findViewById<TextView>(R.id.dt)!!.text= "${offers.productCount} products"

                // Shares the organisation URL from the session as plain text through the system
                // chooser, which has no title.
                itemView.findViewById<ImageView>(R.id.share)!!.setOnClickListener {
                    val share_intent = Intent(Intent.ACTION_SEND).setType("text/plain")
                    val website = SessionManager.getOrganizationUrl(itemView.ctx!!)
                    share_intent.putExtra(Intent.EXTRA_TEXT, website)
                    itemView.ctx!!.startActivity(
                        Intent.createChooser(
                            share_intent,
                            null
                        )
                    )
                }

                itemView.findViewById<LinearLayout>(R.id.ll_catelog)!!.setOnClickListener {

                }
                // Opens the same single-input dialog used for adding, filled with the current
                // name; a null name becomes an empty field.
                itemView.findViewById<ImageView>(R.id.edit)!!.setOnClickListener {
                    val dialog = Dialog(itemView.ctx!!)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_single_input)
                    dialog.setCanceledOnTouchOutside(false)
                    val width =
                        (itemView.ctx!!.resources.displayMetrics.widthPixels * 0.95).toInt()
                    dialog.window?.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)
                    val etInput = dialog.findViewById<EditText>(R.id.dialog_input)!!
                    etInput.hint = "Catalog name"
                    etInput.setText(offers.catalogName ?: "")
                    dialog.findViewById<TextView>(R.id.dialog_title)?.text =
                        "Enter Catalog Name"
                    dialog.findViewById<TextView>(R.id.dialog_cancel)
                        ?.setOnClickListener { dialog.dismiss() }
                    dialog.findViewById<TextView>(R.id.dialog_ok)?.text = "SAVE"
                    dialog.findViewById<TextView>(R.id.dialog_ok)?.setOnClickListener {
                        if (etInput.getEntry().isNotEmpty()) {
                            // Uses the row's context because the holder has no reference to the
                            // fragment or its activity.
                            if (itemView.ctx.hasConnection()) {
                                val request= AddCatalogRequest()
                                request.catalogName=etInput.text.toString()
                                // The catalog id goes in as a string path argument. Only the name
                                // is set on the request, and the list reload happens in
                                // meditCatalogObserver.
                                mViewModel?.editCatalog(offers.catalogId.toString(),request)
                                dialog.dismiss()
                            } else {
                                Toast.makeText(itemView.ctx!!,R.string.err_internet,Toast.LENGTH_SHORT).show()
                                dialog.dismiss()
                            }
                        } else {
                            // As in the add dialog, empty input leaves the dialog open and nothing
                            // is sent.
                            etInput.error = "Enter Catalog Name"
                        }
                    }
                    dialog.show()
                }

                itemView.findViewById<ImageView>(R.id.delete)!!.setOnClickListener {
                }
            }
        }
    }

}
