package com.torvifen.cassanova.lite.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.callbacks.FlowSchedulers

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * A reactive query that reloads its results when a broadcast is received and emits them.
 *
 * @param T The type of data the query returns.
 */
class ReactiveQuery<T : Any>(val source: () -> T) {

    // Subject to hold and emit query results
    val subject: BehaviorSubject<T> = BehaviorSubject.create()

    // Broadcast receiver to trigger a reload of query results when changes are detected
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Context and intent are ignored, so any broadcast delivered here reloads the query.
        // Nothing in this class registers receiver, so the owner must register it.
        override fun onReceive(context: Context, intent: Intent) {
            // Upon receiving a broadcast, re-execute the query
            refresh()
                .subscribe()
        }
    }

    /**
     * Executes the query and publishes its result to [subject].
     *
     * @return An observable that runs the query.
     */
    fun refresh(): Observable<T> = Observable.fromCallable { source().also { subject.onNext(it) } }
        .subscribeOn(FlowSchedulers.io2())

    /**
     * Observes and emits the queried results of type T.
     *
     * @return An observable of the query results.
     */
    fun observe(): Observable<T> = subject
        .hide()
        .doOnSubscribe { refresh().subscribe() } // Run the query for the new observer
        .subscribeOn(FlowSchedulers.io2())
}
