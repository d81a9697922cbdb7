/*
 * Sorts a meta tag value response into the Ram, Storage and Color lists on AddProductActivity,
 * adding each full entry to the all-prefixed list and its metaKeyValue to the plain list. Entries
 * with any other key are skipped. The lists are only appended to, so each further success response
 * adds to them.
 */
package com.app.retail360retailer.ui.ecommerce

import android.widget.ImageButton
import androidx.lifecycle.Observer
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.data.metatag.value.GetMetaTagValue

class TagValueObserver(val activity: AddProductActivity) : Observer<GetMetaTagValue> {
    override fun onChanged(getMetaTagValue: GetMetaTagValue?) {
        when (getMetaTagValue?.attributes?.status) {
            "success" -> {
                for (value in getMetaTagValue?.responseList!!) {
                    when {
                        // A null entry or key makes every equals check false, so it matches no
                        // branch.
                        value?.metaKey.equals("Ram") -> {
                            activity.allRamlist.add(value)
                            activity.ramlist.add(value.metaKeyValue)

                        }
                        value?.metaKey.equals("Storage") -> {
                            activity.storagelist.add(value.metaKeyValue)

                            activity.allStoragelist.add(value)

                        }
                        value?.metaKey.equals("Color") -> {
                            activity.allColorlist.add(value)
                            activity.colorlist.add(value.metaKeyValue)

                        }
                    }

                }


                // The back button is wired only once a success response arrives.
                activity.findViewById<ImageButton>(R.id.back)!!.setOnClickListener {
                    activity.onBackPressed()
                }


            }
        }
    }
}
