/*
 * Shows the payment devices as a swipe-to-refresh list and routes the user to add, open or delete
 * a device. Loading is split in two: `viewModel.devices.refresh()` starts a reload, at view
 * creation while `initialized` is false and on each swipe. Results arrive only through the
 * `devices.observe()` stream subscribed in `onResume`, which fills the list and stops the spinner.
 * Tapping a row opens the device screen with shared-element transitions, and the delete callback
 * opens a confirmation dialog. The warning banner and the add button follow flags read from the
 * view model.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.ui.BaseScreenFragment
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio
import com.torvifen.cassanova.lite.databinding.FragmentPaymentDevicesBinding
import com.torvifen.cassanova.lite.viewmodel.PaymentDevicesViewModel
import app.callbacks.FlowSchedulers
import com.jakewharton.rxbinding4.view.clicks
import app.callbacks.configure
import app.callbacks.ThemeColorResolver.resolveThemeColor
import app.billing.AlroVioInfo
import app.ui.adapter.AlroVioDelegate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.callbacks.submitItems
import com.fenvevo.base.common.extensions.viewBinding

class PaymentDevicesFragment : BaseScreenFragment() {

    /**
     * Scoped to this fragment through `ViewModelProvider(this)` and created lazily on first
     * access.
     */
    val viewModel by lazy { ViewModelProvider(this)[PaymentDevicesViewModel::class.java] }

    private val navController by lazy { findNavController() }

    var initialized: Boolean = false

    val binding by viewBinding(FragmentPaymentDevicesBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(R.transition.settings_first_level_shared)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_payment_devices, container, false)
    }

    override fun onResume() {
        super.onResume()
        disposables.add(binding.paymentDevicesToolbarBack.clicks().subscribe { navController.navigateUp() })
        // Opens the same destination as `navigateToDevice`, but without a device argument.
        disposables.add(binding.addAlroVio.clicks().subscribe { navController.navigate(AlroVioFragmentDirections.ToAlroVioFragment()) })
        // The stream is subscribed on the io scheduler and delivered on the main thread. Each
        // emission stops the spinner before the list is submitted. The error handler also stops
        // it, so a failed load never leaves the spinner running.
        disposables.add(viewModel.devices.observe()
                .subscribeOn(FlowSchedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext { binding.content.isRefreshing = false }
                .subscribe({ devices -> binding.paymentDevices.submitItems(devices) }, { binding.content.isRefreshing = false }))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The row delegate receives the tap callback and the delete callback as function
        // references.
        binding.paymentDevices.configure<AlroVioInfo> { dataSource = AlroVioDelegate(::navigateToDevice, ::openDeleteDialog) }
        binding.content.apply {
            // The same accent color is passed twice, so the refresh spinner shows a single color.
            setColorSchemeColors(
                    resolveThemeColor(android.R.attr.colorAccent, this@PaymentDevicesFragment.context),
                    resolveThemeColor(android.R.attr.colorAccent, this@PaymentDevicesFragment.context)
            )
            // The completion of `refresh()` is ignored here, because new data reaches the list
            // through the `observe()` subscription.
            setOnRefreshListener { disposables.add(viewModel.devices.refresh().subscribeOn(FlowSchedulers.io()).subscribe()) }
        }
        // The initial load runs only when `initialized` is false.
        if (!initialized) {
            disposables.add(viewModel.devices.refresh().subscribeOn(FlowSchedulers.io()).subscribe())
        }
        configurePaxWarning()
    }

    /**
     * The flags are read once, when the view is created, and are not re-evaluated by any code in
     * this file.
     */
    private fun configurePaxWarning() {
        binding.paxWarning.visibility = if (viewModel.showPaxWarning) View.VISIBLE else View.GONE
        binding.addAlroVio.visibility = if (viewModel.canAddAlroVio) View.VISIBLE else View.GONE
    }

    private fun navigateToDevice(device: AlroVio) {
        val directions = AlroVioFragmentDirections.ToAlroVioFragment(device)
        // Each shared view is paired with its `transitionName` so the destination can animate it.
        navController.navigate(directions, FragmentNavigatorExtras(
                binding.paymentDevicesToolbarBack to binding.paymentDevicesToolbarBack.transitionName,
                binding.toolbarTitle to binding.toolbarTitle.transitionName,
                binding.addAlroVio to binding.addAlroVio.transitionName,
                binding.paymentDevicesContent to binding.paymentDevicesContent.transitionName
        ))
    }

    private fun openDeleteDialog(device: AlroVio) {
        // The deletion itself is left to the dialog destination, and this fragment deletes
        // nothing.
        val directions = AlroVioFragmentDirections.ToDeleteAlroVioDialog(device)
        navController.navigate(directions)
    }

}
