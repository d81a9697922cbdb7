/*
 * Extends BaseActivity so that a view model's message and loading LiveData drive showMessage and
 * isProcessing for the activity's lifecycle.
 */
package com.app.retail360retailer.base

import android.os.Bundle
import androidx.lifecycle.Observer
import com.app.retail360retailer.base.vm.BaseViewModel

/**
 * Base activity that can communicate with a view model that extends [BaseViewModel].
 */
abstract class BaseViewModelActivity<V : BaseViewModel> : BaseActivity() {

    lateinit var mViewModel: V
        protected set

    private val mLoadingObserver = Observer<Boolean> { isDone -> isProcessing(isDone!!) }

    private val mMessageObserver = Observer<Int> { messageResId -> showMessage(messageResId!!) }

    abstract fun isProcessing(isLoading: Boolean)

    abstract fun showMessage(messageResId: Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // mViewModel must already be assigned here, for example in bindViews, which super.onCreate
        // calls; otherwise the lateinit access throws.
        mViewModel.dataMessage.observe(this, mMessageObserver)
        mViewModel.dataLoading.observe(this, mLoadingObserver)
    }
}
