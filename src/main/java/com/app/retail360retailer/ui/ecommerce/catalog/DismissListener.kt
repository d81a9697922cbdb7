/*
 * One stateless instance shared by every alert button that should only close its dialog, whichever
 * button was pressed.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.content.DialogInterface

internal object DismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
