/*
 * Builds Dialogs that have no title bar and hold one text input, sized to a fraction of the screen
 * width. Each is returned unshown. Cancel already dismisses the dialog, while the OK button only
 * gets its label, so the caller must attach its click handler and read the input field. The two
 * builders differ only in the layout resource they inflate.
 */
package com.app.retail360retailer.utils

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import com.app.retail360retailer.R

object DialogUtil {

    /**
     * widthValue scales the screen width in pixels, so a 1080 px screen at .95 gives a 1026 px
     * dialog. cancelable sets only whether a touch outside the dialog closes it.
     */
    fun createSingleInputDialog(context: Context, title: String = "", preFill: String = "", hint: String = "", cancelable: Boolean = true, widthValue: Float = .95f, pBtnText: String = "Okay"): Dialog {
        val dialog = Dialog(context)
        // requestWindowFeature must come before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_single_input)
        dialog.setCanceledOnTouchOutside(cancelable)
        val margin = (context.resources.displayMetrics.widthPixels * widthValue).toInt()
        dialog.window?.setLayout(margin, WRAP_CONTENT)

        // The layout must contain dialog_input, or this !! throws; the other views are optional
        // through ?.
        dialog.findViewById<EditText>(R.id.dialog_input)!!.apply {
            this.hint = hint
            this.setText(preFill)
        }

        dialog.findViewById<TextView>(R.id.dialog_title)?.text = title
        dialog.findViewById<TextView>(R.id.dialog_cancel)?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.findViewById<TextView>(R.id.dialog_ok)?.text = pBtnText

        return dialog
    }

    /**
     * Same setup as createSingleInputDialog, but inflates dialog_single_big_input, which must have
     * the same view ids.
     */
    fun createSingleInputBigDialog(context: Context, title: String = "",
                                   preFill: String = "", hint: String = "",
                                   cancelable: Boolean = true, widthValue: Float = .95f,
                                   pBtnText: String = "Okay"): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_single_big_input)
        dialog.setCanceledOnTouchOutside(cancelable)
        val margin = (context.resources.displayMetrics.widthPixels * widthValue).toInt()
        dialog.window?.setLayout(margin, WRAP_CONTENT)

        dialog.findViewById<EditText>(R.id.dialog_input)!!.apply {
            this.hint = hint
            this.setText(preFill)
        }

        dialog.findViewById<TextView>(R.id.dialog_title)?.text = title
        dialog.findViewById<TextView>(R.id.dialog_cancel)?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.findViewById<TextView>(R.id.dialog_ok)?.text = pBtnText

        return dialog
    }



}
