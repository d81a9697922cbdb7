// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.Product; the SDK and Zoho's help-desk service can't be had.
// A product of the desk, as ZDPortalAPI.getProductsList answers it; TicketsAPIRepository keeps them
// per department.
package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/** A product that tickets can be about. */
public class Product {

    private String id;

    private String productName;

    /** The departments that sell the product. */
    private ArrayList<String> departmentIds;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public ArrayList<String> getDepartmentIds() {
        return departmentIds;
    }

    public void setDepartmentIds(ArrayList<String> departmentIds) {
        this.departmentIds = departmentIds;
    }
}
