/*
 * Shows a numeric keypad for entering an amount and sends the confirmed value back through the
 * activity's MainViewModel. onCreateView inflates the layout, checks that every required view
 * exists and builds the binding. onViewCreated prepares the keypad for the preset from the
 * navigation arguments. onResume links each button to a keypad call and renders the keypad's
 * streams. Presses go into the keypad, its streams drive the display and the visibility of the
 * plus and times buttons, and a confirmed amount is published before the dialog is popped.
 */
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
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.common.InputPreset
import com.torvifen.cassanova.lite.viewmodel.KeypadDialogViewModel
import com.torvifen.cassanova.lite.viewmodel.MainViewModel
import com.torvifen.cassanova.lite.databinding.DialogKeypadBinding
import app.callbacks2.DisposingFragment
import app.callbacks2.KeypadDialogArgs
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.longClicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import rx.AppSchedulers

/**
 * A fragment used to display a number keyboard, starting from the input preset passed in its arguments
 *
 * @see [KeypadDialogViewModel]
 */
class KeypadDialog : DisposingFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; read it through binding, which throws
     * outside that window.
     */
    private var _binding: DialogKeypadBinding? = null
    /**
     * Scoped to this fragment's own ViewModelStore, so each keypad dialog gets its own keypad
     * state.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this)[KeypadDialogViewModel::class.java] }
    private val stateViewModelLazy = lazy { ViewModelProvider(requireActivity())[KeypadDialogViewModel::class.java] }
    /**
     * Supplies tag and id, which are echoed back in the AmountEvent, and preset, which seeds the
     * keypad in onViewCreated.
     */
    val args by navArgs<KeypadDialogArgs>()

    // This property is only valid between onCreateView and onDestroyView.
    val binding get() = requireNotNull(_binding)

    val viewModel get() = viewModelLazy.value

    /**
     * Each lookup is preceded by setting missingId, so when a view is absent the return@run leaves
     * the block with missingId naming that view. Control then reaches the throw instead of the
     * return. For example, a layout without keypadDisplay fails with "Missing required view with
     * ID: <package>:id/keypadDisplay".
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
            // The frame and the dividers are only checked for presence; the binding constructor
            // receives none of them.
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
            // The layout root must be a ConstraintLayout; any other root type makes this cast
            // throw.
            val root = view as ConstraintLayout
            _binding = DialogKeypadBinding(
                root,
                keypad0, keypad00, keypad1, keypad2,
                keypad3, keypad4, keypad5, keypad6,
                keypad7, keypad8, keypad9, keypadCancel,
                keypadDecimal, keypadDisplay, keypadOk, keypadPlus,
                keypadTimes
            )
            // This returns from onCreateView itself, not just from run, so the throw below is
            // reached only when a lookup failed.
            return root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Cleared before super so the view hierarchy is not kept alive past the view's
        // destruction; any later binding access throws.
        _binding = null
        super.onDestroyView()
    }

    /**
     * All subscriptions are made here, on every resume, and added to the disposables owned by
     * DisposingFragment. The advanced-state stream shows the plus and times buttons only while
     * advanced is true. Its values are delivered on the main thread because they touch views.
     */
    override fun onResume() {
        super.onResume()
        //disposables is specified in DisposingFragment parent class

        //advanced keypad state observer
        val stateDisposable = viewModel.keypad.advancedKeypadState.hide()
            .subscribeOn(AppSchedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { advanced ->
                binding.keypadPlus.isVisible = advanced
                binding.keypadTimes.isVisible = advanced
            }
        disposables.add(stateDisposable)

        //keyboard pressed buttons observe
        disposables.add(binding.keypad0.clicks().map { viewModel.keypad.appendDigits("0") }.subscribe())
        // Digit buttons are not throttled, so rapid repeated presses all register; keypad00
        // appends two zeros in one press.
        disposables.add(binding.keypad00.clicks().map { viewModel.keypad.appendDigits("00") }.subscribe())
        disposables.add(binding.keypad1.clicks().map { viewModel.keypad.appendDigits("1") }.subscribe())
        disposables.add(binding.keypad2.clicks().map { viewModel.keypad.appendDigits("2") }.subscribe())
        disposables.add(binding.keypad3.clicks().map { viewModel.keypad.appendDigits("3") }.subscribe())
        disposables.add(binding.keypad4.clicks().map { viewModel.keypad.appendDigits("4") }.subscribe())
        disposables.add(binding.keypad5.clicks().map { viewModel.keypad.appendDigits("5") }.subscribe())
        disposables.add(binding.keypad6.clicks().map { viewModel.keypad.appendDigits("6") }.subscribe())
        disposables.add(binding.keypad7.clicks().map { viewModel.keypad.appendDigits("7") }.subscribe())
        disposables.add(binding.keypad8.clicks().map { viewModel.keypad.appendDigits("8") }.subscribe())
        disposables.add(binding.keypad9.clicks().map { viewModel.keypad.appendDigits("9") }.subscribe())
        // throttleFirst passes the first click and drops the rest for 150 ms. For example, clicks
        // at 0, 100 and 200 ms are handled at 0 and 200 ms only. The same throttling guards plus,
        // times and OK.
        disposables.add(binding.keypadDecimal.clicks().throttleFirst(150L, TimeUnit.MILLISECONDS).map { viewModel.keypad.appendDecimalSeparator() }.subscribe())
        disposables.add(binding.keypadPlus.clicks().throttleFirst(150L, TimeUnit.MILLISECONDS).map { viewModel.keypad.plus() }.subscribe())
        disposables.add(binding.keypadTimes.clicks().throttleFirst(150L, TimeUnit.MILLISECONDS).map { viewModel.keypad.times() }.subscribe())

        //cancel button observe: a click removes the last input, a long click clears it
        disposables.add(binding.keypadCancel.clicks().map { viewModel.keypad.deleteLast() }.subscribe())
        val cancelButton = binding.keypadCancel
        // The handler returns true, which consumes the long press, so releasing it does not also
        // fire the ordinary click that would call deleteLast.
        disposables.add(cancelButton.longClicks { true }.map { viewModel.keypad.clear() }.subscribe())

        //confirm button observe
        disposables.add(binding.keypadOk.clicks().throttleFirst(150L, TimeUnit.MILLISECONDS).map { viewModel.keypad.confirm() }.subscribe())
        // the confirmed amount goes to the screen that opened the dialog, which is then closed
        disposables.add(viewModel.keypad.confirmed.subscribe { amount ->
            ViewModelProvider(requireActivity())[MainViewModel::class.java].amountEvents.onNext(MainViewModel.AmountEvent(args.tag, args.id, amount))
            // The event is published before popping, and it carries the args tag and id beside the
            // amount. The MainViewModel is activity-scoped, so the event outlives this dialog.
            findNavController().popBackStack()
        })

        //numberInputProperty observer, shown on the display
        val inputStream = viewModel.keypad.numberInputProperty.hide()
            .subscribeOn(AppSchedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The display shows input.value; the text is set on the main thread.
        disposables.add(inputStream.subscribe { input -> binding.keypadDisplay.text = input.value })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs once per created view, before the onResume subscriptions. A recreated view
        // therefore calls prepareForPreset again with the same preset.
        disposables.add(
            viewModel.keypad.prepareForPreset(InputPreset(args.preset))
                .subscribe()
        )
    }

}
