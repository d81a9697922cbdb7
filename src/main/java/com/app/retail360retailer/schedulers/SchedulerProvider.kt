/*
 * Supplies the standard RxJava computation and I/O schedulers and the Android main-thread
 * scheduler for the three roles.
 */
package com.app.retail360retailer.schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProvider : BaseSchedulerProvider {

    override fun computation(): Scheduler = Schedulers.computation()

    override fun io(): Scheduler = Schedulers.io()

    /**
     * Work observed on this scheduler runs on the Android main thread.
     */
    override fun ui(): Scheduler = AndroidSchedulers.mainThread()

}
