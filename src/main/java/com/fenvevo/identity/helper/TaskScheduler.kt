/*
 * Runs a block once on a scheduled executor after a delay given in milliseconds.
 */
package com.fenvevo.identity.helper

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * A thin wrapper around the java [ScheduledExecutorService]
 */
internal class TaskScheduler(private val executor: ScheduledExecutorService) {

    fun schedule(delay: Long, block: () -> Unit): ScheduledFuture<*> {
        // The returned future can cancel the run before it starts.
        return executor.schedule(Runnable { block.invoke() }, delay, TimeUnit.MILLISECONDS)
    }
}
