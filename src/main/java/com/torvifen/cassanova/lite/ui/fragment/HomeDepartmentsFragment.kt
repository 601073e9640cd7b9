package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.longClicks
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputDepartmentImpl
import com.torvifen.cassanova.lite.databinding.FragmentHomeDepartmentsBinding
import com.torvifen.cassanova.lite.viewmodel.HomeDepartmentsViewModel
import app.ui.ViewBindingDelegate2
import app.ui.ActionDispatcher2
import app.ui.adapter.DepartmentItemDelegate
import app.callbacks.RecyclerPagingState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.payment2.ProcedureState
import rx.AppSchedulers
import app.callbacks.configure
import app.callbacks.debounceClicks

/**
 * Fragment that pairs a department list with a numeric keypad. Keypad taps go to billViewModel,
 * the keypad machine's display text is mirrored back into keypadDisplay, and a selected department
 * is fed to the same machine through onDepDispatcher.
 */
class HomeDepartmentsFragment : BillFragment() {

    /**
     * The layout's views are reached through this property from both onViewCreated and onResume,
     * so they are only touched once the view exists.
     */
    val binding: FragmentHomeDepartmentsBinding by ViewBindingDelegate2(
        FragmentHomeDepartmentsBinding::bind,
        R.layout.fragment_home_departments,
        this
    )

    // viewModels
    private val viewModel: HomeDepartmentsViewModel by viewModels()


    /**
     * Runs on every resume, creating a new set of subscriptions each time and adding each to
     * disposables. Work is subscribed on a background scheduler, but results are observed on the
     * main thread because they write to views. The department list reaches the adapter only
     * through an as? cast, so if the adapter is not a DepartmentItemDelegate the list is silently
     * dropped.
     */
    override fun onResume() {
        super.onResume()
        // Register and configure observables
        viewModel.departmentRepository.observe()
            .subscribeOn(AppSchedulers.background())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { departments -> (binding.departments.adapter as? DepartmentItemDelegate)?.submitList(departments) }
            .let(disposables::add)

        // hide() hands the subscriber a plain Observable, so it cannot cast the display source
        // back to its concrete type and push values into it.
        billViewModel.keypadMachine.display.hide()
            .subscribeOn(AppSchedulers.background())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { text -> binding.keypadDisplay.text = text }
            .let(disposables::add)

        // Register and configure listeners
        binding.keypad0
            .clicks()
            .doOnNext { billViewModel.onDigit("0") }
            .subscribe()
            .let(disposables::add)

        // "00" is sent as one string, so a single tap enters two zeros. The other digit keys pass
        // their own label to onDigit in the same way.
        binding.keypad00
            .clicks()
            .doOnNext { billViewModel.onDigit("00") }
            .subscribe()
            .let(disposables::add)

        binding.keypad1
            .clicks()
            .doOnNext { billViewModel.onDigit("1") }
            .subscribe()
            .let(disposables::add)

        binding.keypad2
            .clicks()
            .doOnNext { billViewModel.onDigit("2") }
            .subscribe()
            .let(disposables::add)

        binding.keypad3
            .clicks()
            .doOnNext { billViewModel.onDigit("3") }
            .subscribe()
            .let(disposables::add)

        binding.keypad4
            .clicks()
            .doOnNext { billViewModel.onDigit("4") }
            .subscribe()
            .let(disposables::add)

        binding.keypad5
            .clicks()
            .doOnNext { billViewModel.onDigit("5") }
            .subscribe()
            .let(disposables::add)

        binding.keypad6
            .clicks()
            .doOnNext { billViewModel.onDigit("6") }
            .subscribe()
            .let(disposables::add)

        binding.keypad7
            .clicks()
            .doOnNext { billViewModel.onDigit("7") }
            .subscribe()
            .let(disposables::add)

        binding.keypad8
            .clicks()
            .doOnNext { billViewModel.onDigit("8") }
            .subscribe()
            .let(disposables::add)

        binding.keypad9
            .clicks()
            .doOnNext { billViewModel.onDigit("9") }
            .subscribe()
            .let(disposables::add)

        // Decimal and the operator keys use debounceClicks, while digits and delete use the raw
        // clicks stream.
        binding.keypadDecimal
            .debounceClicks()
            .doOnNext { billViewModel.onDecimal() }
            .subscribe()
            .let(disposables::add)

        binding.keypadTimes
            .debounceClicks()
            .doOnNext { billViewModel.onTimes() }
            .subscribe()
            .let(disposables::add)

        binding.keypadMinus
            .debounceClicks()
            .doOnNext { billViewModel.onMinus() }
            .subscribe()
            .let(disposables::add)

        binding.keypadPercentMinus
            .debounceClicks()
            .doOnNext { billViewModel.onPercentMinus() }
            .subscribe()
            .let(disposables::add)

        // A short tap on the delete key calls onDelete, and a long press on the same view calls
        // onClear.
        binding.keypadDel
            .clicks()
            .doOnNext { billViewModel.onDelete() }
            .subscribe()
            .let(disposables::add)

        // By default rxbinding's longClicks reports the long click as handled, so a long press
        // does not also fire the click that triggers onDelete.
        binding.keypadDel.longClicks()
            .doOnNext { billViewModel.onClear() }
            .subscribe()
            .let(disposables::add)
    }


    /**
     * Sets up the list once per view, before onResume submits departments to its adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Configure layouts:
        @Suppress("UNCHECKED_CAST")
        binding.departments.configure(ActionDispatcher2(this, 4) as RecyclerPagingState<Department>.() -> Unit)

        // Pick the keypad frame's aspect ratio once the layout has been measured
        binding.keypadFrame.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is removed before changing layoutParams. Otherwise the layout
                    // pass that the change triggers would call it again on every layout.
                    binding.keypadFrame.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // For example, with a root height of 1000, 1000 × 0.8 = 800. A frame width of
                    // 700 gives "H,1:1", a square keypad. A width of 900 gives "H,4:3", so the
                    // height is derived from the width at 4:3 and the keypad is flatter when
                    // vertical room is short.
                    val ratio = if(binding.root.height * 0.80f > binding.keypadFrame.width) "H,1:1" else "H,4:3"
                    // The params are assigned back instead of only being mutated, so that setting
                    // them asks the view to lay out again with the new ratio.
                    binding.keypadFrame.layoutParams = (binding.keypadFrame.layoutParams as ConstraintLayout.LayoutParams).apply {
                        dimensionRatio = ratio
                    }
                }
            }
        )

        // The refund key starts disabled each time the view is created, and no listener is
        // attached to it here.
        binding.keypadRefund.isEnabled = false

    }


    // Adds the selected department to the bill while no procedure is running
    fun onDepDispatcher(departmentSelected: Department) {
        // Any state other than IDLE drops the tap outright; it is not queued for later.
        if (loadState.get() != ProcedureState.IDLE) {
            return
        }

        // The department is handed to the same keypad machine whose display is shown above, and
        // the returned stream is subscribed without handlers.
        billViewModel.keypadMachine.inputFlow(InputDepartmentImpl(0, 0).apply { department = departmentSelected })
            .subscribe()
            .let(disposables::add)
    }

}
