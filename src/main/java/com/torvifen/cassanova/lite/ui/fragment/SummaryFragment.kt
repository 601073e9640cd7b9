/*
 * Shows a read-only summary of the sales point and license handed in through navigation arguments,
 * and wires up the back, cancel and confirm buttons. onViewCreated fills and locks the text fields
 * and keeps the refresh spinner off, and onResume subscribes to debounced clicks. A confirm click
 * sets the shared refreshing flag, shows the spinner and disables both buttons. It then runs
 * ActivationSummaryMapper on the io scheduler and returns to the main thread, where success keeps
 * the buttons disabled and an error calls resetLoading.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.text.InputType
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavArgsLazy
import app.callbacks.FlowSchedulers
import app.callbacks.ThemeColorResolver
import app.callbacks.debounceClicksLong
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.service.entity.License
import com.torvifen.cassanova.bl.service.entity.SalesPoint
import com.torvifen.cassanova.manager.ManagerUtils
import com.fenvevo.base.common.extensions.viewBinding as binding
import app.formatting.asString as formatDate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.util5.DeviceLicenseUtils
import app.ui.ActivationSummaryMapper
import app.ui.BaseScreenFragment
import app.ui.SummaryFragmentArgs

class SummaryFragment : BaseScreenFragment() {

    private val presenter by lazy { SummaryPresenter(this) }

    private val navigator by lazy { SummaryNavigator(this) }

    private val b by binding(ViewBinder)

    /**
     * Returns the refreshing flag, which turns true on a confirm click and is cleared only by
     * resetLoading after an error.
     */
    override fun supportsBackPress(): Boolean = refreshing

    /**
     * The arguments are parsed on first access, so a fragment created without an arguments bundle
     * fails here with IllegalStateException.
     */
    private val args by NavArgsLazy(SummaryFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private var refreshing: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shared-element enter transition is set in onCreate, so it is in place before the
        // view is created.
        sharedElementEnterTransition =
            TransitionInflater.from(context).inflateTransition(R.transition.sales_point_summary_shared)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val salesPoint: SalesPoint = args.salesPoint
        val license: License = args.license

        b.run {
            salesPointName.setText(salesPoint.name)
            salesPointAddress.setText(ManagerUtils.formatAddress(salesPoint))
            licenceType.setText(salesPoint.name)
            // The date needs a context to be formatted. When no validity end is found the field
            // shows a dash, and with no context the field is left unset.
            context?.let { context ->
                expirationDate.setText(DeviceLicenseUtils.getLatestValidityEnd(license)?.formatDate(context) ?: "-")
            }
            // Both arguments resolve the same accent attribute, so the spinner uses a single
            // color.
            loading.setColorSchemeColors(
                ThemeColorResolver.resolveThemeColor(android.R.attr.colorAccent, context),
                ThemeColorResolver.resolveThemeColor(android.R.attr.colorAccent, context)
            )
            // The spinner stays hidden and disabled until confirm is pressed, so a swipe cannot
            // start a refresh.
            loading.isRefreshing = false
            loading.isEnabled = false
            // TYPE_NULL stops these fields from opening a soft keyboard, which makes them
            // display-only.
            salesPointName.inputType = InputType.TYPE_NULL
            salesPointAddress.inputType = InputType.TYPE_NULL
            licenceType.inputType = InputType.TYPE_NULL
            expirationDate.inputType = InputType.TYPE_NULL
        }
    }

    override fun onResume() {
        super.onResume()
        disposables.add(
            b.summaryToolbarBack.debounceClicksLong()
                .doOnNext { presenter.onClose() }
                .subscribe { navigator.closeApp() }
        )
        disposables.add(
            b.cancel.debounceClicksLong()
                .doOnNext { presenter.onPrimary() }
                .subscribe { navigator.navigateToActivation() }
        )
        val salesPoint: SalesPoint = args.salesPoint
        val license: License = args.license
        disposables.add(
            b.confirm.debounceClicksLong()
                .doOnNext {
                    // These steps run before observeOn switches threads, so the flag, spinner and
                    // buttons are updated on the main thread before the mapper starts.
                    refreshing = true
                    b.loading.isEnabled = true
                    b.loading.isRefreshing = true
                    disableButtons()
                }
                .observeOn(FlowSchedulers.io())
                .flatMap(ActivationSummaryMapper(this, salesPoint, license))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ disableButtons() }, { resetLoading() })
        )
    }

    fun disableButtons() {
        b.run {
            cancel.isEnabled = false
            confirm.isEnabled = false
        }
    }

    /**
     * Undoes the confirm-click state: it clears refreshing, hides and disables the spinner, and
     * re-enables cancel and confirm.
     */
    private fun resetLoading() {
        b.run {
            refreshing = false
            loading.isRefreshing = false
            loading.isEnabled = false
            cancel.isEnabled = true
            confirm.isEnabled = true
        }
    }
}
