package com.torvifen.cassanova.lite.common

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.math.BigDecimal
import javax.inject.Inject

/**
 * The number keypad of the keypad dialog: digits typed so far, an optional operator (plus or
 * times, shown only in advanced mode) and the confirmed amount.
 */
class KeypadDialogMachine @Inject constructor() {

    /** The text on the display; value is what the user has typed, e.g. "12.5+3". */
    class NumberInput(val value: String)

    /** Whether the plus and times keys are shown; the dialog opens without them. */
    val advancedKeypadState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    val numberInputProperty: BehaviorSubject<NumberInput> = BehaviorSubject.createDefault(NumberInput(""))

    /** Each confirm publishes the amount the display evaluates to, null when it is empty. */
    val confirmed: PublishSubject<BigDecimal> = PublishSubject.create()

    private val text: String get() = numberInputProperty.value?.value ?: ""

    private fun show(value: String) = numberInputProperty.onNext(NumberInput(value))

    /** The operand being typed: the text after the last operator. */
    private fun lastOperand(): String = text.substringAfterLast('+').substringAfterLast('*')

    fun prepareForPreset(preset: InputPreset): Completable = Completable.fromAction {
        synchronized(this) { show(preset.initialValue) }
    }

    @Synchronized
    fun appendDigits(digits: String) {
        val operand = lastOperand()
        // At most two decimals, and no leading zeros.
        if (operand.contains('.') && operand.substringAfter('.').length + digits.length > 2) return
        if (operand == "0") show(text.dropLast(1) + digits.trimStart('0').ifEmpty { "0" })
        else if (operand.isEmpty()) show(text + (digits.trimStart('0').ifEmpty { "0" }))
        else show(text + digits)
    }

    @Synchronized
    fun appendDecimalSeparator() {
        val operand = lastOperand()
        if (operand.contains('.')) return
        show(text + if (operand.isEmpty()) "0." else ".")
    }

    @Synchronized
    fun plus() = appendOperator('+')

    @Synchronized
    fun times() = appendOperator('*')

    private fun appendOperator(operator: Char) {
        if (advancedKeypadState.value != true || text.isEmpty()) return
        val last = text.last()
        show(if (last == '+' || last == '*' || last == '.') text.dropLast(1) + operator else text + operator)
    }

    @Synchronized
    fun deleteLast() = show(text.dropLast(1))

    @Synchronized
    fun clear() = show("")

    @Synchronized
    fun confirm() {
        evaluate(text)?.let { confirmed.onNext(it) }
    }

    companion object {
        /** Sums the products, e.g. "2*3+1.5" is 7.5; null when there is nothing to sum. */
        fun evaluate(expression: String): BigDecimal? {
            val terms = expression.trimEnd('+', '*', '.').split('+').filter { it.isNotEmpty() }
            if (terms.isEmpty()) return null
            return terms.fold(BigDecimal.ZERO) { sum, term ->
                sum + term.split('*').filter { it.isNotEmpty() }.fold(BigDecimal.ONE) { product, factor -> product * BigDecimal(factor) }
            }
        }
    }
}
