/*
 * Shows exchange records as cards in a RecyclerView and routes each card's buttons either to local
 * actions or to the two callbacks given by the owner. onBindViewHolder works out an ExchangeStatus
 * from final_submission_status and status, and the holder uses it to set the status label and to
 * show, hide or grey out buttons. The same status value decides whether the comment and close
 * clicks go ahead. Callbacks get the item plus the target flag. updateData and updateItemForClone
 * flip the matching field in the held list and redraw only that row.
 */
package com.app.retail360retailer.ui.ecommerce.services.exchange

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.ext.call
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.toDate
import com.app.retail360retailer.ext.toPattern
import com.app.retail360retailer.ext.whatsApp
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import kotlinx.android.synthetic.main.item_exchange.view.*

import org.jetbrains.anko.startActivity

/**
 * The adapter keeps the ArrayList it is given and changes it in place, so addData also clears and
 * refills a list passed in by the caller.
 */
class ExchangeAdapter(
    private val data:ArrayList<ExchangeListResponse.Exchange> = ArrayList(),
    private val cloneClick: (item:ExchangeListResponse.Exchange, status:Int) -> Unit, //status 0->Stop Cloning, 1-> Start Cloning
    private val closeClick: (item:ExchangeListResponse.Exchange, status:Int) -> Unit  //status 0->Open, 1-> Close
    ) : RecyclerView.Adapter<ExchangeAdapter.ExchangeViewHolder>() {



    class ExchangeViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        /**
         * Rows are recycled, so every branch sets the visibility of status, close and open again,
         * and cloneRequest is hidden first. A null status shows "Unknown" with neither the open
         * nor the close button.
         */
        fun bindExchange(exchange: ExchangeListResponse.Exchange, status: ExchangeStatus?) {
            with(itemView){
                idOfExchange.text = "#${exchange.exchange_id}"
                customerName.text = "${exchange.first_name} ${exchange.last_name}"
                deviceName.text = "Device: ${exchange.device_model}"
                // The timestamp's space is replaced with 'T' to match the parse pattern, so
                // "yyyy-MM-dd HH:mm:ss" text is shown as 12-hour time, then day, short month name
                // and year.
                date.text = "Date: ${ exchange.last_update_ts.replace(" ", "T").toDate("yyyy-MM-dd'T'HH:mm:ss").toPattern("hh:mm a dd MMM yyyy")}"
                // the parameter "status" shadows the view, so the view is reached through itemView
                itemView.status.show()
                cloneRequest.gone()
                when(status){
                    null->{
                        itemView.status.text = "Status: Unknown"
                        close.gone()
                        open.gone()
                    }
                    ExchangeStatus.INCOMPLETE -> {
                        itemView.status.text = "Status: Incomplete"
                        close.show()
                        open.gone()
                        // Index 1 of compoundDrawables is the top drawable. mutate() lets the grey
                        // filter apply to this card's drawable instead of the state shared by
                        // drawables loaded from the same resource.
                        val img = close.compoundDrawables[1]
                        img.mutate().colorFilter = PorterDuffColorFilter(Color.parseColor("#AAAAAA"), PorterDuff.Mode.SRC_IN)
                        close.setTextColor(Color.parseColor("#AAAAAA"))
                        val imgComment = comment.compoundDrawables[1]
                        imgComment.mutate().colorFilter = PorterDuffColorFilter(Color.parseColor("#AAAAAA"), PorterDuff.Mode.SRC_IN)
                        comment.setTextColor(Color.parseColor("#AAAAAA"))
                    }
                    ExchangeStatus.ACTIVE -> {
                        itemView.status.text = "Status: Active"
                        // Only a head-office login, stored as the string "1", sees the close
                        // button on an active exchange.
                        if (SessionManager.getIs_head_office_login(context) == "1") close.show() else close.gone()
                        open.gone()
                        cloneRequest.show()
                    }
                    ExchangeStatus.CLOSED -> {
                        itemView.status.text = "Status: Closed"
                        close.gone()
                        if (SessionManager.getIs_head_office_login(context) == "1") open.show() else open.gone()
                        val img = comment.compoundDrawables[1]
                        img.mutate().colorFilter = PorterDuffColorFilter(Color.parseColor("#AAAAAA"), PorterDuff.Mode.SRC_IN)
                        comment.setTextColor(Color.parseColor("#AAAAAA"))
                    }
                }
                // The button text follows is_clone, and the click handler uses the same flag to
                // pick which request to send.
                if(exchange.is_clone==1)
                    cloneRequest.text = "Requested for update"
                else
                    cloneRequest.text = "Request for update"

            }
        }

    }

    /**
     * Opens a two-step image viewer. "Next Image" loads img2 and "Back" loads img1, and the title
     * shows which one is on screen. Neither button closes the dialog, so it closes only through a
     * back press or a touch outside it.
     */
    private fun showProductSetupDialog(img1:String, img2:String,ctx: Context) {
        val dialog = Dialog(ctx)
        // The no-title feature has to be requested before setContentView, or Android throws.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Width is 95% of the screen, so a 1080-pixel-wide display gives a 1026-pixel dialog.
        dialog.window?.setLayout(
                (ctx.resources?.displayMetrics?.widthPixels!!*0.95).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.setContentView(R.layout.dialog_product_image)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val title = dialog.findViewById<TextView>(R.id.title)
        title!!.text = "Device Image(1/2)"
            Glide.with(ctx)
                    .load(img1)
                    .error(R.drawable.placeholder)
                    .placeholder(R.drawable.placeholder)
                    .into(dialog.findViewById<ImageView>(R.id.image)!!)

        dialog.findViewById<MaterialButton>(R.id.addProductFromDialog)!!.text="Next Image"
        dialog.findViewById<MaterialButton>(R.id.addProductFromDialog)!!.setOnClickListener {
            title!!.text = "Device Image(2/2)"
            Glide.with(ctx)
                    .load(img2)
                    .error(R.drawable.placeholder)
                    .placeholder(R.drawable.placeholder)
                    .into(dialog.findViewById<ImageView>(R.id.image)!!)
        }

        dialog.findViewById<MaterialButton>(R.id.cancel_dialog)!!.text = "Back"
        dialog.findViewById<MaterialButton>(R.id.cancel_dialog)!!.setOnClickListener{
            title!!.text = "Device Image(1/2)"
            Glide.with(ctx)
                    .load(img1)
                    .error(R.drawable.placeholder)
                    .placeholder(R.drawable.placeholder)
                    .into(dialog.findViewById<ImageView>(R.id.image)!!)
        }


        dialog.show()
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    fun addData(newData:List<ExchangeListResponse.Exchange>){
        this.data.clear()
        this.data.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Toggles status: 1 becomes 0, and any other value becomes 1. The exchange is looked up with
     * indexOf, so it must be equal to an entry in the list. Otherwise the index is -1 and the
     * assignment throws.
     */
    fun updateData(exchange: ExchangeListResponse.Exchange){
        val index = data.indexOf(exchange)
        val newStatus = if(exchange.status==1) 0 else 1
        exchange.status = newStatus
        data[index] = exchange
        notifyItemChanged(index)
    }

    /**
     * Same toggle for is_clone, with the same rule that the item must already be in the list.
     */
    fun updateItemForClone(exchange: ExchangeListResponse.Exchange){
        val index = data.indexOf(exchange)
        val newStatus = if(exchange.is_clone==1) 0 else 1
        exchange.is_clone = newStatus
        data[index] = exchange
        notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExchangeViewHolder {
        return ExchangeViewHolder(parent.inflate(R.layout.item_exchange))
    }

    override fun onBindViewHolder(holder: ExchangeViewHolder , position : Int) {
        // The status is worked out once per bind, and the click listeners below capture it.
        val status = ExchangeStatus.getStatus(data[position].final_submission_status, data[position].status)
        holder.bindExchange(data[position],status)

        holder.itemView.viewImages.setOnClickListener {
            val img1 = data[position].front_image
            val img2 = data[position].back_image
            showProductSetupDialog(img1, img2, holder.itemView.context)
        }
        holder.itemView.call.setOnClickListener {
            holder.itemView.context.call(data[position].phoneno)
        }
        holder.itemView.whatsapp.setOnClickListener {
            // Adds the +91 prefix unless the number already contains it, so a bare ten-digit
            // number becomes "+91" followed by those digits before WhatsApp is opened.
            val phnumber = if(data[position].phoneno.contains("+91")) data[position].phoneno else "+91"+data[position].phoneno
            holder.itemView.context.whatsApp(phnumber)
        }
        holder.itemView.qna.setOnClickListener {
            // Passes the exchange and user ids to the question-and-answer screen as extras.
            holder.itemView.context.startActivity<ExchangeQuestionAnswerActivity>("exchangeId" to data[position].exchange_id, "userId" to data[position].user_id)
        }

        holder.itemView.comment.setOnClickListener {
            // The empty else branch lets a null or ACTIVE status fall through to opening the
            // comment screen.
            when(status){
                ExchangeStatus.INCOMPLETE -> {
                    Toast.makeText(holder.itemView.context, "Can't comment on incomplete exchange", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                ExchangeStatus.CLOSED -> {
                    Toast.makeText(holder.itemView.context, "Can't comment on closed exchange", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                else -> {}
            }
            holder.itemView.context.startActivity<ExchangeCommentActivity>("exchangeId" to data[position].exchange_id)
        }

        // On an incomplete exchange, close only shows a toast. Otherwise closeClick gets 1, which
        // asks for the exchange to be closed.
        holder.itemView.close.setOnClickListener {
            if(status == ExchangeStatus.INCOMPLETE){
                Toast.makeText(holder.itemView.context, "Can't close incomplete exchange", Toast.LENGTH_SHORT).show()
            } else {
                closeClick(data[position] , 1)
            }
        }

        // The open button is only shown for a closed exchange with a head-office login, and it
        // sends 0 to reopen.
        holder.itemView.open.setOnClickListener {
            closeClick(data[position], 0)
        }

        // Sends the opposite of the current is_clone value. 1 asks to stop cloning and any other
        // value asks to start.
        holder.itemView.cloneRequest.setOnClickListener {
            if(data[position].is_clone== 1)
                cloneClick(data[position],0)
            else
                cloneClick(data[position],1)
        }

    }

    /**
     * The row count is the size of the held list, so it changes only through addData.
     */
    override fun getItemCount(): Int = data.size
}
