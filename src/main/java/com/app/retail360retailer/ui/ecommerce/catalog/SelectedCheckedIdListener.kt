package com.app.retail360retailer.ui.ecommerce.catalog

import android.widget.RadioGroup
import kotlin.jvm.internal.Ref

/** Updates [selectedCheckedId] when the user checks a radio in a radio group. */
class SelectedCheckedIdListener(private val selectedCheckedId: Ref.IntRef) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // The shared reference keeps the latest checked id, so code holding it can read the
        // selection after the listener fires.
        selectedCheckedId.element = checkedId
    }
}
