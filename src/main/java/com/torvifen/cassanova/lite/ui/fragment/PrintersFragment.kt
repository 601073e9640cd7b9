/*
 * Lists the configured printers with pull-to-refresh and routes to the detail screen or the delete
 * dialog. onViewCreated sets up the adapter and refresh colours and starts a refresh. onResume
 * subscribes to the printers stream, which fills the list and stops the spinner. The `loaded` flag
 * outlives view recreation, so returning to this screen skips the initial refresh while the stream
 * subscription still restores the list.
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
import com.torvifen.cassanova.bl.printer.entity.Printer
import com.torvifen.cassanova.lite.databinding.FragmentPrintersBinding
import com.torvifen.cassanova.lite.viewmodel.PrintersViewModel
import com.fenvevo.base.common.extensions.viewBinding
import rx.AppSchedulers
import app.callbacks.configure
import app.callbacks.debounceClicksLong
import app.callbacks.ThemeColorResolver.resolveThemeColor
import app.callbacks.submitItems
import app.ui.adapter.PrinterDelegate
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterImpl

class PrintersFragment : BaseScreenFragment() {

    /**
     * Set on the first emitted list; onViewCreated checks it to avoid a second initial refresh
     * when the view is rebuilt on the same fragment instance.
     */
    var loaded = false
    /**
     * Scoped to this fragment, so the printer list lives only as long as this screen.
     */
    private val viewModel: PrintersViewModel by lazy { ViewModelProvider(this)[PrintersViewModel::class.java] }
    private val navController by lazy { findNavController() }
    private val b by viewBinding(FragmentPrintersBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = TransitionInflater
            .from(context)
            .inflateTransition(R.transition.settings_first_level_shared)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_printers, container, false)

    override fun onResume() {
        super.onResume()

        // Back closes the whole activity instead of popping a navigation entry.
        disposables.add(
            b.printersToolbarBack
                .debounceClicksLong()
                .subscribe { requireActivity().finish() }
        )

        // An empty PrinterImpl opens the same detail screen used for editing, so that screen
        // serves for creating a printer.
        disposables.add(
            b.addPrinter
                .debounceClicksLong()
                .subscribe { navigateToPrinter(PrinterImpl()) }
        )

        // The spinner starts on subscription and stops on the first list or on an error. After an
        // error the subscription ends, so later refreshes are not shown until onResume subscribes
        // again.
        disposables.add(
            viewModel.printers
                .observe()
                .subscribeOn(AppSchedulers.io())
                .observeOn(AppSchedulers.main())
                .doOnSubscribe { b.content.isRefreshing = true }
                .subscribe(
                    {
                        loaded = true
                        b.content.isRefreshing = false
                        b.printers.submitItems(it)
                    },
                    { b.content.isRefreshing = false }
                )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        b.printers.configure<Printer> {
            // Selecting a row opens its detail screen; delete opens a confirmation dialog carrying
            // that printer.
            dataSource = PrinterDelegate(
                onSelected = ::navigateToPrinter,

                onDelete = {
                    navController.navigate(
                        PrinterFragmentDirections.ToDeletePrinterDialog(
                            printer = it
                        )
                    )
                }
            )
        }

        val primaryColor = resolveThemeColor(android.R.attr.colorAccent, context)
        val secondaryColor = resolveThemeColor(android.R.attr.colorAccent, context)
        b.content.setColorSchemeColors(primaryColor, secondaryColor)

        // The refresh result is not handled here; new data arrives through the printers stream
        // subscribed in onResume.
        b.content.setOnRefreshListener {
            disposables.add(viewModel.printers.refresh().subscribeOn(AppSchedulers.io()).subscribe())
        }

        // Once a list has been shown, the stream subscription alone supplies data when the view is
        // recreated.
        if (loaded) return

        disposables.add(viewModel.printers.refresh().subscribeOn(AppSchedulers.io()).subscribe())
    }

    private fun navigateToPrinter(printer: Printer) {
        val directions = PrinterFragmentDirections.ToPrinterFragment(printer)
        // Each view is paired with its own transitionName; the shared-element transition only
        // matches views whose names are also set on the destination screen.
        val extras = FragmentNavigatorExtras(
            Pair(b.printersToolbarBack, b.printersToolbarBack.transitionName),
            Pair(b.toolbarTitle, b.toolbarTitle.transitionName),
            Pair(b.addPrinter, b.addPrinter.transitionName),
            Pair(b.printersContent, b.printersContent.transitionName),
        )
        navController.navigate(directions, extras)
    }

}
