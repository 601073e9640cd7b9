package com.torvifen.cassanova.lite.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.callbacks.FlowSchedulers

import ej.a_2

import vi.r_2

import useractions.QuerySource

/**
 * A reactive query that reloads its results when a broadcast is received and emits them.
 *
 * @param T The type of data the query returns.
 */
class ReactiveQuery<T>(val source: () -> T) {

    // Subject to hold and emit query results
    val subject = a_2<T>()

    // Broadcast receiver to trigger a reload of query results when changes are detected
    val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Context and intent are ignored, so any broadcast delivered here reloads the query.
        // Nothing in this class registers broadcastReceiver, so the owner must register it.
        override fun onReceive(context: Context, intent: Intent) {
            // Upon receiving a broadcast, re-execute the query
            observeChanges()
                .o()
        }
    }

    /**
     * Executes the query through [QuerySource].
     *
     * @return An observable that runs the query.
     */
    fun observeChanges() = r_2(QuerySource(this))
        .r(FlowSchedulers.io())

    /**
     * Observes and emits the queried results of type T.
     *
     * @return An observable of the query results.
     */
    fun observeResults() = subject
        .u()
        .h { observeChanges().o() } // Run the query for the new observer
        .r(FlowSchedulers.io())
}
