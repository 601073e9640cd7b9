/*
 * Maps the inflated summary layout to a FragmentSummaryBinding by checking each required child by
 * id in a fixed order. Before each lookup the local id is set to the view about to be searched
 * for. When a lookup returns null, the nesting falls through with id still naming that view. The
 * barrier, scroll, toolbar and toolbarTitle views are checked for presence but not passed on; the
 * other nine found views plus the root go into the binding. Any missing view ends in a
 * NullPointerException that carries its resource name.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.databinding.FragmentSummaryBinding

/**
 * The object implements a function type, so it can be passed directly as the binder, as
 * SummaryFragment does.
 */
object ViewBinder : (View) -> FragmentSummaryBinding {

    // Binds the summary layout; the id of the first missing view is reported.
    override fun invoke(rootView: View): FragmentSummaryBinding {
        // id starts at the barrier so that a missing barrier is reported, even though no variable
        // keeps the barrier.
        var id = com.fenvevo.identity.R.id.barrier
        // The ids come from two R classes. Each lookup must use the same id that was just
        // assigned, or the error would name the wrong view.
        if (ViewBindings.findChildViewById<Barrier>(rootView, com.fenvevo.identity.R.id.barrier) != null) {
            id = R.id.cancel
            val cancel = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.cancel)
            if (cancel != null) {
                // For example, if cancel is found but confirm is not, id holds the confirm id when
                // the chain exits, and the message names confirm.
                id = com.fenvevo.identity.R.id.confirm
                val confirm = ViewBindings.findChildViewById<MaterialButton>(rootView, com.fenvevo.identity.R.id.confirm)
                if (confirm != null) {
                    id = R.id.expirationDate
                    val expirationDate = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.expirationDate)
                    if (expirationDate != null) {
                        id = R.id.licenceType
                        val licenceType = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.licenceType)
                        if (licenceType != null) {
                            id = R.id.loading
                            val loading = ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, R.id.loading)
                            if (loading != null) {
                                id = R.id.salesPointAddress
                                val salesPointAddress =
                                    ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.salesPointAddress)
                                if (salesPointAddress != null) {
                                    id = R.id.salesPointName
                                    val salesPointName =
                                        ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.salesPointName)
                                    if (salesPointName != null) {
                                        id = R.id.scroll
                                        // Only the existence of scroll is checked; the reference
                                        // is not kept.
                                        if (ViewBindings.findChildViewById<ScrollView>(rootView, R.id.scroll) != null) {
                                            id = R.id.summaryCoordinatorLayout
                                            val summaryCoordinatorLayout = ViewBindings.findChildViewById<CoordinatorLayout>(
                                                rootView,
                                                R.id.summaryCoordinatorLayout
                                            )
                                            if (summaryCoordinatorLayout != null) {
                                                id = R.id.summaryToolbarBack
                                                val summaryToolbarBack =
                                                    ViewBindings.findChildViewById<ImageView>(rootView, R.id.summaryToolbarBack)
                                                if (summaryToolbarBack != null) {
                                                    id = com.fenvevo.identity.R.id.toolbar
                                                    if (ViewBindings.findChildViewById<Toolbar>(
                                                            rootView,
                                                            com.fenvevo.identity.R.id.toolbar
                                                        ) != null
                                                    ) {
                                                        id = R.id.toolbarTitle
                                                        // toolbarTitle is the last check, so reaching the
                                                        // return means all thirteen lookups succeeded.
                                                        if (ViewBindings.findChildViewById<TextView>(
                                                                rootView,
                                                                R.id.toolbarTitle
                                                            ) != null
                                                        ) {
                                                            // The root is cast to CoordinatorLayout, so a root
                                                            // of another type fails with ClassCastException
                                                            // rather than with the missing-view message.
                                                            return FragmentSummaryBinding(
                                                                rootView as CoordinatorLayout,
                                                                cancel,
                                                                confirm,
                                                                expirationDate,
                                                                licenceType,
                                                                loading,
                                                                salesPointAddress,
                                                                salesPointName,
                                                                summaryCoordinatorLayout,
                                                                summaryToolbarBack
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded id into its full resource name for the message; it
        // throws NotFoundException if the id is not a resource.
        val resName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resName)
    }
}
