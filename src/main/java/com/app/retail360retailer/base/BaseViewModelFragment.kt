/*
 * Extends BaseFragment so a view model's message and loading LiveData reach showMessage and
 * isProcessing once the host activity is created. mViewModel must be set before then, or the
 * lateinit access throws.
 */
package com.app.retail360retailer.base

import android.os.Bundle
import androidx.lifecycle.Observer
import com.app.retail360retailer.base.vm.BaseViewModel

/**
 * Base fragment that can communicate with a view model that extends [BaseViewModel].
 */
abstract class BaseViewModelFragment<V : BaseViewModel> : BaseFragment() {

    lateinit var mViewModel: V
        protected set

    /**
     * Null values fail the !! assertion, so the view model must post only non-null booleans and
     * message resource ids.
     */
    private val mLoadingObserver = Observer<Boolean> { isDone -> isProcessing(isDone!!) }

    private val mMessageObserver = Observer<Int> { messageResId -> showMessage(messageResId!!) }

    abstract fun isProcessing(isLoading: Boolean)

    abstract fun showMessage(messageResId: Int)
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Re-register so the observers are never attached twice
        val dataMessage = mViewModel.dataMessage
        dataMessage.removeObserver(mMessageObserver)
        dataMessage.observe(this, mMessageObserver)
        val dataLoading = mViewModel.dataLoading
        dataLoading.removeObserver(mLoadingObserver)
        dataLoading.observe(this, mLoadingObserver)
    }
}
