/*
 * Shows links to legal pages and opens each one's fixed web address through an ACTION_VIEW intent,
 * so the device chooses a browser or other handler. The host context must implement
 * LegalTypeCallback: onAttach checks this and keeps the reference, and onDetach clears it, so
 * mListener is non-null only while the fragment is attached.
 */
package com.app.retail360.ui.legal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.app.retail360retailer.R
import com.app.retail360retailer.base.BaseFragment
import com.app.retail360retailer.ext.ViewUtils

class LegalTypeFragment : BaseFragment() {
    private var mListener: LegalTypeCallback? = null

    companion object {

        fun newInstance(): LegalTypeFragment {
            return LegalTypeFragment()
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_legal_type
    }

    override fun getMenu(): Int {
        return 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each lookup uses !!, so an id missing from fragment_legal_type fails with an exception
        // as soon as the view is created rather than later on a tap.
        requireView().findViewById<TextView>(R.id.tou)!!.setOnClickListener {
            val browse =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/shop/?page_id=13287"))
            // startActivity throws ActivityNotFoundException when no installed app can handle the
            // URI, and nothing here catches it.
            startActivity(browse)
        }

        requireView().findViewById<TextView>(R.id.privacyPolicy)!!.setOnClickListener {
            val browse =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/shop/?page_id=13264"))
            startActivity(browse)
        }

        requireView().findViewById<TextView>(R.id.returnPolicy)!!.setOnClickListener {
            val browse =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/shop/?page_id=13291"))
            startActivity(browse)
        }

        // The grievance link is hidden, but still gets its click handler
        val grievancePolicy: TextView = requireView().findViewById<TextView>(R.id.grievancePolicy)!!
        ViewUtils.gone(grievancePolicy)

        // This second lookup returns the same view as grievancePolicy, so the handler can only run
        // if that view is made visible again.
        requireView().findViewById<TextView>(R.id.grievancePolicy)!!.setOnClickListener {
            val browse =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.example/grievance-officer"))
            startActivity(browse)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that lacks the interface stops with a RuntimeException, so this
        // fragment can only live in such hosts.
        if (context !is LegalTypeCallback) {
            throw RuntimeException(context.toString() + " must have to implement LegalTypeCallback")
        }
        this.mListener = context
    }

    override fun onDetach() {
        super.onDetach()
        this.mListener = null
    }

    interface LegalTypeCallback {
        fun onLegalTypeClick(type: String)
    }
}
