/*
 * A search call-to-action view that inflates its layout and sets the text of its single TextView
 * from the sumupLabel attribute. When the attribute is missing, getString returns null and the
 * text is cleared.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.fenvevo.designlib.circuitui.R

class SumUpSearchCTA @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributes, defStyleAttr) {

    init {
        inflate(context, R.layout.sumup_search_cta, this)
        context.theme.obtainStyledAttributes(
            attributes,
            R.styleable.SumUpSearchCTA,
            defStyleAttr,
            0
        ).apply {
            try {
                val tvSearch: TextView = findViewById(R.id.tv_search)
                tvSearch.text = getString(R.styleable.SumUpSearchCTA_sumupLabel)
            } finally {
                recycle()
            }
        }
    }
}
