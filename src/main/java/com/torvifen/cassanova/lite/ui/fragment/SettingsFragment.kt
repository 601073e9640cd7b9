/*
 * Settings screen: once the view exists, each settings row navigates to its own destination, and
 * each resume subscribes to streams for the customer-service link, the sync icon, the last-sync
 * label and two debug toggles. The layout is inflated in onCreateView and reached through the lazy
 * binding `b`, so `b` is only read from onViewCreated onward. Every subscription is added to
 * `disposables` from BaseScreenFragment.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.ui.BaseScreenFragment
import app.ui.SyncClickListener
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.databinding.FragmentSettingsBinding
import com.torvifen.cassanova.lite.ui.worker.SyncWorker
import com.torvifen.cassanova.lite.viewmodel.SettingsViewModel
import rx.AppSchedulers
import app.callbacks.debounceClicksLong
import com.jakewharton.rxbinding4.view.clicks
import com.fenvevo.base.common.extensions.viewBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions

class SettingsFragment : BaseScreenFragment() {

    companion object

    /**
     * Created on first access and scoped to this fragment, so the subscriptions from each resume
     * share one view model.
     */
    val viewModel: SettingsViewModel by lazy { ViewModelProvider(this)[SettingsViewModel::class.java] }
    val navController: NavController by lazy { findNavController() }

    /**
     * Binds the root view returned by onCreateView; reading it before that view exists has nothing
     * to bind.
     */
    val b by viewBinding(FragmentSettingsBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_settings, container, false)

    /**
     * The sync-state stream keeps only isRunning and disables syncIcon while a sync runs (running
     * true gives isEnabled false). The last-sync time is formatted on the io scheduler, then
     * written to the label on the main thread.
     */
    override fun onResume() {
        super.onResume()

        // The view model turns each click into the value passed to startActivity; errors go to
        // RxJava's missing-error-handler path.
        disposables.add(
            b.customerService.clicks()
                .map { viewModel.settingsClicksTransformer(it) }
                .subscribe({ startActivity(it) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )

        // Sync worker state
        disposables.add(
            SyncWorker.syncState.hide()
                .map { it.isRunning }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ running -> b.syncIcon.isEnabled = !running }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )

        // Last sync time label
        disposables.add(
            viewModel.syncRepository.getLastSyncTimeRFlow()
                .map { viewModel.formatLastSyncTime(it) }
                .subscribeOn(AppSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ b.syncLast.text = it }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )

        // A long click switches forceDebugWatch on, off the main thread; the subscription has no
        // error handler.
        disposables.add(
            b.debugBtn1.debounceClicksLong()
                .observeOn(AppSchedulers.io())
                .map { viewModel.forceDebugWatch.enable() }
                .subscribe()
        )

        // Mirror of the previous button: a long click switches forceDebugWatch off.
        disposables.add(
            b.debugBtn2.debounceClicksLong()
                .observeOn(AppSchedulers.io())
                .map { viewModel.forceDebugWatch.disable() }
                .subscribe()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each row navigates to a fixed destination id in the navigation graph.
        b.companyName.setOnClickListener { navController.navigate(R.id.companyNameFragment) }
        b.vatRate.setOnClickListener { navController.navigate(R.id.vatRateFragment) }
        b.departments.setOnClickListener { navController.navigate(R.id.departmentsFragment) }
        b.items.setOnClickListener { navController.navigate(R.id.itemSelectionScreenFragment) }
        b.categories.setOnClickListener { navController.navigate(R.id.categoriesFragment) }
        b.print.setOnClickListener { navController.navigate(R.id.printerConfigurationFragment) }
        b.paymentDevices.setOnClickListener { navController.navigate(R.id.alroVioFragment) }
        b.documents.setOnClickListener { navController.navigate(R.id.documentsFragment) }
        b.sync.setOnClickListener { navController.navigate(R.id.syncFragment) }
        // The sync icon runs SyncClickListener instead of navigating; whether it is enabled comes
        // from the sync-state subscription in onResume.
        b.syncIcon.setOnClickListener(SyncClickListener(this))
        b.information.setOnClickListener { navController.navigate(R.id.companyInfoFragment) }

        // Debug options are always hidden
        b.debugGroup.visibility = View.GONE
    }
}
