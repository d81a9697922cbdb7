/*
 * Holds a Gson-mapped response for one exchange. It has the shared response attributes and a
 * single record with the exchange's amount, the customer's name, the submission status and the
 * answered questions.
 */
package com.app.retail360retailer.ui.ecommerce.services.exchange

import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

data class ExchangeQuestionAnswersResponse(

    @SerializedName("attributes")
    val attributes: Attributes,
    @SerializedName("responseList")
    val responseList: ExchangeQuestionAnswer
) {

    /**
     * The single exchange record. final_submission_status is an integer flag, and questions holds
     * one entry per answered question.
     */
    data class ExchangeQuestionAnswer(

        @SerializedName("exchange_id")
        val exchange_id:Int,
        @SerializedName("amount")
        val amount:Int,
        @SerializedName("last_update_ts")
        val last_update_ts: String,
        @SerializedName("first_name")
        val first_name: String,
        @SerializedName("last_name")
        val last_name: String,
        @SerializedName("final_submission_status")
        val final_submission_status: Int,
        @SerializedName("questions")
        val questions: List<QuestionAnswer>
    )

    /**
     * One question with its answer text, an answer image string, and the question's id, text and
     * description.
     */
    data class QuestionAnswer(

        @SerializedName("ans")
        val ans: String,
        @SerializedName("ans_image")
        val ans_image: String,
        @SerializedName("question_id")
        val question_id: Int,
        @SerializedName("question")
        val question: String,
        @SerializedName("question_desc")
        val question_desc: String
    )
}
