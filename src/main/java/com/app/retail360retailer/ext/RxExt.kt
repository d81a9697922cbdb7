/*
 * Rx helpers that run a request's work on the io scheduler with results on the ui one, and that
 * tie subscriptions to a CompositeDisposable; each extension also has a plain-function form for
 * Java callers.
 */
package com.app.retail360retailer.ext

import com.app.retail360retailer.schedulers.BaseSchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Runs the request on the io scheduler and delivers its result on the ui one. */
fun <T> Observable<T>.performOnBackOutOnMain(scheduler: BaseSchedulerProvider): Observable<T> =
    subscribeOn(scheduler.io()).observeOn(scheduler.ui())

/** Ties the subscription's life to [composite]. */
fun Disposable.addTo(composite: CompositeDisposable): Disposable = apply { composite.add(this) }

/**
 * An extension compiles to a static method taking its receiver first. Without its own JVM name,
 * this function would clash with the extension above.
 */
@JvmName("performOnBackOutOnMainOf")
fun <T> performOnBackOutOnMain(observable: Observable<T>, scheduler: BaseSchedulerProvider): Observable<T> =
    observable.performOnBackOutOnMain(scheduler)

/**
 * The same JVM name clash as above; the disposable is returned so calls can chain.
 */
@JvmName("addToComposite")
fun addTo(disposable: Disposable, composite: CompositeDisposable): Disposable = disposable.addTo(composite)
