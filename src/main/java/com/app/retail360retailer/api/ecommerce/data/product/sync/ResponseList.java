/*
 * Gives a reply a type to deserialize into. With no fields, Gson ignores every key and Java
 * serialization stores only the class.
 */
package com.app.retail360retailer.api.ecommerce.data.product.sync;

import java.io.Serializable;

/**
 * Result of productSynchronization. Callers only check the attributes status, so no fields are
 * mapped; like its owner it is not a Parcelable.
 */
public class ResponseList implements Serializable {

    private final static long serialVersionUID = 1169084281107226898L;

    public ResponseList() {
    }

}
