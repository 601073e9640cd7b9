package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.ui.BaseScreenFragment
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.worker.SyncWorker
import com.torvifen.cassanova.lite.viewmodel.SettingsViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rx.AppSchedulers

/**
 * The settings hub's Synchronization row (R.id.syncFragment). No file holds this screen, so it shows
 * only what SettingsViewModel has for the hub: when the last sync ended, and a button that starts a
 * sync as the hub's sync icon does (disabled while one runs).
 */
class SyncFragment : BaseScreenFragment() {

    val viewModel: SettingsViewModel by lazy { ViewModelProvider(this)[SettingsViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_sync, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.syncNow).setOnClickListener { SyncWorker.enqueueOneTime(viewModel.application) }
    }

    override fun onResume() {
        super.onResume()
        val view = requireView()
        disposables.add(
            SyncWorker.syncState.hide()
                .map { it.isRunning }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { running -> view.findViewById<View>(R.id.syncNow).isEnabled = !running }
        )
        disposables.add(
            viewModel.syncRepository.getLastSyncTimeRFlow()
                .map { viewModel.formatLastSyncTime(it) }
                .subscribeOn(AppSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { view.findViewById<TextView>(R.id.syncLast).text = it }
        )
    }
}
