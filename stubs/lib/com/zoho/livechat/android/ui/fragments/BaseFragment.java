// Stand-in for the Zoho SalesIQ (Mobilisten) SDK class
// com.zoho.livechat.android.ui.fragments.BaseFragment; the SDK can't be had. Written for this app:
// the superclass of its BrandFragment (and of the tree's ArticleDepartmentsFragment), with the two
// methods those fragments override. Nothing in the stand-in calls them; a hosting screen may.
package com.zoho.livechat.android.ui.fragments;

import androidx.fragment.app.Fragment;

/** A SalesIQ screen fragment that hears of network changes and back presses. */
public abstract class BaseFragment extends Fragment {

    /** Called when the network connection comes or goes. */
    public abstract void onNetworkChange(boolean isConnected);

    /** Called on a back press; true when the fragment handled it. */
    public abstract boolean onBackPressed();
}
