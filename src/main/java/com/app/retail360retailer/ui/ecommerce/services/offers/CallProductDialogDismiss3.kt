package com.app.retail360retailer.ui.ecommerce.services.offers

import com.afollestad.materialdialogs.MaterialDialog

// simple lambda function which will consume param and dismiss dialog
val CallProductDialogDismiss3 = { dialog: MaterialDialog ->
    // dismiss the dialog
    dialog.dismiss()
}
