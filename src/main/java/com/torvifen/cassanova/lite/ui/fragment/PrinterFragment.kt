/*
 * Edits one printer's settings in a form whose state lives in a view model shared across the
 * printerNavigation graph. When the view is created, the printer machine loads the printer named
 * by the navigation arguments on a background thread, and the two dropdowns get their adapters.
 * Each resume then wires the form to the view model. Printer data flows into the fields, and every
 * edit or selection flows back through a setter followed by a call run in the background. Saving
 * calls the machine's save off the main thread, while startLoading and stopLoading lock and unlock
 * the inputs around it.
 */
package com.torvifen.cassanova.lite.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.internal.n_2
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.databinding.FragmentPrinterBinding
import com.torvifen.cassanova.lite.viewmodel.PrinterViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.ui.BaseScreenFragment
import app.ui.HandleAuthErrorContinuation
import app.ui.PrinterFragmentArgs
import com.fenvevo.base.common.extensions.viewBinding
import app.ui.adapter.PrinterModelDropdownAdapter
import app.ui.adapter.TypedDropdownAdapter
import app.ui.adapter.TypedLabel
import app.payment2.PrinterConfigMode
import com.torvifen.cassanova.lite.ui.activity.BaseActivity
import rx.AppSchedulers
import app.callbacks.mergeSync
import app.callbacks.itemSelections
import app.callbacks.ThemeColorResolver.resolveThemeColor
import app.callbacks.bindAdapter

@Suppress("unused")
class PrinterFragment : BaseScreenFragment() {

    val binding: FragmentPrinterBinding by viewBinding(FragmentPrinterBinding::bind)
    /**
     * The view model is scoped to the printerNavigation graph's back-stack entry, so any
     * destination in that graph that asks for it this way gets the same instance. Its edits last
     * as long as the graph stays on the back stack.
     */
    val viewModel: PrinterViewModel by hiltNavGraphViewModels<PrinterViewModel>(R.id.printerNavigation)
    private val navEntry by lazy {
        findNavController().getBackStackEntry(R.id.printerNavigation)
    }
    /**
     * args.printer may be null; in that case load receives a null id.
     */
    private val args: PrinterFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sharedElementEnterTransition = TransitionInflater.from(context)
            .inflateTransition(R.transition.settings_second_level_enter_shared)

        sharedElementReturnTransition = TransitionInflater.from(context)
            .inflateTransition(R.transition.settings_second_level_return_shared)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_printer, container, false)

    /**
     * Every stream below is set up on each resume and added to the inherited disposables. Both
     * back actions only pop this screen.
     */
    override fun onResume() {
        super.onResume()

        disposables.add(
            binding.printerToolbarBack.clicks()
                .subscribe { findNavController().navigateUp() }
        )

        disposables.add(
            binding.cancel.clicks()
                .subscribe { findNavController().navigateUp() }
        )

        // The printer's data is written into the form (n_2 kind 8). Setting a field's text fires its
        // textChanges stream below, which writes the same value back through its setter.
        disposables.add(
            viewModel.observePrinters()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { printer -> n_2(this, 8).invoke(printer) }
        )

        // skipInitialValue drops the text the field holds when subscribed, so resuming does not
        // write it back. subscribeOn keeps the listener registration on the main thread, and
        // doOnNext calls the setter there too. Only the description() follow-up moves to the
        // background. flatMap starts one inner call per keystroke without cancelling earlier ones,
        // so fast typing can leave several running at once. Emitted items are ignored.
        disposables.add(
            binding.description.textChanges().skipInitialValue()
                .doOnNext { text -> viewModel.setDescription(text.toString()) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AppSchedulers.background())
                .flatMap { viewModel.description().toObservable<Any>() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )

        // Unlike the text fields, setModel runs on whatever thread itemSelections emits on, since
        // there is no subscribeOn. Positions index into the list copy given to
        // PrinterModelDropdownAdapter in onViewCreated.
        disposables.add(
            binding.model.itemSelections()
                .doOnNext { position -> viewModel.setModel(position) }
                .observeOn(AppSchedulers.background())
                .flatMap { viewModel.model().toObservable<Any>() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )

        // Here the setter itself runs in the background. The position goes straight to
        // setConfiguration: picking the third entry, MANUAL, sends 2, following the adapter order
        // set in onViewCreated.
        disposables.add(
            binding.configuration.itemSelections()
                .observeOn(AppSchedulers.background())
                .flatMap { position -> viewModel.setConfiguration(position).toObservable<Any>() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )

        // Same pattern as description: the setter runs on the main thread and ipAddress() runs in
        // the background. The value is passed as raw text, with no parsing here.
        disposables.add(
            binding.ip.textChanges().skipInitialValue()
                .doOnNext { text -> viewModel.setIpAddress(text.toString()) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AppSchedulers.background())
                .flatMap { viewModel.ipAddress().toObservable<Any>() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )

        // The port is passed on as a string, so typing 9100 sends "9100" and an empty field sends
        // "".
        disposables.add(
            binding.port.textChanges().skipInitialValue()
                .doOnNext { text -> viewModel.setPort(text.toString()) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AppSchedulers.background())
                .flatMap { viewModel.port().toObservable<Any>() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )

        disposables.add(
            binding.username.textChanges().skipInitialValue()
                .doOnNext { text -> viewModel.setUsername(text.toString()) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AppSchedulers.background())
                .flatMap { viewModel.username().toObservable<Any>() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )

        disposables.add(
            binding.password.textChanges().skipInitialValue()
                .doOnNext { text -> viewModel.setPassword(text.toString()) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AppSchedulers.background())
                .flatMap { viewModel.password().toObservable<Any>() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )

        // The line length is also handed over unparsed; checking it as a number is left to
        // setLineLength and lineLength().
        disposables.add(
            binding.lineLength.textChanges().skipInitialValue()
                .doOnNext { text -> viewModel.setLineLength(text.toString()) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AppSchedulers.background())
                .flatMap { viewModel.lineLength().toObservable<Any>() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )

        // Both mapping rows navigate through a bare action id. ActionOnlyNavDirections carries no
        // arguments.
        disposables.add(
            binding.printerDepartmentsMapping.clicks()
                .subscribe {
                    findNavController().navigate(ActionOnlyNavDirections(R.id.toPrinterDepartmentsMapping))
                }
        )

        disposables.add(
            binding.printerPaymentsMapping.clicks()
                .subscribe {
                    findNavController().navigate(ActionOnlyNavDirections(R.id.toPrinterPaymentsMapping))
                }
        )

        // Saving shows the loading state while the printer machine works in the background; its
        // errors reach HandleAuthErrorContinuation kind 11: none closes the form, else each field
        // shows its error and a snackbar.
        disposables.add(
            mergeSync(
                binding.save.clicks(),
                Single.fromCallable(viewModel.printerMachine::save).subscribeOn(AppSchedulers.background()).toObservable(),
                this::startLoading,
                this::stopLoading
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { errors -> HandleAuthErrorContinuation(this, 11).invoke(errors) }
        )
    }

    /**
     * printerId is read on the main thread before the background work starts. The load itself runs
     * in Completable.fromAction on the background scheduler. Its subscribe has no callbacks, so
     * its result reaches the form only through the streams set up in onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val printerMachine = viewModel.printerMachine
        val printerId = args.printer?.id
        disposables.add(
            Completable.fromAction { printerMachine.load(printerId) }
                .subscribeOn(AppSchedulers.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )

        // context?.let passes null to bindAdapter when the fragment has no context. The host must
        // be a BaseActivity, or the cast throws ClassCastException. ArrayList makes a copy of the
        // catalog's models, so the adapter holds its own list.
        binding.model.bindAdapter(context?.let {
            PrinterModelDropdownAdapter(it as BaseActivity, ArrayList(viewModel.printerMachine.modelCatalog.models))
        })
        // The entry order fixes the positions sent to setConfiguration: 0 for AUTOMATIC, 1 for
        // SEMI_AUTOMATIC, 2 for MANUAL. Reordering these entries changes what each position means.
        binding.configuration.bindAdapter(context?.let {
            TypedDropdownAdapter(
                it as BaseActivity, listOf(
                    TypedLabel(PrinterConfigMode.AUTOMATIC, PrinterConfigMode.AUTOMATIC.getLabel(it)),
                    TypedLabel(PrinterConfigMode.SEMI_AUTOMATIC, PrinterConfigMode.SEMI_AUTOMATIC.getLabel(it)),
                    TypedLabel(PrinterConfigMode.MANUAL, PrinterConfigMode.MANUAL.getLabel(it)),
                )
            )
        })

        // Both scheme colours are the theme accent. The indicator starts hidden and disabled, so
        // the user cannot pull it; only startLoading turns it on.
        binding.loading.apply {
            setColorSchemeColors(
                resolveThemeColor(android.R.attr.colorAccent, this@PrinterFragment.context),
                resolveThemeColor(android.R.attr.colorAccent, this@PrinterFragment.context)
            )
            isRefreshing = false
            isEnabled = false
        }
    }

    /** The printer was saved: back to the printers list. */
    fun close() {
        findNavController().navigateUp()
    }

    /**
     * Locks the form while saving. Each text input is disabled together with its layout wrapper,
     * and each mapping row together with its direct children (children does not reach deeper).
     * Save and cancel are disabled as well, so save cannot be pressed again mid-save. The toolbar
     * back button stays active.
     */
    private fun startLoading() {
        binding.descriptionLayout.isEnabled = false
        binding.description.isEnabled = false
        binding.modelLayout.isEnabled = false
        binding.model.isEnabled = false
        binding.configurationLayout.isEnabled = false
        binding.configuration.isEnabled = false
        binding.ipLayout.isEnabled = false
        binding.ip.isEnabled = false
        binding.portLayout.isEnabled = false
        binding.port.isEnabled = false
        binding.usernameLayout.isEnabled = false
        binding.username.isEnabled = false
        binding.passwordLayout.isEnabled = false
        binding.password.isEnabled = false
        binding.lineLengthLayout.isEnabled = false
        binding.lineLength.isEnabled = false

        binding.printerDepartmentsMapping.isEnabled = false
        binding.printerDepartmentsMapping.children.forEach { it.isEnabled = false }
        binding.printerPaymentsMapping.isEnabled = false
        binding.printerPaymentsMapping.children.forEach { it.isEnabled = false }

        binding.save.isEnabled = false
        binding.cancel.isEnabled = false

        // Enabled first, then refreshing, which is the reverse of the initial state set in
        // onViewCreated.
        binding.loading.apply {
            isEnabled = true
            isRefreshing = true
        }
    }

    /**
     * Exact inverse of startLoading, item for item. A view added to one list must be added to the
     * other, or it stays locked, or never locks, after the first save.
     */
    private fun stopLoading() {
        binding.descriptionLayout.isEnabled = true
        binding.description.isEnabled = true
        binding.modelLayout.isEnabled = true
        binding.model.isEnabled = true
        binding.configurationLayout.isEnabled = true
        binding.configuration.isEnabled = true
        binding.ipLayout.isEnabled = true
        binding.ip.isEnabled = true
        binding.portLayout.isEnabled = true
        binding.port.isEnabled = true
        binding.usernameLayout.isEnabled = true
        binding.username.isEnabled = true
        binding.passwordLayout.isEnabled = true
        binding.password.isEnabled = true
        binding.lineLengthLayout.isEnabled = true
        binding.lineLength.isEnabled = true

        binding.printerDepartmentsMapping.isEnabled = true
        binding.printerDepartmentsMapping.children.forEach { it.isEnabled = true }
        binding.printerPaymentsMapping.isEnabled = true
        binding.printerPaymentsMapping.children.forEach { it.isEnabled = true }

        binding.save.isEnabled = true
        binding.cancel.isEnabled = true

        // Stops refreshing, then disables the indicator, returning it to the state onViewCreated
        // set.
        binding.loading.apply {
            isRefreshing = false
            isEnabled = false
        }
    }
}
