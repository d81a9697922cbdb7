/*
 * Shows the question and answer list for one exchange. bindViews builds the EcommerceViewModel,
 * subscribes to its answers LiveData, wires the back button and attaches an empty adapter to the
 * list. Only after that does it ask the ViewModel for the answers. Each response that arrives
 * replaces the adapter's rows. isProcessing shows or hides the progress bar according to the
 * loading flag it is given.
 */
package com.app.retail360retailer.ui.ecommerce.services.exchange

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.ViewIds
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide

class ExchangeQuestionAnswerActivity : BaseViewModelActivity<EcommerceViewModel>() {
    override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR
    override fun bindViews(saveInstanceState: Bundle?) {

        mViewModel = (ViewModelProviders.of(this).get(EcommerceViewModel::class.java))
        // Each emitted response swaps in its questions list, and the observer is tied to this
        // activity's lifecycle.
        mViewModel.getGetExchangeAnswersResponse().observe(
            this,
            Observer<ExchangeQuestionAnswersResponse> {
                // A null value is ignored, so the current rows stay on screen.
                it?.let {
                    getAdapter().addData(it.responseList.questions)
                }
            })

        findViewById<ImageButton>(ViewIds.back)!!.setOnClickListener {
            onBackPressed()
        }

        // The adapter must be attached here before any response arrives, because getAdapter casts
        // whatever adapter the list holds.
        findViewById<RecyclerView>(ViewIds.qNaList)!!.apply {
            layoutManager = LinearLayoutManager(this@ExchangeQuestionAnswerActivity)
            adapter = ExchangeAnswerAdapter()
        }

        // If the intent lacks these extras, the request falls back to user 28 and exchange 1.
        mViewModel.getExchangeAnswers(
            SessionManager.getOrganizationId(this),
            intent.getIntExtra("userId", 28),
            intent.getIntExtra("exchangeId", 1)
        )
    }


    /**
     * Only valid after bindViews has attached an ExchangeAnswerAdapter; a missing view or another
     * adapter type makes this throw.
     */
    private fun getAdapter() =
        findViewById<RecyclerView>(ViewIds.qNaList)!!.adapter as ExchangeAnswerAdapter

    override fun getLayout() = R.layout.activity_exchange_question_answer
    override fun getMenu() = 0
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            ViewUtils.show(findViewById<ProgressBar>(ViewIds.qna_progress))
        } else {
            ViewUtils.gone(findViewById<ProgressBar>(ViewIds.qna_progress))
        }
    }

    override fun showMessage(messageCode: Int) {

    }

    /**
     * Keeps its own backing list, which starts empty and is filled only through addData.
     */
    private class ExchangeAnswerAdapter(
        private val data: ArrayList<ExchangeQuestionAnswersResponse.QuestionAnswer> = arrayListOf()
    ) : RecyclerView.Adapter<ExchangeAnswerAdapter.ExchangeAnswerViewHolder>() {

        /**
         * Replaces rather than appends: the old rows are cleared first, and then the whole list is
         * redrawn.
         */
        fun addData(data: List<ExchangeQuestionAnswersResponse.QuestionAnswer>) {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }


        class ExchangeAnswerViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindAnswer(questionAnswer : ExchangeQuestionAnswersResponse.QuestionAnswer){
                // Rows are recycled, so both branches set the image container's visibility. An
                // empty ans_image hides it; otherwise Glide loads the image and shows the
                // placeholder drawable if loading fails.
                if(questionAnswer.ans_image.length == 0 ){
                    ViewUtils.gone(itemView.findViewById<LinearLayout>(ViewIds.ll_image))
                }else{
                    ViewUtils.show(itemView.findViewById<LinearLayout>(ViewIds.ll_image))
                     Glide.with(itemView.context)
                        .load(questionAnswer.ans_image)
                        .error(R.drawable.placeholder)
                        .into(itemView.findViewById<ImageView>(ViewIds.ansImage)!!)
                }

                itemView.findViewById<TextView>(ViewIds.question)!!.text = questionAnswer.question
                itemView.findViewById<TextView>(ViewIds.answer)!!.text = questionAnswer.ans
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ExchangeAnswerViewHolder {
            return ExchangeAnswerViewHolder(ViewUtils.inflate(parent, R.layout.item_exchange_qna))
        }

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: ExchangeAnswerViewHolder, position: Int) {
            val answer = data[position]
            holder.bindAnswer(answer)
            // Labels are 1-based, so position 0 shows Q1. and position 4 shows Q5.
            holder.itemView.findViewById<TextView>(ViewIds.qTag)!!.text = "Q"+(position + 1) + "."

        }

    }
}
