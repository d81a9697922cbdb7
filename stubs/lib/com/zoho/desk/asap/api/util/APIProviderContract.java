// Stand-in for the Zoho Desk portal SDK (ASAP API) interface com.zoho.desk.asap.api.util
// .APIProviderContract; the SDK can't be had. The nested contract the tree's KBUtil, CommunityUtil
// and TicketUtil implement: ClearDataContract, told to clear a module's cached data; and
// AuthenticationContract, which TicketUtil implements to clear its data when a user signs in.
package com.zoho.desk.asap.api.util;

import android.content.Context;

/** Contracts between the SDK's API layer and its modules. */
public interface APIProviderContract {

    /** A module's cached data, cleared when the portal user signs out. */
    interface ClearDataContract {
        void clearData(Context context);
    }

    /** Told when a portal user has signed in (ZohoDeskPortalSDK.setUserToken). */
    interface AuthenticationContract {
        void signInSuccess(Context context);
    }
}
