// Stand-in for the Zoho Desk portal SDK (ASAP API) class com.zoho.desk.asap.api.util
// .ZohoDeskAPIImpl; the SDK and Zoho's help-desk service can't be had. The member the tree's
// com.zoho files call: getInstance, which tells whether the SDK's API layer exists, and
// registerClearDataContract, by which the modules register the clearing of their cached data.
package com.zoho.desk.asap.api.util;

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
}
