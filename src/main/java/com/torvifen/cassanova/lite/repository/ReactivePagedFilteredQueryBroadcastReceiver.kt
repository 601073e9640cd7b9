/*
 * Subscribes to the query's change stream whenever any broadcast arrives.
 */
package com.torvifen.cassanova.lite.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import useractions.PagedQuery

class ReactivePagedFilteredQueryBroadcastReceiver(
    private val query: PagedQuery
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The subscription is added to the query's disposables, so it ends when they are disposed.
        query.observeChanges().subscribe().apply { query.disposables.add(this) }
    }

}
