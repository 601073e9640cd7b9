/*
 * Turns keypad presses into bill events. inputFlow sends each input to the handler of the current
 * state, and the handlers build the typed number in entry (and, after X, in secondEntry) while
 * echoing it on display. A department or variation key emits a line or discount event on events
 * and then calls reset. A state moves forward through changeState, which pushes the state it
 * leaves onto stateStack, and Cancel pops it back once the part typed in that state is erased.
 * Every handler reads and changes the same entry, secondEntry, refundMode, state and stack.
 */
package com.torvifen.cassanova.lite.common

import app.callbacks.FlowSchedulers
import com.torvifen.cassanova.bl.bill.entity.impl.BillItemImpl
import com.torvifen.cassanova.bl.keypad.statemachine.entity.Event
import com.torvifen.cassanova.bl.keypad.statemachine.entity.InputCancel
import com.torvifen.cassanova.bl.keypad.statemachine.entity.InputDepartment
import com.torvifen.cassanova.bl.keypad.statemachine.entity.InputDigit
import com.torvifen.cassanova.bl.keypad.statemachine.entity.InputDot
import com.torvifen.cassanova.bl.keypad.statemachine.entity.InputMultiply
import com.torvifen.cassanova.bl.keypad.statemachine.entity.InputPercentageVariation
import com.torvifen.cassanova.bl.keypad.statemachine.entity.InputVariation
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.EventDiscountPercentageVariationImpl
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.EventDiscountVariationImpl
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.EventNewLineImpl
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputImpl
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import keypad.KeypadState
import numbers.QuantityParser
import app.bill.totals.BillingUtils
import app.util5.DeviceLicenseUtils
import java.math.BigDecimal
import java.util.Stack
import javax.inject.Inject

class KeypadMachine @Inject constructor() {
    /**
     * Copied into each bill line that a department key builds; reset sets it back to false, so it
     * has to be set again before every refunded line.
     */
    var refundMode = false
    /**
     * A BehaviorSubject hands each new subscriber the latest text, starting from "", and the
     * append/remove helpers below build every new value from its current one.
     */
    val display: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    /**
     * A PublishSubject, so only subscribers already present when a handler emits receive that
     * event.
     */
    val events: PublishSubject<Event> = PublishSubject.create()

    /**
     * Only this class changes it, through changeState, reset or a pop on Cancel.
     */
    var state = KeypadState.INIT
        private set
    /**
     * Starts as [INIT]. changeState pushes the state being left, so the first move out of INIT
     * leaves INIT on the stack twice, and popping back to INIT still leaves one INIT underneath.
     */
    val stateStack: Stack<KeypadState> = Stack<KeypadState>().apply { push(state) }

    /**
     * The first number as typed, e.g. "12.5": the price of a line when no X was typed, otherwise
     * its quantity.
     */
    private var entry: String = ""
    /**
     * The number typed after X, used as the price of a multiplied line; it stays empty until a key
     * is accepted in MULTIPLY.
     */
    private var secondEntry: String = ""

    // Hands the input to the handler of the current state
    fun inputFlow(input: InputImpl): Observable<Unit> = Observable.fromCallable {
        // Each state has its handler: INIT starts a number, FIRST_NUMBER_INTEGER is the state that
        // accepts a dot, and FIRST_NUMBER_DECIMAL ignores dots. States without a branch drop the
        // input.
        when (state) {
            // fromCallable defers the work: nothing is handled until the returned Observable is
            // subscribed, and each subscription runs the handler again on the io2 scheduler.
            KeypadState.INIT -> handleInit(input)
            KeypadState.FIRST_NUMBER_INTEGER -> handleFirstNumberInteger(input)
            KeypadState.FIRST_NUMBER_DECIMAL -> handleFirstNumberDecimal(input)
            KeypadState.MULTIPLY -> handleSecondNumber(input)
            KeypadState.SECOND_NUMBER_INTEGER -> handleSecondNumberInteger(input)
            KeypadState.SECOND_NUMBER_DECIMAL -> handleSecondNumberDecimal(input)
            else -> {}
        }
    }.subscribeOn(FlowSchedulers.io2())

    /**
     * Runs once entry holds a dot, so entry always has at least a digit and the dot here. Digits
     * append, X moves to MULTIPLY, and a department key makes a line of quantity one priced from
     * entry.
     */
    fun handleFirstNumberDecimal(input: InputImpl) {
        when (input) {
            is InputDigit -> {
                val digit = input.digit
                // Digit strings outside digitKeysWithZeros are dropped; "00" appends two
                // characters at once.
                if (digit in digitKeysWithZeros) {
                    entry += input.digit
                    display.appendToDisplay(input.digit)
                    // No state change here since we already know the state
                }
            }
            is InputMultiply -> {
                display.appendToDisplay(" X ")
                changeState(KeypadState.MULTIPLY) // Change to second number state
            }
            is InputDepartment -> {
                val department = input.department
                val item = BillItemImpl ()
                    .setIdDepartment (department.id)
                    .setDepartment (department)
                    .setTax (department.tax)
                    .setIdTax (department.idTax)
                    .setQuantity(BigDecimal.ONE)
                    .setPrice (BillingUtils.parseAmount(entry))
                    .setSubtotal(false)
                    .setMenu (false)
                    .setRisto (false)
                    .setCoverCharge(false)
                    .setRefund (refundMode)
                    .setId (DeviceLicenseUtils.newUuid())
                events.onNext(EventNewLineImpl(item, false))
                // reset also clears refundMode, so a refund flag covers this one line only.
                reset()
            }
            is InputVariation -> {
                // isNegative may be null, and only an explicit true adds the sign, e.g. entry
                // "2.50" is parsed as "-2.50".
                if (input.isNegative == true) {
                    entry = "-$entry"
                }
                events.onNext(EventDiscountVariationImpl(BillingUtils.parseAmount(entry)))
                reset()
            }
            is InputPercentageVariation -> {
                val isNegative = input.isNegative == true
                if (isNegative){
                    entry = "-$entry"
                }
                // The signed amount and the sign flag are both passed on.
                events.onNext(EventDiscountPercentageVariationImpl(BillingUtils.parseAmount(entry), isNegative))
                reset()
            }
            is InputCancel -> {
                entry = entry.substring(0, entry.length - 1)
                display.removeLastChars(1)
                // The state pops only once the dot itself is erased. A "0." that INIT made for a
                // leading 0 or dot loses its zero too, so "0." goes to "0", then to "", and back
                // to INIT, while "12." goes to "12" and back to FIRST_NUMBER_INTEGER.
                if (!entry.contains(".")){
                    if (entry == "0"){
                        entry = entry.substring(0, entry.length - 1)
                        display.removeLastChars(1)
                    }
                    state = stateStack.pop()
                }
            }
        }

    }

    /**
     * Reached from INIT only by a digit 1–9, so entry never starts with zero here; a dot moves to
     * the decimal state with the integer part kept.
     */
    fun handleFirstNumberInteger(input: InputImpl) {
        when (input) {
            is InputDigit -> {
                val digit = input.digit
                if (digit in digitKeysWithZeros) {
                    entry += input.digit
                    display.appendToDisplay(input.digit)
                    // No state change here since we already know the state
                }
            }
            is InputDot -> {
                entry += "."
                display.appendToDisplay(".")
                changeState(KeypadState.FIRST_NUMBER_DECIMAL) // Change to first number decimal state
            }
            is InputMultiply -> {
                display.appendToDisplay(" X ")
                changeState(KeypadState.MULTIPLY) // Change to second number state
            }
            is InputDepartment -> {
                val department = input.department
                val item = BillItemImpl ()
                    .setIdDepartment (department.id)
                    .setDepartment (department)
                    .setIdTax (department.idTax)
                    .setTax (department.tax)
                    .setQuantity(BigDecimal.ONE)
                    .setPrice (BillingUtils.parseAmount(entry))
                    .setSubtotal(false)
                    .setMenu (false)
                    .setRisto (false)
                    .setCoverCharge(false)
                    .setRefund (refundMode)
                    .setId (DeviceLicenseUtils.newUuid())
                events.onNext(EventNewLineImpl(item, true))
                reset()
            }
            is InputVariation -> {
                if (input.isNegative == true) {
                    entry = "-$entry"
                }
                events.onNext(EventDiscountVariationImpl(BillingUtils.parseAmount(entry)))
                reset()
            }
            is InputPercentageVariation -> {
                val isNegative = input.isNegative == true
                if (isNegative){
                    entry = "-$entry"
                }
                events.onNext(EventDiscountPercentageVariationImpl(BillingUtils.parseAmount(entry), input.isNegative == true))
                reset()
            }
            is InputCancel -> {
                entry = entry.substring(0, entry.length - 1)
                display.removeLastChars(1)
                // Cancel removes one character from entry and one from the display. Once entry is
                // empty it pops to INIT, the state that the first digit pushed.
                if (entry.isEmpty()){
                    state = stateStack.pop()
                }
            }
        }
    }

    /**
     * A leading 0 and a dot both produce "0." and go straight to the decimal state; "00" and other
     * digit strings are ignored. Variation keys here send their event with a null amount, since no
     * number has been typed.
     */
    fun handleInit(input: InputImpl) {
        when (input) {
            is InputDigit -> {
                val digit = input.digit
                if (digit in digitKeys) {
                    entry += input.digit
                    display.appendToDisplay(input.digit)
                    changeState(KeypadState.FIRST_NUMBER_INTEGER) // Change to first number state
                } else if (input.digit == "0"){
                    entry += "${input.digit}."
                    display.appendToDisplay("${input.digit}.")
                    changeState(KeypadState.FIRST_NUMBER_DECIMAL)
                }
            }
            is InputDot -> {
                entry += "0."
                display.appendToDisplay("0.")
                changeState(KeypadState.FIRST_NUMBER_DECIMAL) // Change to first number state
            }
            is InputVariation -> {
                events.onNext(EventDiscountVariationImpl(null))
                reset()
            }
            is InputPercentageVariation -> {
                // isNegative is passed as it is, null included.
                events.onNext(EventDiscountPercentageVariationImpl(null, input.isNegative))
                reset()
            }
        }
    }

    /**
     * Handles MULTIPLY, right after X, with secondEntry still empty. It starts the second number
     * the way handleInit starts the first, but department and variation keys do nothing in this
     * state.
     */
    fun handleSecondNumber(input: InputImpl) {
        when (input) {
            is InputDigit -> {
                val digit = input.digit
                if (digit in digitKeys) {
                    secondEntry += digit
                    display.appendToDisplay(digit)
                    changeState(KeypadState.SECOND_NUMBER_INTEGER) // Change to second number state
                } else if (digit == "0"){
                    secondEntry += "$digit."
                    display.appendToDisplay("$digit.")
                    changeState(KeypadState.SECOND_NUMBER_DECIMAL)
                }
            }

            is InputDot -> {
                secondEntry += "0."
                display.appendToDisplay("0.")
                changeState(KeypadState.SECOND_NUMBER_DECIMAL)
            }
            is InputCancel -> {
                // Removes the three characters " X " that the multiply key appended and pops back
                // to the state X was pressed in, keeping entry unchanged.
                display.removeLastChars(3)
                state = stateStack.pop()
            }
        }
    }

    /**
     * Handles the second number once it holds a dot; digits append, and a department key closes
     * the line.
     */
    fun handleSecondNumberDecimal(input: InputImpl) {
        when (input) {
            is InputDigit -> {
                val digit = input.digit
                if (digit in digitKeysWithZeros) {
                    secondEntry += digit
                    display.appendToDisplay(digit)
                    // No state change here since we already know the state
                }
            }
            is InputDepartment -> {
                val department = input.department
                // entry gives the quantity and secondEntry the price, e.g. "3 X 2.50" makes a line
                // with a quantity parsed from "3" and a price parsed from "2.50".
                val item = BillItemImpl ()
                    .setIdDepartment (department.id)
                    .setDepartment (department)
                    .setIdTax (department.idTax)
                    .setTax (department.tax)
                    .setQuantity(QuantityParser.parseQuantity(entry))
                    .setPrice (BillingUtils.parseAmount(secondEntry))
                    .setSubtotal(false)
                    .setMenu (false)
                    .setRisto (false)
                    .setCoverCharge(false)
                    .setRefund (refundMode)
                    .setId (DeviceLicenseUtils.newUuid())
                val event = EventNewLineImpl(item, false)
                events.onNext(event)
                reset()
            }
            is InputCancel -> {
                secondEntry = secondEntry.substring(0, secondEntry.length - 1)
                display.removeLastChars(1)
                // Same rule as the first number: "2.5" goes to "2." and stays; "2." goes to "2"
                // and pops to SECOND_NUMBER_INTEGER; "0." is erased fully and pops to MULTIPLY.
                if (!secondEntry.contains(".")){
                    if (secondEntry == "0"){
                        secondEntry = secondEntry.substring(0, secondEntry.length - 1)
                        display.removeLastChars(1)
                    }
                    state = stateStack.pop()
                }
            }
        }
    }

    /**
     * Reached from MULTIPLY by a digit 1–9; a dot moves to the decimal state.
     */
    fun handleSecondNumberInteger(input: InputImpl) {
        when (input) {
            is InputDigit -> {
                val digit = input.digit
                if (digit in digitKeysWithZeros) {
                    secondEntry += digit
                    display.appendToDisplay(digit)
                    // No state change here since we already know the state
                }
            }
            is InputDot -> {
                secondEntry += "."
                display.appendToDisplay(".")
                changeState(KeypadState.SECOND_NUMBER_DECIMAL) // Change to second number state
            }
            is InputDepartment -> {
                val department = input.department
                val item = BillItemImpl ()
                    .setIdDepartment (department.id)
                    .setDepartment (department)
                    .setTax (department.tax)
                    .setIdTax (department.idTax)
                    .setQuantity(QuantityParser.parseQuantity(entry))
                    .setPrice (BillingUtils.parseAmount(secondEntry))
                    .setSubtotal(false)
                    .setMenu (false)
                    .setRisto (false)
                    .setCoverCharge(false)
                    .setRefund (refundMode)
                    .setId (DeviceLicenseUtils.newUuid())
                events.onNext(EventNewLineImpl(item, true))
                reset()
            }
            is InputCancel -> {
                secondEntry = secondEntry.substring(0, secondEntry.length - 1)
                display.removeLastChars(1)
                // Pops to MULTIPLY once every digit after X is erased, so the next Cancel removes
                // " X ".
                if (secondEntry.isEmpty()){
                    state = stateStack.pop()
                }
            }
        }
    }

    /**
     * Leaves the stack holding only INIT, both entries and the display empty, and refundMode false.
     */
    fun reset() {
        // Clearing before pushing INIT drops the states left by earlier presses, so Cancel can
        // only return to states of the new entry.
        stateStack.clear()
        this.state = KeypadState.INIT
        stateStack.push(this.state)
        entry = ""
        secondEntry = ""
        // Subscribers of display receive "" at once.
        display.onNext("")
        refundMode = false
    }

    private fun changeState(newState: KeypadState) {
        // The state being left is pushed so that Cancel can pop back to it.
        stateStack.push(state)
        state = newState
    }

    companion object {
        /**
         * Keys that may start a number in INIT or MULTIPLY; zero is handled apart there.
         */
        val digitKeys = listOf(*arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9"))
        /**
         * Keys accepted once a number has started, including the double-zero key.
         */
        val digitKeysWithZeros = listOf(*arrayOf("0", "00", "1", "2", "3", "4", "5", "6", "7", "8", "9"))

        /**
         * Cuts the last chars characters of the display text; if the text is shorter, nothing is
         * emitted.
         */
        private fun BehaviorSubject<String>.removeLastChars(chars: Int){
            val value = (value ?: "")
            if (value.length >= chars){
                onNext(value.substring(0, value.length - chars))
            }
        }

        /**
         * A missing current value counts as empty text.
         */
        private fun BehaviorSubject<String>.appendToDisplay(text: String) {
            onNext((value ?: "") + text)
        }
    }
}
