/*
 * Declares the three RxJava schedulers that callers ask for by role.
 */
package com.app.retail360retailer.schedulers

import io.reactivex.Scheduler

interface BaseSchedulerProvider {

    fun computation(): Scheduler

    fun io(): Scheduler

    fun ui(): Scheduler

}
