/*
 * Reacts to a meta key-value list response by letting the user pick one value in a dialog and
 * recording it on AddProductActivity. The shown strings go into the activity's shared
 * responseList. The picked text is matched back to its id, stored as categoryId or brandId
 * depending on activity.type, and written into the matching label. A status other than "success",
 * or a null response, leaves everything untouched.
 */
package com.app.retail360retailer.ui.ecommerce

import android.widget.TextView
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.data.metakeyvaluelist.GetMetaKeyValueListLikeMeta

class MetaKeyValueListLikeMetaObserver(var activity: AddProductActivity) : Observer<GetMetaKeyValueListLikeMeta> {
    override fun onChanged(getMetaKeyValueListLikeMeta: GetMetaKeyValueListLikeMeta?) {
        when (getMetaKeyValueListLikeMeta?.attributes?.status) {
            "success" -> {
                // Cleared first so values from an earlier response are not shown again alongside
                // the new ones.
                activity.responseList.clear()
                for (value in getMetaKeyValueListLikeMeta?.responseList!!) {
                    activity.responseList.add(value?.metaKeyValue!!)
                }

                MaterialDialog(activity).show {
                    listItemsSingleChoice(items = activity.responseList) { dialog, index, text ->
                        dialog.dismiss()
                        // Any type other than "Category" is treated as a brand pick.
                        if (activity.type.equals("Category")) {
                            for (list in getMetaKeyValueListLikeMeta?.responseList!!) {
                                // Matching is by display text, so with duplicate values the last
                                // matching entry's id wins.
                                if (list?.metaKeyValue == text) {
                                    activity.categoryId = list.metaKeyValueId
                                }
                            }
                          var textView =  activity.findViewById<TextView>(R.id.txtCategory)
                            textView!!.text=text

                        } else {
                            for (list in getMetaKeyValueListLikeMeta?.responseList!!) {
                                if (list?.metaKeyValue == text) {
                                    activity.brandId = list.metaKeyValueId
                                }
                            }

                            activity.findViewById<TextView>(R.id.txtBrandName)!!.text=text

                        }


                    }
                    negativeButton{
                        it.dismiss()
                    }
                    positiveButton(text = "choose")
                    // With both flags off, the dialog closes only through its buttons or a pick.
                    cancelable(false)
                    cancelOnTouchOutside(false)
                }
            }
        }


    }

}
