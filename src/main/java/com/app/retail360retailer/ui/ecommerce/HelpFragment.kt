/*
 * Builds the help and settings screen of the e-commerce dashboard. When the view is created, it
 * loads the user logo and wires each row to an action. The host context must implement
 * HelpCallback, which onAttach checks, and the host handles store sync through it; the reference
 * is dropped on detach. Live chat opens the Zoho Desk portal home, while mail, share and privacy
 * start other activities. Logout wipes the default Realm on a background dispatcher, clears the
 * session and restarts at the login screen with the task cleared.
 */
package com.app.retail360retailer.ui.ecommerce

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.lifecycleScope

import com.app.retail360retailer.R
import com.app.retail360retailer.ViewIds
import com.app.retail360retailer.base.BaseFragment
import com.app.retail360retailer.base.WebRedirectActivity
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.dashboard.EcomDashBoardActivity
import com.app.retail360retailer.ui.login.NewLoginActivity
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import com.zoho.desk.asap.ZDPHomeConfiguration
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZohoDeskPortalSDK
import com.zoho.desk.asap.withchat.ZDPortalHome

import io.realm.Realm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * onAttach binds the host listener before the view exists, so by the time rows are clickable the
 * sync row already has a host to call.
 */
class HelpFragment : BaseFragment() {


    /**
     *
     * Defines the context that must be attached to [HelpFragment]
     */
    interface HelpCallback {
        /**
         * Called only from the sync-store row; what syncing does is left entirely to the host.
         */
        fun syncStore()
    }




    /**
     * Every ViewIds lookup in onViewCreated is force-unwrapped, so each of those ids must exist in
     * this layout or wiring the screen throws.
     */
    override fun getLayout() = R.layout.fragment_help
    override fun getMenu() = 0


    /**
     *
     * Callback that defines action in the [HelpFragment]
     */
    private var mListener: HelpCallback? = null


    /**
     * A host that does not implement HelpCallback makes attach throw a RuntimeException, so a
     * wrong host shows up at once instead of leaving sync taps silently inert.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        when (context) {
            is HelpCallback -> mListener = context
            else -> throw RuntimeException("$context must have to implement HelpCallback")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference stops the fragment holding a detached activity; after this, the
        // safe call on the sync row does nothing.
        mListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        // Glide shows the account drawable while the SessionManager logo loads and keeps it if
        // loading fails.
        Glide.with(context).load(
            SessionManager.getLogo(context)
        )
            .placeholder(R.drawable.iaccount)
            .error(R.drawable.iaccount)
            .into(requireView().findViewById<ImageView>(ViewIds.user_logo)!!)


        /*====   Navigate to drawer  ===============================================================*/

        requireView().findViewById<ImageView>(ViewIds.user_logo)!!.setOnClickListener {  (activity as EcomDashBoardActivity?)?.openDrawer()   }

        /*====   Chat Live  ========================================================================*/

        requireView().findViewById<LinearLayout>(ViewIds.ll_live_chat)!!.setOnClickListener {

            // The portal home hides the knowledge base but shows tickets, community, live chat and
            // the navigation drawer.
            val config =
                ZDPHomeConfiguration.Builder()
                    .showKB(false)
                    .showMyTickets(true)
                    .showCommunity(true)
                    .showLiveChat(true)
                    .showNavDrawer(true)
                    .build()

            // The user-token call reports back through its callback, while the portal home opens
            // on the next line without waiting for that result.
            ZohoDeskPortalSDK.getInstance(requireContext())
                .setUserToken("portal.user@mail.example",
                    object : ZDPortalCallback.SetUserCallback {
                        override fun onUserSetSuccess() {
                            Toast.makeText(requireActivity(),"onUserSetSuccess",Toast.LENGTH_SHORT).show()
                        }
                        // A failure is only logged and toasted; the portal home is still shown
                        // afterwards.
                        override fun onException(exception: ZDPortalException?) {
                            Log.d("TAG:Help", "onException: $exception")
                            Toast.makeText(requireActivity(),"onException",Toast.LENGTH_SHORT).show()
                        }
                    })

            ZDPortalHome.show(requireActivity(), config)
        }

        /*====   Mail  =========================================================================*/

        requireView().findViewById<LinearLayout>(ViewIds.ll_email)!!.setOnClickListener {
            sendMail()
        }

        /*====   Sync notification  ========================================================================*/

        requireView().findViewById<LinearLayout>(ViewIds.ll_sync_notification)!!.setOnClickListener {
            // Shows the progress bar for 1.5 seconds, then hides it and toasts; lifecycleScope
            // cancels the wait if the fragment is destroyed first.
            lifecycleScope.launch {
                requireView().findViewById<ProgressBar>(ViewIds.helpProgress)!!.show()
                delay1andHalfSec()
                requireView().findViewById<ProgressBar>(ViewIds.helpProgress)!!.gone()
                Toast.makeText(requireActivity(),R.string.sync_notification,Toast.LENGTH_SHORT).show()
            }
        }

        /*====   Sync Data  ================================================================================*/

        requireView().findViewById<LinearLayout>(ViewIds.ll_sync_store)!!.setOnClickListener {
            // Nothing happens if the fragment is detached, because the listener is null then.
            mListener?.syncStore()
        }

        /*====   retail 360  ===============================================================================*/

        requireView().findViewById<LinearLayout>(ViewIds.ll_share_retail)!!.setOnClickListener { shareApp() }

        /*====   Notification Switchers  ===================================================================*/

        requireView().findViewById<SwitchCompat>(ViewIds.switchNewViewNotify)!!.setOnClickListener {
            // Each tap forces the switch on, waits 150 ms, toasts that the feature is not
            // available and sets it off again, so the switch always ends unchecked.
            lifecycleScope.launch {
                requireView().findViewById<SwitchCompat>(ViewIds.switchNewViewNotify)!!.isChecked = true
                delay(150)
                Toast.makeText(requireActivity(),R.string.not_available_for_you,Toast.LENGTH_SHORT).show()
                requireView().findViewById<SwitchCompat>(ViewIds.switchNewViewNotify)!!.isChecked = false
            }
        }

        // Same on, wait, toast, off sequence as the new-view switch.
        requireView().findViewById<SwitchCompat>(ViewIds.switchNewMsgNotify)!!.setOnClickListener {
            lifecycleScope.launch {
                requireView().findViewById<SwitchCompat>(ViewIds.switchNewMsgNotify)!!.isChecked = true
                delay(150)
                Toast.makeText(requireActivity(),R.string.not_available_for_you,Toast.LENGTH_SHORT).show()
                requireView().findViewById<SwitchCompat>(ViewIds.switchNewMsgNotify)!!.isChecked = false
            }
        }

        // Same sequence again, followed by an explicit cancel of this coroutine once the switch is
        // reset.
        requireView().findViewById<SwitchCompat>(ViewIds.switchLongNotify)!!.setOnClickListener {
            lifecycleScope.launch {
                requireView().findViewById<SwitchCompat>(ViewIds.switchLongNotify)!!.isChecked = true
                delay(150)
                Toast.makeText(requireActivity(),R.string.not_available_for_you,Toast.LENGTH_SHORT).show()
                requireView().findViewById<SwitchCompat>(ViewIds.switchLongNotify)!!.isChecked = false
                // Cancelling here only ends this tap's coroutine; the next tap launches a new one.
                cancel()
            }
        }

        /*====   Log out ===================================================================================*/

        requireView().findViewById<LinearLayout>(ViewIds.ll_logout)!!.setOnClickListener {
            // Realm data is deleted and the session cleared before the login screen starts, so
            // login opens with no stored user data.
            lifecycleScope.launch {
                logOut()
                SessionManager.clear(requireActivity())
                Intent(requireActivity(), NewLoginActivity::class.java).apply {
                    // CLEAR_TASK together with NEW_TASK removes the dashboard task, so pressing
                    // Back from login cannot return to this screen.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }.also { startActivity(it) }
            }
        }

        /*====   Show Privacy  =============================================================================*/

        requireView().findViewById<LinearLayout>(ViewIds.ll_privacy)!!.setOnClickListener { showPrivacyOnWeb() }

        /*====   Retailer address   ==============================================================================*/

        requireView().findViewById<TextView>(ViewIds.retailerAddress)!!.apply {
            text = "Retailer 360\n12 Sample Road, Sample City 000000"
        }

    }

    /*====   Policy and Privacy   ============================================================================*/

    private fun showPrivacyOnWeb() {
        // Opens the policy page in-app through WebRedirectActivity, which is given a title and the
        // page address.
        requireContext().startActivity(
            WebRedirectActivity.create(
                requireContext(),
                "Privacy Policy",
                "https://www.shop-portal.example/privacy-policy"
            )
        )
    }


    /*====   Send email   ====================================================================================*/

    private fun sendMail() {
        // The recipient is preset and the subject and body are empty; the chooser lets the user
        // pick any app that handles this intent.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "plain/text"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@helpdesk.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, "")
        intent.putExtra(Intent.EXTRA_TEXT, "")
        startActivity(Intent.createChooser(intent, "Send mail..."))
    }


    /*==== fake delay   ===================================================================================*/

    suspend fun delay1andHalfSec(): String
            = withContext(Dispatchers.IO){
                // Suspends 1500 ms on the IO dispatcher and returns an empty string, which the
                // sync-notification caller ignores.
                delay(1500)
                ""
            }

   /*=====   Clear user session   ======================================================================*/

    suspend fun logOut() {
        // Runs on IO to keep the Realm transaction off the main thread; any exception is printed,
        // so the caller still goes on to clear the session and open login.
        withContext(Dispatchers.IO) {
            try {
                // deleteAll inside executeTransaction removes every object of every model in the
                // default Realm as one transaction.
                Realm.getDefaultInstance().executeTransaction { realm -> realm.deleteAll() }
            }catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
   /*====   Share app   =============================================================================*/

    private fun shareApp() {
        // Shares the app's store listing link as plain text through a chooser.
        startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=com.app.retail360retailer"
                ), "Share this app"
            )
        )
    }

    companion object {
        /**
         * Takes no arguments; the screen's data comes from SessionManager and the host activity.
         */
        fun newInstance(): HelpFragment = HelpFragment()
    }
}
