/*
 * Dialog fragment base that inflates its layout, hands the view to bindDialog and links a view
 * model's message and loading LiveData to showMessage and isProcessing. The subclass must assign
 * mViewModel before onActivityCreated, which runs after onCreateView. Posted values must be
 * non-null, because each observer asserts with !!.
 */
package com.app.retail360retailer.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.app.retail360retailer.base.vm.BaseViewModel

/**
 * Base fragment that can communicate with a view model that extends [BaseViewModel].
 */
abstract class BaseViewModelDialogFragment<V : BaseViewModel> : DialogFragment() {

    lateinit var mViewModel: V
        protected set

    private val mLoadingObserver = Observer<Boolean> { isDone -> isProcessing(isDone!!) }

    private val mMessageObserver = Observer<Int> { messageResId -> showMessage(messageResId!!) }

    abstract fun bindDialog(mView: View)

    abstract fun isProcessing(isLoading: Boolean)

    abstract fun showMessage(messageResId: Int)

    @LayoutRes
    abstract fun getLayout(): Int

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Re-register so the observers are never attached twice
        val dataMessage = mViewModel.dataMessage
        dataMessage.removeObserver(mMessageObserver)
        // The owner is the fragment itself, so updates arrive only while it is started, and the
        // observer is dropped when the fragment is destroyed.
        dataMessage.observe(this, mMessageObserver)
        val dataLoading = mViewModel.dataLoading
        dataLoading.removeObserver(mLoadingObserver)
        dataLoading.observe(this, mLoadingObserver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mView = layoutInflater.inflate(getLayout(), container, false)
        bindDialog(mView)
        return mView
    }

}
