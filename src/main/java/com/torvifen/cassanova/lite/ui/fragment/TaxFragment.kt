/*
 * Runs an Android form screen that edits one tax, with value, description, nature, print flags,
 * ventilazione and an Ateco code. onCreate hands the navigation argument to a fragment-scoped
 * TaxViewModel. onViewCreated loads the Ateco codes into their dropdown. onResume wires every
 * widget through RxBinding: each user edit is pushed into a view-model setter, and the view
 * model's nature list is pushed back into its dropdown. Save runs viewModel.save() off the main
 * thread, and UiResultHandler then either closes the screen or shows the field errors.
 */
package com.torvifen.cassanova.lite.ui.fragment

import com.jakewharton.rxbinding4.widget.textChanges
import com.jakewharton.rxbinding4.widget.checkedChanges
import com.jakewharton.rxbinding4.view.focusChanges
import io.reactivex.rxjava3.core.Observable
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.billing.AtecoCodeLoader
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.databinding.FragmentTaxBinding
import com.torvifen.cassanova.lite.viewmodel.TaxViewModel
import com.fenvevo.base.common.extensions.viewBinding
import rx.AppSchedulers
import app.callbacks.debounceClicksLong
import app.callbacks.observeSelection
import app.callbacks.itemSelected
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui.BaseScreenFragment
import app.ui.TaxFragmentArgs
import app.ui.UiResultHandler

class TaxFragment : BaseScreenFragment() {

    /**
     * Read lazily from the fragment's arguments bundle, so it can only be accessed once the
     * fragment has been created with those arguments.
     */
    val args by navArgs<TaxFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tax, container, false)
    }

    /**
     * ViewModelProvider(this) scopes the model to this fragment, so it survives configuration
     * changes. It is first created by the edit call in onCreate.
     */
    val viewModel: TaxViewModel by lazy {
        ViewModelProvider(this)[TaxViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The form edits the tax handed to the screen, or a new one.
        viewModel.edit(args.tax)
        // Set in onCreate, before any view exists, so the transitions are in place when the
        // fragment is shown or popped.
        sharedElementEnterTransition = TransitionInflater.from(context)
            .inflateTransition(R.transition.settings_second_level_enter_shared)
        sharedElementReturnTransition = TransitionInflater.from(context)
            .inflateTransition(R.transition.settings_second_level_return_shared)
    }

    /**
     * Resolved from the fragment's view, so it is only used from onViewCreated and onResume, after
     * onCreateView has inflated the layout.
     */
    val binding: FragmentTaxBinding by viewBinding(BindingFactory)

    override fun onResume() {
        super.onResume()
        // These give the same behaviour as a one-argument subscribe: an error goes to
        // RxJavaPlugins.onError, and completion does nothing.
        val onErrorMissing = io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING
        val emptyAction = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION

        // The toolbar back button and cancel both pop the back stack, discarding edits without
        // calling save.
        disposables.add(
            binding.taxToolbarBack.debounceClicksLong()
                .subscribe({ parentFragmentManager.popBackStack() }, onErrorMissing, emptyAction)
        )

        disposables.add(
            binding.cancel.debounceClicksLong()
                .subscribe({ parentFragmentManager.popBackStack() }, onErrorMissing, emptyAction)
        )

        // save()'s validation errors reach UiResultHandler kind 7: none closes the screen, else each
        // field shows its error and a snackbar asks to check them.
        disposables.add(
            binding.save.debounceClicksLong()
                .observeOn(AppSchedulers.background())
                .map { viewModel.save() }
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(UiResultHandler(this, 7)::invoke, onErrorMissing, emptyAction)
        )

        // hide() exposes only the Observable side of the subject, so this subscriber cannot push
        // values into it. Each emitted list replaces the whole adapter.
        disposables.add(
            viewModel.natures.subject.hide()
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ natures ->
                    binding.nature.setAdapter(
                        ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, natures)
                    )
                }, onErrorMissing, emptyAction)
        )

        // Ignora il valore iniziale, inoltra solo le modifiche dell'utente
        disposables.add(
            binding.value.textChanges().skipInitialValue()
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ viewModel.setValue(it.toString()) }, onErrorMissing, emptyAction)
        )

        // The initial value is skipped here too, so a resume does not write the text already shown
        // back into the view model.
        disposables.add(
            binding.description.textChanges().skipInitialValue()
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ viewModel.setDescription(it.toString()) }, onErrorMissing, emptyAction)
        )

        // itemSelected has no skipInitialValue, so each selection is forwarded as it happens.
        disposables.add(
            binding.nature.itemSelected()
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ viewModel.setNature(it) }, onErrorMissing, emptyAction)
        )

        // checkedChanges emits the current state on subscribe. Skipping that emission keeps each
        // resume from calling the setter with a state the user did not change.
        disposables.add(
            binding.noFiscalPrint.checkedChanges().skipInitialValue()
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ viewModel.setNoFiscalPrint(it) }, onErrorMissing, emptyAction)
        )

        disposables.add(
            binding.noFiscalPrintMixed.checkedChanges().skipInitialValue()
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ viewModel.setNoFiscalPrintMixed(it) }, onErrorMissing, emptyAction)
        )

        // Focus gain and loss are both forwarded as a boolean.
        disposables.add(
            binding.description.focusChanges().skipInitialValue()
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ hasFocus -> viewModel.setDescriptionFocused(hasFocus) }, onErrorMissing, emptyAction)
        )

        disposables.add(
            binding.ventilazione.checkedChanges().skipInitialValue()
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ viewModel.setVentilazione(it) }, onErrorMissing, emptyAction)
        )

        // Choosing an entry sets the code, while the text stream below sends each typed string to
        // filterAteco.
        disposables.add(
            binding.ateco.itemSelected()
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ viewModel.setAteco(it) }, onErrorMissing, emptyAction)
        )

        disposables.add(
            binding.ateco.textChanges().skipInitialValue()
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ viewModel.filterAteco(it.toString()) }, onErrorMissing, emptyAction)
        )

        // Without skipInitialValue, the current focus is emitted on subscribe, so a field that
        // already has focus on resume opens its dropdown at once.
        disposables.add(
            binding.ateco.focusChanges()
                .subscribe({ hasFocus ->
                    if (hasFocus) {
                        binding.ateco.showDropDown()
                    }
                }, onErrorMissing, emptyAction)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The loader is a Callable run once each time the view is created. The resulting list
        // becomes the Ateco dropdown's adapter on the main thread.
        super.onViewCreated(view, savedInstanceState)
        // Carica i codici Ateco in background e li mostra nel menu a tendina
        disposables.add(
            Observable.fromCallable(AtecoCodeLoader())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AppSchedulers.background())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ codes ->
                    binding.ateco.setAdapter(
                        ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, codes as List<*>)
                    )
                }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        )
    }

    companion object {
        const val TAG_ATECO_CODE_DIALOG = "com.torvifen.cassanova.lite.ui.fragment:TAG_ATECO_CODE_DIALOG"
    }

    /**
     * Passed to the viewBinding delegate. bind() looks up the child views in the layout already
     * inflated by onCreateView instead of inflating a new one.
     */
    private object BindingFactory : (View) -> FragmentTaxBinding {
        override fun invoke(v: View): FragmentTaxBinding {
            return FragmentTaxBinding.bind(v)
        }
    }

}
