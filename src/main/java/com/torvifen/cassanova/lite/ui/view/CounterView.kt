/*
 * A compound view that shows an optional integer counter with remove and add buttons, clamped to
 * optional minimum and maximum bounds taken from XML attributes. init inflates view_counter and
 * reads styleable indexes 0 (start value), 1 (maximum) and 2 (minimum), using sentinel defaults to
 * mark each one as unset. onFinishInflate shows the start value and wires both buttons. Every
 * change goes through updateCounter, which clamps the value, writes the text and enables each
 * button. getCounter reads the value back from the displayed text, not from the field.
 */
package com.torvifen.cassanova.lite.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.teamsystem.cassaessential.R

class CounterView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : ConstraintLayout(context, attrs, defStyleAttr) {
        private val counterTextView: TextView by lazy { findViewById(R.id.counterTextView) }
        private val removeButton: ImageButton by lazy { findViewById(R.id.removeButton) }
        private val addButton: ImageButton by lazy { findViewById(R.id.addButton) }

        private var minValue: Int? = null
        private var maxValue: Int? = null

        private var counter: Int? = null

        init {
            inflate(context, R.layout.view_counter, this)
            context.obtainStyledAttributes(attrs, R.styleable.CounterView).let {
                // Int.MIN_VALUE marks an absent maximum, so a maximum of exactly Int.MIN_VALUE is
                // treated as unset.
                val max =
                    it.getInt(1, Int.MIN_VALUE).let { value ->
                        if (value != Int.MIN_VALUE) value else null
                    }
                // Int.MAX_VALUE marks an absent minimum in the same way.
                val min =
                    it.getInt(2, Int.MAX_VALUE).let { value ->
                        if (value != Int.MAX_VALUE) value else null
                    }
                // Bounds are applied only when they do not contradict each other
                if (min == null || max == null || min <= max) {
                    minValue = min
                    maxValue = max
                }
                // The start value is not clamped here; clamping happens when onFinishInflate calls
                // updateCounter.
                counter = it.getInt(0, Int.MIN_VALUE).let { value ->
                    if (value != Int.MIN_VALUE) value else null
                }
                it.recycle()
            }
        }

        override fun onFinishInflate() {
            super.onFinishInflate()
            updateCounter(counter)
            // When counter is null, minus(1) and plus(1) also give null, so the buttons leave an
            // unset counter unset.
            removeButton.setOnClickListener { updateCounter(counter?.minus(1)) }
            addButton.setOnClickListener { updateCounter(counter?.plus(1)) }
        }

        // Example with min 0 and max 10: 12 is stored as 10, which shows "10", disables add and
        // enables remove. -3 is stored as 0, which disables remove. A null value clears the text
        // and enables both buttons.
        private fun updateCounter(counter: Int?) {
            this.counter =
                counter?.let clamped@{
                    minValue?.let { min -> if (it < min) return@clamped min }
                    maxValue?.let { max -> if (it > max) return@clamped max }
                    it
                }
            counterTextView.text = this.counter?.toString()
            removeButton.isEnabled = this.counter?.let { minValue == null || it > minValue!! } ?: true
            addButton.isEnabled = this.counter?.let { maxValue == null || it < maxValue!! } ?: true
        }

        fun setCounter(counter: Int?) {
            updateCounter(counter)
        }

        // An empty text gives null, and so does any text that is not a number.
        fun getCounter(): Int? = counterTextView.text?.toString()?.toIntOrNull()
    }
