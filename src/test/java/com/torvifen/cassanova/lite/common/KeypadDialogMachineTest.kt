package com.torvifen.cassanova.lite.common

import com.torvifen.cassanova.lite.viewmodel.KeypadDialogViewModel
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The keypad dialog's number entry, through the view model ViewModelFactory builds for it: what
 * the display shows as keys are pressed and the amount OK hands on.
 */
class KeypadDialogMachineTest {

    private val keypad = KeypadDialogViewModel(KeypadDialogMachine()).keypad

    private fun display() = keypad.numberInputProperty.value!!.value

    @Test
    fun typedAmountIsConfirmed() {
        val confirmed = keypad.confirmed.test()
        keypad.prepareForPreset(InputPreset(null)).blockingAwait()
        keypad.appendDigits("00")
        keypad.appendDigits("1")
        keypad.appendDigits("2")
        keypad.appendDecimalSeparator()
        keypad.appendDigits("5")
        keypad.appendDigits("0")
        // A third decimal is refused, a second separator too.
        keypad.appendDigits("9")
        keypad.appendDecimalSeparator()
        assertEquals("12.50", display())
        keypad.confirm()
        confirmed.assertValue(BigDecimal("12.50"))
    }

    @Test
    fun deleteAndClearEditTheDisplay() {
        keypad.prepareForPreset(InputPreset("7.5")).blockingAwait()
        assertEquals("7.5", display())
        keypad.deleteLast()
        assertEquals("7.", display())
        keypad.clear()
        assertEquals("", display())
        // Nothing typed: OK hands on no amount.
        val confirmed = keypad.confirmed.test()
        keypad.confirm()
        confirmed.assertNoValues()
    }

    @Test
    fun operatorsNeedTheAdvancedKeypad() {
        keypad.appendDigits("2")
        keypad.times()
        assertEquals("2", display())
        keypad.advancedKeypadState.onNext(true)
        keypad.times()
        keypad.appendDigits("3")
        keypad.plus()
        keypad.appendDigits("1")
        val confirmed = keypad.confirmed.test()
        keypad.confirm()
        confirmed.assertValue(BigDecimal("7"))
    }
}
