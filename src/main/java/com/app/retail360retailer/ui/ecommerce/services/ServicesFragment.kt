/*
 * Builds the retailer's Services screen, which links to store settings, business profile, consumer
 * app pages, customers, enquiries and exchange, plus two 4-column grids of free and premium
 * service tiles. The host activity must implement ServicesCallback; onAttach stores it in
 * mListener and onDetach clears it. onViewCreated wires each header view either to a callback or
 * to a direct activity launch. It then hands mListener to the two private adapters. Each tile
 * reports its 1-based list position through onFreeServiceClick or onPremiumServiceClick, so the
 * host decides what each id opens.
 */
package com.app.retail360retailer.ui.ecommerce.services

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.base.BaseFragment
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ui.ecommerce.BusinessSettingsActivity
import com.app.retail360retailer.ui.ecommerce.dashboard.EcomDashBoardActivity
import com.app.retail360retailer.ui.ecommerce.enquery.EnquiryListActivity
import com.app.retail360retailer.ui.ecommerce.services.consumerpannel.AppPageListActivity
import com.app.retail360retailer.ui.ecommerce.services.customer.CustomerDashboardActivity
import com.app.retail360retailer.ui.ecommerce.services.exchange.ExchangeDashboardActivity
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.fragment_services.*
import kotlinx.android.synthetic.main.item_free_service.view.*
import kotlinx.android.synthetic.main.item_premium_services.view.*
import org.jetbrains.anko.startActivity

/**
 * Screen content comes from getLayout and getMenu overrides of BaseFragment; getMenu returns 0
 * here.
 */
class ServicesFragment : BaseFragment() {

    /**
     * Host activity captured in onAttach; null before attach and after detach, which is why every
     * call uses ?. .
     */
    private var mListener: ServicesCallback? = null

    /**
     * Any host that does not implement ServicesCallback fails fast with a RuntimeException at
     * attach time instead of silently ignoring clicks later.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ServicesCallback) {
            mListener = context
        } else {
            throw RuntimeException("$context must have to implement ServicesCallback")
        }
    }

    /**
     * Releasing the activity reference here keeps the detached fragment from holding onto the old
     * host.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    companion object {
        fun newInstance() = ServicesFragment()
    }

    override fun getLayout(): Int {
        return R.layout.fragment_services
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle("Services")

        val context = requireContext()
        // The session logo is loaded asynchronously; R.drawable.iaccount shows while loading and
        // also if the load fails.
        Glide.with(context)
            .load(SessionManager.getLogo(context))
            .placeholder(R.drawable.iaccount)
            .error(R.drawable.iaccount)
            .into(user_logo)


        // The cast assumes the host is EcomDashBoardActivity; a null activity makes the click do
        // nothing, while a host of another type would throw ClassCastException on tap.
        user_logo.setOnClickListener {
            (activity as EcomDashBoardActivity?)?.openDrawer()
        }

        // Both settings entries send the same id 1, so the host cannot tell which of the two views
        // was tapped.
        orderSettings.setOnClickListener {
            mListener?.onStoreSettingsClick(1)
        }
        fOrderSettings.setOnClickListener {
            mListener?.onStoreSettingsClick(1)
        }

        // The business button and the business profile row open the same BusinessSettingsActivity
        // directly, without going through mListener.
        fab_business.setOnClickListener {
            activity?.let { activity ->
                activity.startActivity<BusinessSettingsActivity>()
            }
        }

        ll_businessprofile.setOnClickListener {
            activity?.let { activity ->
                activity.startActivity<BusinessSettingsActivity>()
            }
        }

        // Consumer app section is hidden for head office login
        if (SessionManager.getIs_head_office_login(requireActivity()) == "1") {
            // Only the exact string "1" hides the consumer app section; any other value, including
            // an empty one, leaves it visible.
            ViewUtils.gone(ll_consumerapp)
        }

        // Opens the app page list with extra "Cat" set to the string "0".
        consumer.setOnClickListener {
            activity?.let { activity ->
                activity.startActivity<AppPageListActivity>("Cat" to "0")
            }
        }

        fcustomers.setOnClickListener {
            activity?.let { activity ->
                activity.startActivity<CustomerDashboardActivity>()
            }
        }

        //Enquiries
        fab_Enquiries.setOnClickListener {
            activity?.let { activity ->
                activity.startActivity<EnquiryListActivity>()
            }
        }

        //Customer reviews
        fab_Customerreviews.setOnClickListener {
            // Customer reviews has no screen yet; tapping only shows the feature_not_available
            // toast.
            activity?.let { activity ->
                val noImageToast = Toast.makeText(activity, R.string.feature_not_available, Toast.LENGTH_SHORT)
                noImageToast.show()
            }
        }

        // Exchange
        fab_Exchange.setOnClickListener {
            activity?.let { activity ->
                activity.startActivity<ExchangeDashboardActivity>()
            }
        }

        // Free services grid
        val freeList = arrayListOf(
            Pair(R.drawable.img_offer_section, "Offers Section"),
            Pair(R.drawable.img_offer_code, "Offers"),
            Pair(R.drawable.ic_baseline_stats_24, "Stats"),
            Pair(R.drawable.ic_baseline_free_image_24, "Free Images"),
            Pair(R.drawable.ic_baseline_payment_24, "Take Payments"),
            Pair(R.drawable.ic_baseline_card_business_24, "Business Card"),
            Pair(R.drawable.ic_baseline_refer_money_24, "Loyalty Points"),
            Pair(R.drawable.ic_baseline_person_24, "Add Staff"),
            Pair(R.drawable.image_multiple, "Catalogue"),
            Pair(R.drawable.file_document_outline, "Missed Opportunity")

        )


        // Inside run, this@run is freeList, so the adapter gets the list built above.
        // GridLayoutManager with span 4 puts the 10 free tiles in rows of 4, 4 and 2.
        freeList.run {
            freeServicesList.setHasFixedSize(true)
            freeServicesList.layoutManager = GridLayoutManager(freeServicesList.context, 4)
            // mListener is passed by value at this point; this works because onAttach runs before
            // onViewCreated.
            freeServicesList.adapter = FreeServiceAdapter(freeServicesList.context, this@run, mListener)
        }

        val premiumList = arrayListOf(
            Pair(R.drawable.ic_baseline_custom_domain_24, "Custom Domain"),
            Pair(R.drawable.ic_baseline_facebook_shop_24, "Facebook Shop"),
            Pair(R.drawable.ic_baseline_change_theme_24, "Change Theme"),
            Pair(R.drawable.ic_baseline_desktop_version_24, "Desktop version"),
            Pair(R.drawable.ic_baseline_excel_upload_24, "Excel upload")
        )
        premiumList.run {
            premiumServicesList.setHasFixedSize(true)
            premiumServicesList.layoutManager = GridLayoutManager(premiumServicesList.context, 4)
            premiumServicesList.adapter = PremiumServiceAdapter(premiumServicesList.context, this@run, mListener)
        }
    }

    override fun getMenu(): Int = 0


    /**
     * Renders (drawable id, label) pairs into item_free_service cells and routes taps to
     * onFreeServiceClick.
     */
    private class FreeServiceAdapter(
        private val context: Context,
        private val data: ArrayList<Pair<Int, String>>,
        val mListener: ServicesCallback?
    ) :
        RecyclerView.Adapter<FreeServiceAdapter.FreeViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FreeViewHolder =
            FreeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_free_service, parent, false))

        /**
         * The adapter position is passed along so the holder can turn it into a service id.
         */
        override fun onBindViewHolder(holder: FreeViewHolder, position: Int) =
            holder.bindHolder(data[position], position, mListener)

        override fun getItemCount(): Int = data.size

        class FreeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun bindHolder(
                data: Pair<Int, String>,
                position: Int,
                mListener: ServicesCallback?
            ) {
                itemView.freeServiceName.text = data.second
                itemView.freeServiceLogo.setImageResource(data.first)

                itemView.setOnClickListener {
                    // The id is position + 1. For example, "Offers Section" at index 0 sends 1 and
                    // "Missed Opportunity" at index 9 sends 10. Reordering freeList changes which
                    // id each tile sends.
                    mListener?.onFreeServiceClick(position + 1)
                }

                // The logo gets the same listener as the row, so a tap on either the image or the
                // rest of the cell reports the same id.
                itemView.freeServiceLogo.setOnClickListener {
                    mListener?.onFreeServiceClick(position + 1)
                }
            }
        }
    }

    /**
     * Same as FreeServiceAdapter but uses item_premium_services cells and onPremiumServiceClick.
     */
    private class PremiumServiceAdapter(
        private val context: Context,
        private val data: ArrayList<Pair<Int, String>>,
        val mListener: ServicesCallback?
    ) :
        RecyclerView.Adapter<PremiumServiceAdapter.PremiumViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumViewHolder =
            PremiumViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.item_premium_services,
                    parent,
                    false
                )
            )

        override fun onBindViewHolder(holder: PremiumViewHolder, position: Int) =
            holder.bindHolder(data[position], position, mListener)

        override fun getItemCount(): Int = data.size

        class PremiumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun bindHolder(
                data: Pair<Int, String>,
                position: Int,
                mListener: ServicesCallback?
            ) {
                itemView.premiumServiceName.text = data.second
                itemView.premiumServiceLogo.setImageResource(data.first)

                itemView.setOnClickListener {
                    // Premium ids also start at 1: "Custom Domain" sends 1 and "Excel upload"
                    // sends 5.
                    mListener?.onPremiumServiceClick(position + 1)
                }

                itemView.premiumServiceLogo.setOnClickListener {
                    mListener?.onPremiumServiceClick(position + 1)
                }
            }
        }
    }


    /**
     * Free and premium ids are separate 1-based ranges, so the host must look at which method was
     * called, not just the number.
     */
    interface ServicesCallback {
        fun onFreeServiceClick(id: Int)
        fun onPremiumServiceClick(id: Int)
        fun onStoreSettingsClick(id: Int)
    }
}
