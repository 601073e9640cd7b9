/*
 * Shows an edit form for one device record and keeps it in two-way sync with the view model's
 * AlroVioMachine. After the view is created, the machine loads the record for the navigation
 * argument's id on the background scheduler. In onResume, its deviceData stream fills the fields
 * on the main thread, and each field edit is sent back through the matching machine setter. Saving
 * runs on the background scheduler through mergeSync, bracketed by startLoading and stopLoading,
 * and a result closes the screen. Every subscription goes into the inherited disposables
 * container.
 */
package com.torvifen.cassanova.lite.ui.fragment

import com.jakewharton.rxbinding4.widget.textChanges
import com.jakewharton.rxbinding4.widget.checkedChanges
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import com.torvifen.cassanova.lite.common.AlroVioMachine
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import app.callbacks.FlowSchedulers
import app.callbacks.ThemeColorResolver
import app.callbacks.bindAdapter
import app.callbacks.observeSelection
import app.callbacks.mergeSync
import com.fenvevo.base.common.extensions.viewBinding
import app.ui.BaseScreenFragment
import app.ui.AlroVioFragmentArgs
import app.ui.adapter.AlroVioModelAdapter
import com.torvifen.cassanova.lite.databinding.FragmentAlroVioBinding
import com.torvifen.cassanova.lite.viewmodel.AlroVioViewModel

class AlroVioFragment :
    BaseScreenFragment() {
    /**
     * Created on first access and scoped to this fragment, so the same machine serves both
     * onViewCreated and onResume.
     */
    val viewModel: AlroVioViewModel by lazy {
        ViewModelProvider(this).get(AlroVioViewModel::class.java)
    }
    val binding: FragmentAlroVioBinding by viewBinding(
        FragmentAlroVioBinding::bind
    )
    /**
     * Parsed lazily from the fragment's arguments on first read, and it throws
     * IllegalStateException if there is no arguments bundle, so it must not be read before
     * arguments are attached.
     */
    val navArgs: AlroVioFragmentArgs by NavArgsLazy(
        AlroVioFragmentArgs::class
    ) {
        val fragment = this
        fragment.arguments ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both transitions are inflated from the current context, which must be non-null here,
        // because TransitionInflater.from needs it.
        this.setSharedElementEnterTransition(
            TransitionInflater.from(
                this.getContext()
            ).inflateTransition(
                com.teamsystem.cassaessential.R.transition.settings_second_level_enter_shared
            )
        )
        this.setSharedElementReturnTransition(
            TransitionInflater.from(
                this.getContext()
            ).inflateTransition(
                com.teamsystem.cassaessential.R.transition.settings_second_level_return_shared
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without attaching it to the container, and binding binds to this
        // view later when first accessed.
        return inflater.inflate(com.teamsystem.cassaessential.R.layout.fragment_payment_device, container, false)
    }

    override fun onResume() {
        super.onResume()
        val onErrorMissing = io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING
        val emptyAction = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
        // The toolbar back button and cancel act the same way, routing through the activity's back
        // handling instead of finishing directly.
        disposables.add(
            binding.alroVioToolbarBack.clicks()
                .subscribe({ requireActivity().onBackPressed() }, onErrorMissing, emptyAction)
        )
        disposables.add(
            binding.cancel.clicks()
                .subscribe({ requireActivity().onBackPressed() }, onErrorMissing, emptyAction)
        )
        // hide() gives only a read-only view of deviceData, so nothing here can push into it. The
        // work is subscribed on the background scheduler and delivered on the main thread, because
        // it touches views.
        disposables.add(
            viewModel.alroVioMachine.deviceData.hide()
                .subscribeOn(FlowSchedulers.io2())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ device ->
                    binding.description.setText(device.description)
                    binding.ip.setText(device.ipAddress)
                    // A null port becomes an empty field, because toString() is skipped and null
                    // is passed to setText.
                    binding.port.setText(device.port?.toString())
                    // The false argument stops the completion list from filtering or opening when
                    // the model text is set in code.
                    binding.model.setText(device.model, false)
                    binding.creditCard.setChecked(device.paymentTypeCreditCard)
                    binding.cashCard.setChecked(device.paymentTypeCashCard)
                    // The property is nullable, so comparing it with true turns both null and
                    // false into unchecked.
                    binding.printTicketOnPos.setChecked(device.printTicketOnPos == true)
                }, onErrorMissing, emptyAction)
        )
        // Form edits are forwarded to the machine on the background scheduler
        disposables.add(
            binding.description.textChanges().skipInitialValue()
                .doOnNext { binding.descriptionLayout.error = null }
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(FlowSchedulers.io2())
                .map { viewModel.alroVioMachine.setDescription(it.toString()) }
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe()
        )
        // Unlike the text and checkbox streams, there is no skipInitialValue or subscribeOn here,
        // so any emission observeSelection makes on subscription is passed to setModel.
        disposables.add(
            binding.model.observeSelection<AlroVioMachine.ModelDescription>()
                .doOnNext { binding.modelLayout.error = null }
                .observeOn(FlowSchedulers.io2())
                .map { viewModel.alroVioMachine.setModel(it) }
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe()
        )
        disposables.add(
            binding.ip.textChanges().skipInitialValue()
                .doOnNext { binding.ipLayout.error = null }
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(FlowSchedulers.io2())
                .map { viewModel.alroVioMachine.setIp(it.toString()) }
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe()
        )
        disposables.add(
            binding.port.textChanges().skipInitialValue()
                .doOnNext { binding.portLayout.error = null }
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(FlowSchedulers.io2())
                .map { viewModel.alroVioMachine.setPort(it.toString()) }
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe()
        )
        // The three checkbox streams follow the text pattern but have no error to clear.
        disposables.add(
            binding.creditCard.checkedChanges().skipInitialValue()
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(FlowSchedulers.io2())
                .map { viewModel.alroVioMachine.setCreditCard(it) }
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe()
        )
        disposables.add(
            binding.cashCard.checkedChanges().skipInitialValue()
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(FlowSchedulers.io2())
                .map { viewModel.alroVioMachine.setCashCard(it) }
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe()
        )
        disposables.add(
            binding.printTicketOnPos.checkedChanges().skipInitialValue()
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(FlowSchedulers.io2())
                .map { viewModel.alroVioMachine.setPrintTicketOnPos(it) }
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe()
        )
        val saveButton = binding.save
        val alroVioMachine = viewModel.alroVioMachine
        // save() runs lazily on the background scheduler, once for each subscription that
        // mergeSync makes to this Observable.
        val saveTask = Observable.fromCallable { alroVioMachine.save() }.subscribeOn(FlowSchedulers.io2())
        // mergeSync gets the save clicks, the save task and the loading callbacks. Whatever it
        // emits reaches the main thread and closes the screen, so a successful save ends with a
        // back press.
        disposables.add(
            mergeSync(saveButton.clicks(), saveTask, ::startLoading, ::stopLoading)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ requireActivity().onBackPressed() }, onErrorMissing, emptyAction)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the form to editable so no disabled state from an earlier loading phase remains
        // when the view is recreated.
        this.enableControls()
        val alroVioMachine = this.viewModel.alroVioMachine
        // The id is null when the alroVio argument is missing, and that null is passed to load
        // unchanged.
        val id = this.navArgs.alroVio?.id
        // load runs on the background scheduler and returns nothing to the fragment, so the loaded
        // record reaches the form only through deviceData.
        val loadTask = Completable.fromAction { alroVioMachine.load(id) }
        val subscription = loadTask.subscribeOn(FlowSchedulers.io2()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe()
        this.disposables.add(subscription)
        val modelView = this.binding.model
        val context = this.getContext()
        val modelDescriptions = this.viewModel.alroVioMachine.modelDescriptions
        // If the fragment has no context, null is passed to bindAdapter and no adapter is built.
        val alroVioModelAdapter = if (context == null) null else AlroVioModelAdapter(
            context,
            modelDescriptions
        )
        modelView.bindAdapter(alroVioModelAdapter)
        val primaryColor =
            ThemeColorResolver.resolveThemeColor(com.karumi.dexter.R.attr.colorPrimary, this.getContext())
        val secondaryColor =
            ThemeColorResolver.resolveThemeColor(com.karumi.dexter.R.attr.colorSecondary, this.getContext())
        // The spinner uses the theme's primary and secondary colours. It starts hidden and
        // disabled, so the user cannot pull it, and only startLoading shows it.
        binding.loading.setColorSchemeColors(primaryColor, secondaryColor)
        binding.loading.setRefreshing(false)
        binding.loading.setEnabled(false)
    }

    /**
     * Lists the same controls as startLoading. A control added to the form must go in both
     * methods, or it stays enabled during a save.
     */
    fun enableControls() {
        binding.descriptionLayout.setEnabled(true)
        binding.description.setEnabled(true)
        binding.modelLayout.setEnabled(true)
        binding.model.setEnabled(true)
        binding.ipLayout.setEnabled(true)
        binding.ip.setEnabled(true)
        binding.portLayout.setEnabled(true)
        binding.port.setEnabled(true)
        binding.creditCard.setEnabled(true)
        binding.cashCard.setEnabled(true)
        binding.printTicketOnPos.setEnabled(true)
        binding.save.setEnabled(true)
        binding.cancel.setEnabled(true)
    }

    /**
     * Locks every input and both buttons, which blocks double saves and edits while saving. It
     * then enables and shows the spinner.
     */
    fun startLoading() {
        binding.descriptionLayout.setEnabled(false)
        binding.description.setEnabled(false)
        binding.modelLayout.setEnabled(false)
        binding.model.setEnabled(false)
        binding.ipLayout.setEnabled(false)
        binding.ip.setEnabled(false)
        binding.portLayout.setEnabled(false)
        binding.port.setEnabled(false)
        binding.creditCard.setEnabled(false)
        binding.cashCard.setEnabled(false)
        binding.printTicketOnPos.setEnabled(false)
        binding.save.setEnabled(false)
        binding.cancel.setEnabled(false)
        binding.loading.setEnabled(true)
        binding.loading.setRefreshing(true)
    }

    /**
     * Reverses startLoading exactly. The controls are enabled again before the spinner is hidden
     * and disabled.
     */
    fun stopLoading() {
        enableControls()
        binding.loading.setRefreshing(false)
        binding.loading.setEnabled(false)
    }
}
