/*
 * Removes one image path from the shared list and tells the enclosing RecyclerView's adapter to
 * redraw every row.
 */
package com.app.retail360retailer.ui.ecommerce

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ImageRemoveClickListener(
    private val holder: AddProductActivity.ImageAdapter.ViewHolder,
    private val imageList: ArrayList<String>,
    private val path: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // remove drops only the first equal path.
        imageList.remove(path)
        (holder.itemView.parent as RecyclerView).adapter?.notifyDataSetChanged()
    }
}
