package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.jakewharton.rxbinding2.view.RxView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputDepartmentImpl
import com.torvifen.cassanova.lite.databinding.FragmentHomeDepartmentsBinding
import com.torvifen.cassanova.lite.viewmodel.HomeDepartmentsViewModel
import delegates.ViewBindingDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import app.payment2.ProcedureState
import rx.AppSchedulers
import app.callbacks.configure
import util.keyClicks
import util.operatorKeyClicks

/**
 * Shows the department grid next to a numeric keypad; both feed the bill's keypad machine.
 */
class HomeDepartmentsFragment : BillFragment() {

    val binding: FragmentHomeDepartmentsBinding by ViewBindingDelegate(
        FragmentHomeDepartmentsBinding::bind,
        R.layout.fragment_home_departments,
        this
    )

    // viewModels
    private val viewModel: HomeDepartmentsViewModel by viewModels()


    /**
     * Every resume adds new subscriptions to disposables, so they must be disposed before the next
     * resume, or each key would fire more than once.
     */
    override fun onResume() {
        super.onResume()
        // Register and configure observables
        viewModel.departmentRepository.observe()
            .subscribeOn(AppSchedulers.background())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { departments -> (binding.departments.adapter as? DepartmentsAdapter)?.submitList(departments) }
            .let(disposables::add)

        // Observed on the main thread because the display text is written straight to a view.
        billViewModel.keypadMachine.display.hide()
            .subscribeOn(AppSchedulers.background())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { text -> binding.keypadDisplay.text = text }
            .let(disposables::add)

        // Register and configure listeners
        binding.keypad0
            .keyClicks()
            .observeOn(AppSchedulers.background())
            .doOnNext { billViewModel.onDigit("0") }
            .subscribe()
            .let(disposables::add)

        binding.keypad00
            .keyClicks()
            .doOnNext { billViewModel.onDigit("00") }
            .subscribe()
            .let(disposables::add)

        binding.keypad1
            .keyClicks()
            .doOnNext { billViewModel.onDigit("1") }
            .subscribe()
            .let(disposables::add)

        binding.keypad2
            .keyClicks()
            .doOnNext { billViewModel.onDigit("2") }
            .subscribe()
            .let(disposables::add)

        binding.keypad3
            .keyClicks()
            .doOnNext { billViewModel.onDigit("3") }
            .subscribe()
            .let(disposables::add)

        binding.keypad4
            .keyClicks()
            .doOnNext { billViewModel.onDigit("4") }
            .subscribe()
            .let(disposables::add)

        binding.keypad5
            .keyClicks()
            .doOnNext { billViewModel.onDigit("5") }
            .subscribe()
            .let(disposables::add)

        binding.keypad6
            .keyClicks()
            .doOnNext { billViewModel.onDigit("6") }
            .subscribe()
            .let(disposables::add)

        binding.keypad7
            .keyClicks()
            .doOnNext { billViewModel.onDigit("7") }
            .subscribe()
            .let(disposables::add)

        binding.keypad8
            .keyClicks()
            .doOnNext { billViewModel.onDigit("8") }
            .subscribe()
            .let(disposables::add)

        binding.keypad9
            .keyClicks()
            .doOnNext { billViewModel.onDigit("9") }
            .subscribe()
            .let(disposables::add)

        binding.keypadDecimal
            .operatorKeyClicks()
            .doOnNext { billViewModel.onDecimal() }
            .subscribe()
            .let(disposables::add)

        binding.keypadTimes
            .operatorKeyClicks()
            .doOnNext { billViewModel.onTimes() }
            .subscribe()
            .let(disposables::add)

        binding.keypadMinus
            .operatorKeyClicks()
            .doOnNext { billViewModel.onMinus() }
            .subscribe()
            .let(disposables::add)

        binding.keypadPercentMinus
            .operatorKeyClicks()
            .doOnNext { billViewModel.onPercentMinus() }
            .subscribe()
            .let(disposables::add)

        binding.keypadDel
            .keyClicks()
            .doOnNext { billViewModel.onDelete() }
            .subscribe()
            .let(disposables::add)

        // A long press clears the whole entry, while a plain click on the same key deletes one
        // step.
        RxView.longClicks(binding.keypadDel)
            .doOnNext { billViewModel.onClear() }
            .subscribe()
            .let(disposables::add)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Configure layouts:
        binding.departments.configure { DepartmentsAdapter(::onDepDispatcher) }

        // Pick the keypad frame's aspect ratio once the layout has been measured
        binding.keypadFrame.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first so the listener runs only once; setting layoutParams below
                    // triggers another layout pass, which would call it again.
                    binding.keypadFrame.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Chooses a square keypad when 80% of the root height exceeds the frame width,
                    // otherwise 4:3. For example, height 1000 and width 700 give 800 > 700, so
                    // "H,1:1". The "H," prefix makes the height follow the width.
                    val ratio = if(binding.root.height * 0.80f > binding.keypadFrame.width) "H,1:1" else "H,4:3"
                    binding.keypadFrame.layoutParams = (binding.keypadFrame.layoutParams as ConstraintLayout.LayoutParams).apply {
                        dimensionRatio = ratio
                    }
                }
            }
        )

        binding.keypadRefund.isEnabled = false

    }


    // Adds the selected department to the bill while no procedure is running
    fun onDepDispatcher(departmentSelected: Department) {
        // Department taps are ignored unless no procedure is running.
        if (loadState.get() != ProcedureState.IDLE) {
            return
        }

        // The department rides on an InputDepartmentImpl built with zeros. The flow runs only once
        // subscribed, and its disposable joins the fragment's others.
        billViewModel.keypadMachine.inputFlow(InputDepartmentImpl(0, 0).apply { department = departmentSelected })
            .subscribe()
            .let(disposables::add)
    }

}
