// Stand-in for the Zoho Desk portal SDK (ASAP API) class com.zoho.desk.asap.api.util
// .ZohoDeskAPIImpl; the SDK and Zoho's help-desk service can't be had. The member the tree's
// com.zoho files call: getInstance, which tells whether the SDK's API layer exists, and
// registerClearDataContract, by which the modules register the clearing of their cached data; and,
// for the tree's TicketUtil, registerAuthenticationContract (told when a user signs in, through
// ZohoDeskPortalSDK.setUserToken) and getPrefUtil (the portal's settings, once ZohoDeskPortalSDK
// has set the desk up).
package com.zoho.desk.asap.api.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The SDK's API layer: one instance per process. */
public class ZohoDeskAPIImpl {

    private static ZohoDeskAPIImpl instance;

    private final List<APIProviderContract.ClearDataContract> clearDataContracts = new ArrayList<>();

    private ZohoDeskAPIImpl() {
    }

    public static synchronized ZohoDeskAPIImpl getInstance() {
        if (instance == null) {
            instance = new ZohoDeskAPIImpl();
        }
        return instance;
    }

    /** Keeps {@code contract}, to be told to clear its module's data when the user signs out. */
    public synchronized void registerClearDataContract(APIProviderContract.ClearDataContract contract) {
        clearDataContracts.add(contract);
    }

    // ---- Tickets ----

    private final List<APIProviderContract.AuthenticationContract> authenticationContracts = new ArrayList<>();

    /** The application the SDK was set up for (ZohoDeskPortalSDK.initDesk); null before. */
    private Context application;

    /** Keeps {@code contract}, to be told when a portal user signs in. */
    public synchronized void registerAuthenticationContract(APIProviderContract.AuthenticationContract contract) {
        authenticationContracts.add(contract);
    }

    /** Called by ZohoDeskPortalSDK.initDesk: the API layer serves {@code context}'s application. */
    public synchronized void init(Context context) {
        application = context.getApplicationContext();
    }

    /** The portal's settings; null until the SDK has been set up (ZohoDeskPortalSDK.initDesk). */
    public synchronized ZohoDeskPrefUtil getPrefUtil() {
        return application == null ? null : ZohoDeskPrefUtil.getInstance(application);
    }

    /** Called by ZohoDeskPortalSDK when a user has signed in: tells every authentication contract. */
    public void onSignInSuccess(Context context) {
        List<APIProviderContract.AuthenticationContract> contracts;
        synchronized (this) {
            contracts = new ArrayList<>(authenticationContracts);
        }
        for (APIProviderContract.AuthenticationContract contract : contracts) {
            contract.signInSuccess(context);
        }
    }

    // ---- end of tickets ----
}
