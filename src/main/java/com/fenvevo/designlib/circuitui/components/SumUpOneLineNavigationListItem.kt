/*
 * A one-line list row that inflates its own layout, fills its icon, title, label and status pill
 * from XML attributes, and offers setters to change each of them later. The label and the status
 * pill share one slot. setLabel with non-null text shows the label and hides the pill, and
 * setStatusPill with non-null text does the reverse. A null argument hides only that view. Because
 * init calls setLabel before setupStatusPill, a status text given in XML replaces a label given in
 * XML whenever its style code resolves.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.fenvevo.designlib.circuitui.R
import sumup.core.LogConfig
import app.ui.style.StatusStyle
import support.LogUtils as BillUtils

class SumUpOneLineNavigationListItem @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributes, defStyleAttr) {

    /**
     * NONE means the lookups are not synchronized, so these views must only be read from one
     * thread. Each one resolves on first use, which only works after inflate has run in init.
     */
    private val titleView: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.item_title) }
    private val labelView: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.item_label) }
    private val statusPill: SumUpStatusPill by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.status_pill) }

    /**
     * Public so callers can change the image view directly, beyond what the setIcon overloads
     * offer.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val iconView: AppCompatImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.item_icon) }

    init {
        // Must run first: the lazy views and every setter called below look up children of this
        // inflated layout.
        inflate(context, R.layout.sumup_one_line_navigation_list_item, this)

        context.theme.obtainStyledAttributes(
            attributes,
            R.styleable.SumUpOneLineNavigationItem,
            defStyleAttr,
            0
        ).apply {
            // The finally block recycles the TypedArray even if one of the setters throws.
            try {
                setupIcon(this)
                setTitle(getString(R.styleable.SumUpOneLineNavigationItem_sumupTitle))
                setLabel(getString(R.styleable.SumUpOneLineNavigationItem_sumupLabel))
                setupStatusPill(this)

                setBackgroundResource(R.drawable.sumup_list_item_background)
            } finally {
                recycle()
            }
        }

        isClickable = true
        isFocusable = true

        // Clears any padding taken from the background drawable set above, so spacing comes only
        // from the inflated layout.
        setPadding(0, 0, 0, 0)
    }

    private fun setupIcon(attributes: TypedArray) {
        val typedValue = TypedValue()
        // If the attribute is missing, typedValue.resourceId stays 0, and setIcon(0) then hides
        // the icon view.
        attributes
            .getValue(R.styleable.SumUpOneLineNavigationItem_sumupIcon, typedValue)
        setIcon(typedValue.resourceId)
    }

    private fun setupStatusPill(attributes: TypedArray) {
        val text = attributes
            .getString(R.styleable.SumUpOneLineNavigationItem_sumupStatusText)
        // Defaulting to Neutral's code means that when the style attribute is missing, a status
        // text still shows in the Neutral style.
        val styleCode = attributes
            .getInt(
                R.styleable.SumUpOneLineNavigationItem_sumupStatusStyle,
                StatusStyle.Neutral.code
            )
        // Unknown codes leave the status pill untouched
        val style = StatusStyle.values().firstOrNull { it.code == styleCode }
        if (style != null) {
            setStatusPill(text, style)
        }
    }

    /**
     * A resource id of 0 clears the image and sets the view to GONE. Any other id shows it.
     */
    fun setIcon(@DrawableRes drawable: Int) {
        iconView.setImageResource(drawable)
        iconView.visibility = if (drawable == 0) View.GONE else View.VISIBLE
    }

    fun setIcon(drawable: Drawable?) {
        iconView.setImageDrawable(drawable)
        iconView.visibility = if (drawable == null) View.GONE else View.VISIBLE
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setLabel(label: CharSequence?) {
        labelView.text = label
        // A null label hides only the label and leaves the status pill's visibility as it was.
        label ?: run {
            labelView.visibility = View.GONE
            return
        }
        // The message is logged only when the log level is DEBUG or VERBOSE, since those have the
        // lowest Log constants.
        if (LogConfig.logLevel <= Log.DEBUG) {
            BillUtils.logDebug("Setting label and hiding status pill. Both can't be shown simultaneously.")
        }
        labelView.visibility = View.VISIBLE
        statusPill.visibility = View.GONE
    }

    fun setStatusPill(text: CharSequence?, style: StatusStyle = StatusStyle.Neutral) {
        // The style is applied even when text is null, so a later visibility change shows the pill
        // already styled.
        statusPill.setStyle(style)
        statusPill.text = text
        text ?: run {
            statusPill.visibility = View.GONE
            return
        }
        if (LogConfig.logLevel <= Log.DEBUG) {
            BillUtils.logDebug("Setting status pill and hiding label. Both can't be shown simultaneously.")
        }
        statusPill.visibility = View.VISIBLE
        labelView.visibility = View.GONE
    }
}
