/*
 * Base for view models. It holds a shared disposable container that subclasses add Rx
 * subscriptions to, plus two LiveData fields for a loading flag and a string-resource message that
 * views observe.
 */
package com.app.retail360retailer.base.vm

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel: ViewModel() {

    @JvmField protected val compositeDisposal = CompositeDisposable()

    protected fun getCompositeDisposal() = compositeDisposal

    val dataLoading = MutableLiveData<Boolean>()

    val dataMessage = MutableLiveData<Int>()

    override fun onCleared() {
        // Disposes every added subscription when the view model is destroyed.
        compositeDisposal.clear()
        super.onCleared()
    }

    /**
     * Uses setValue, so call it on the main thread.
     */
    protected fun isProcessing(isLoading: Boolean) {
        dataLoading.value = isLoading
    }

    protected fun setMessage(@StringRes messageResId: Int) {
        dataMessage.value = messageResId
    }
}
