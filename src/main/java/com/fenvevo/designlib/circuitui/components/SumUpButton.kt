/*
 * A SumUpButtonBase that only supplies its own text colour resource; each of the three
 * constructors forwards to the base's matching one.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import designlib.R

/**
 * The design library's standard button.
 */
class SumUpButton : SumUpButtonBase {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    override val textColorRes: Int
        get() = R.color.sumup_button_text
}
