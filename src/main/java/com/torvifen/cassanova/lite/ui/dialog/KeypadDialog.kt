package com.torvifen.cassanova.lite.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.common.InputPreset
import com.torvifen.cassanova.lite.viewmodel.KeypadDialogViewModel
import app.ui.binding.KeypadBinding
import app.callbacks2.DisposingFragment
import app.callbacks2.KeypadDialogArgs
import reactive.AppSchedulers
import reactive.ViewClicks

/**
 * A fragment used to display a number keyboard, starting from the input preset passed in its arguments
 *
 * @see [KeypadDialogViewModel]
 */
class KeypadDialog : DisposingFragment() {

    /**
     * Set back to null in onDestroyView so the fragment does not keep the old view hierarchy once
     * it is destroyed.
     */
    private var _binding: KeypadBinding? = null
    /**
     * Scoped to this fragment, so each keypad dialog gets its own keypad state.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this)[KeypadDialogViewModel::class.java] }
    private val stateViewModelLazy = lazy { ViewModelProvider(requireActivity())[KeypadDialogViewModel::class.java] }
    private val args by navArgs<KeypadDialogArgs>()

    // This property is only valid between onCreateView and onDestroyView.
    val binding get() = requireNotNull(_binding)

    val viewModel get() = viewModelLazy.value

    /**
     * Views are bound by hand. Each required id is checked in order, and the first one that is
     * absent ends the run block and throws with its resource name.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_keypad, container, false)
        // id of the view being looked up, reported if the layout lacks it
        var missingId = R.id.keypad0
        run {
            val keypad0 = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.keypad0) ?: return@run
            missingId = R.id.keypad00
            val keypad00 = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.keypad00) ?: return@run
            missingId = R.id.keypad1
            val keypad1 = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.keypad1) ?: return@run
            missingId = R.id.keypad2
            val keypad2 = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.keypad2) ?: return@run
            missingId = R.id.keypad3
            val keypad3 = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.keypad3) ?: return@run
            missingId = R.id.keypad4
            val keypad4 = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.keypad4) ?: return@run
            missingId = R.id.keypad5
            val keypad5 = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.keypad5) ?: return@run
            missingId = R.id.keypad6
            val keypad6 = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.keypad6) ?: return@run
            missingId = R.id.keypad7
            val keypad7 = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.keypad7) ?: return@run
            missingId = R.id.keypad8
            val keypad8 = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.keypad8) ?: return@run
            missingId = R.id.keypad9
            val keypad9 = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.keypad9) ?: return@run
            missingId = R.id.keypadCancel
            val keypadCancel = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.keypadCancel) ?: return@run
            missingId = R.id.keypadDecimal
            val keypadDecimal = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.keypadDecimal) ?: return@run
            missingId = R.id.keypadDisplay
            val keypadDisplay = ViewBindings.findChildViewById<TextView>(view, R.id.keypadDisplay) ?: return@run
            missingId = R.id.keypadFrame
            // Frame and divider views are not kept in the binding, but the layout must still
            // contain them.
            ViewBindings.findChildViewById<View>(view, R.id.keypadFrame) ?: return@run
            missingId = R.id.keypadHorizontalDivider0_1
            ViewBindings.findChildViewById<View>(view, R.id.keypadHorizontalDivider0_1) ?: return@run
            missingId = R.id.keypadHorizontalDivider1_1
            ViewBindings.findChildViewById<View>(view, R.id.keypadHorizontalDivider1_1) ?: return@run
            missingId = R.id.keypadHorizontalDivider2_1
            ViewBindings.findChildViewById<View>(view, R.id.keypadHorizontalDivider2_1) ?: return@run
            missingId = R.id.keypadHorizontalDivider2_2
            ViewBindings.findChildViewById<View>(view, R.id.keypadHorizontalDivider2_2) ?: return@run
            missingId = R.id.keypadHorizontalDivider3_1
            ViewBindings.findChildViewById<View>(view, R.id.keypadHorizontalDivider3_1) ?: return@run
            missingId = R.id.keypadHorizontalDivider4_1
            ViewBindings.findChildViewById<View>(view, R.id.keypadHorizontalDivider4_1) ?: return@run
            missingId = R.id.keypadOk
            val keypadOk = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.keypadOk) ?: return@run
            missingId = R.id.keypadPlus
            val keypadPlus = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.keypadPlus) ?: return@run
            missingId = R.id.keypadTimes
            val keypadTimes = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.keypadTimes) ?: return@run
            missingId = R.id.keypadVerticalDivider1
            ViewBindings.findChildViewById<View>(view, R.id.keypadVerticalDivider1) ?: return@run
            missingId = R.id.keypadVerticalDivider2
            ViewBindings.findChildViewById<View>(view, R.id.keypadVerticalDivider2) ?: return@run
            missingId = R.id.keypadVerticalDivider3
            ViewBindings.findChildViewById<View>(view, R.id.keypadVerticalDivider3) ?: return@run
            missingId = R.id.keypadVerticalDivider4
            ViewBindings.findChildViewById<View>(view, R.id.keypadVerticalDivider4) ?: return@run
            // This cast assumes dialog_keypad has a ConstraintLayout root; any other root type
            // throws ClassCastException.
            val root = view as ConstraintLayout
            _binding = KeypadBinding(
                root,
                keypad0, keypad00, keypad1, keypad2,
                keypad3, keypad4, keypad5, keypad6,
                keypad7, keypad8, keypad9, keypadCancel,
                keypadDecimal, keypadDisplay, keypadOk, keypadPlus,
                keypadTimes
            )
            // This is the only successful exit, reached only when every lookup above found its
            // view.
            return root
        }
        // Reached only when a lookup returned null, so missingId is the id that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Cleared before super. From here on, binding throws IllegalArgumentException through
        // requireNotNull.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Streams are subscribed again on every resume, and each one goes into disposables. This
     * relies on binding being valid here, between onCreateView and onDestroyView.
     */
    override fun onResume() {
        super.onResume()
        //disposables is specified in DisposingFragment parent class

        //advanced keypad state observer
        val stateDisposable = viewModel.keypad.advancedKeypadState.u()
            .r(AppSchedulers.io())
            .n(ki.a_2.a())
            .p({ advanced ->
                binding.keypadPlus.isVisible = advanced
                // Plus and times are always shown or hidden together, following the advanced
                // keypad state.
                binding.keypadTimes.isVisible = advanced
            }, pi.a_2.ON_ERROR_MISSING, pi.a_2.EMPTY_ACTION)
        disposables.a(stateDisposable)

        //keyboard pressed buttons observe
        disposables.a(ViewClicks.clicks(binding.keypad0).n(AppSchedulers.io()).i { viewModel.keypad.appendDigits("0") }.o())
        disposables.a(ViewClicks.clicks(binding.keypad00).i { viewModel.keypad.appendDigits("00") }.o())
        disposables.a(ViewClicks.clicks(binding.keypad1).i { viewModel.keypad.appendDigits("1") }.o())
        disposables.a(ViewClicks.clicks(binding.keypad2).i { viewModel.keypad.appendDigits("2") }.o())
        disposables.a(ViewClicks.clicks(binding.keypad3).i { viewModel.keypad.appendDigits("3") }.o())
        disposables.a(ViewClicks.clicks(binding.keypad4).i { viewModel.keypad.appendDigits("4") }.o())
        disposables.a(ViewClicks.clicks(binding.keypad5).i { viewModel.keypad.appendDigits("5") }.o())
        disposables.a(ViewClicks.clicks(binding.keypad6).i { viewModel.keypad.appendDigits("6") }.o())
        disposables.a(ViewClicks.clicks(binding.keypad7).i { viewModel.keypad.appendDigits("7") }.o())
        disposables.a(ViewClicks.clicks(binding.keypad8).i { viewModel.keypad.appendDigits("8") }.o())
        disposables.a(ViewClicks.clicks(binding.keypad9).i { viewModel.keypad.appendDigits("9") }.o())
        // Decimal, plus, times and OK use throttledClicks. The digit and cancel buttons use clicks
        // instead.
        disposables.a(ViewClicks.throttledClicks(binding.keypadDecimal).i { viewModel.keypad.appendDecimalSeparator() }.o())
        disposables.a(ViewClicks.throttledClicks(binding.keypadPlus).i { viewModel.keypad.plus() }.o())
        disposables.a(ViewClicks.throttledClicks(binding.keypadTimes).i { viewModel.keypad.times() }.o())

        //cancel button observe: a click removes the last input, a long click clears it
        disposables.a(ViewClicks.clicks(binding.keypadCancel).i { viewModel.keypad.deleteLast() }.o())
        val cancelButton = binding.keypadCancel
        disposables.a(h3.c(cancelButton, g3.a_2.CALLABLE_ALWAYS_TRUE).i { viewModel.keypad.clear() }.o())

        //confirm button observe
        disposables.a(ViewClicks.throttledClicks(binding.keypadOk).i { viewModel.keypad.confirm() }.o())

        //numberInputProperty observer, shown on the display
        val inputStream = viewModel.keypad.numberInputProperty.u()
            .r(AppSchedulers.io())
            .n(ki.a_2.a())
        // The display text is written only here, from numberInputProperty. The button handlers
        // change the view model, never the TextView directly.
        disposables.a(inputStream.p({ input -> binding.keypadDisplay.text = input.value }, pi.a_2.ON_ERROR_MISSING, pi.a_2.EMPTY_ACTION))
    }

    /**
     * The preset comes from the navigation args. It is prepared in onViewCreated, which runs
     * before onResume subscribes the display and the buttons, and it runs again whenever the view
     * is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables.a(
            viewModel.keypad.prepareForPreset(InputPreset(args.preset))
                .o()
        )
    }

}
