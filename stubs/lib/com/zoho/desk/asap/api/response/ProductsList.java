// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.ProductsList; the SDK and Zoho's help-desk service can't be had.
// The page of products ZDPortalAPI.getProductsList answers with; TicketsAPIRepository reads getData.
package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/** A page of the desk's products. */
public class ProductsList {

    private ArrayList<Product> data;

    public ArrayList<Product> getData() {
        return data;
    }

    public void setData(ArrayList<Product> data) {
        this.data = data;
    }
}
