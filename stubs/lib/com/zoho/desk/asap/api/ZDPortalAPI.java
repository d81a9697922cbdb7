// Stand-in for the Zoho Desk portal SDK (ASAP API) class com.zoho.desk.asap.api.ZDPortalAPI; the SDK
// and Zoho's help-desk service can't be had. The members the tree's TicketsAPIRepository calls:
// getDepartments and getProductsList, answered from the in-memory help desk (ZDPortalTicketsStore).
// Callbacks run later on the main thread, as the SDK's do.
package com.zoho.desk.asap.api;

import android.os.Handler;
import android.os.Looper;

import com.zoho.desk.asap.api.response.DepartmentsList;
import com.zoho.desk.asap.api.response.ProductsList;

import java.util.HashMap;

/** The portal's general requests. */
public final class ZDPortalAPI {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ZDPortalAPI() {
    }

    /** The desk's departments. {@code params} may be null. */
    public static void getDepartments(final ZDPortalCallback.DepartmensCallback callback, HashMap<String, String> params) {
        final DepartmentsList list = new DepartmentsList();
        list.setData(ZDPortalTicketsStore.getInstance().departments());
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onDepartmentsDownloaded(list);
            }
        });
    }

    /**
     * The desk's products: of department "departmentId" when {@code params} names one, from the
     * "from"-th (1-based, default 1), at most "limit" (default 50).
     */
    public static void getProductsList(final ZDPortalCallback.ProductsCallback callback, HashMap<String, String> params) {
        final ProductsList list = new ProductsList();
        list.setData(ZDPortalTicketsStore.getInstance().products(param(params, "departmentId"),
                number(params, "from", 1), number(params, "limit", 50)));
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onProductsDownloaded(list);
            }
        });
    }

    static String param(HashMap<String, String> params, String key) {
        return params == null ? null : params.get(key);
    }

    static int number(HashMap<String, String> params, String key, int fallback) {
        String value = param(params, key);
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
