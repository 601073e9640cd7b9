/*
 * A big button with a fixed height. It inflates a layout that holds a main text line and a subtle
 * text line, styles both in code, and then applies text, subtle text, button type and enabled
 * state from XML. onMeasure always forces the height to solo_ui_button_big_height and leaves the
 * width to the parent. The button type sets the text colors of both lines and the background
 * together. setEnabled passes the state on to both text views, so their color state lists follow
 * it.
 */
package com.fenvevo.designlib.soloui.components

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import com.fenvevo.designlib.soloui.R
import app.ui.style.ButtonStyle
import app.support.buttonStyleOf
import app.theme.ThemeResources
import views.applyText

class SumUpSoloButtonBig @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mainTextView: TextView by lazy { findViewById(R.id.tv_text_main) }
    private val subtleTextView: TextView by lazy { findViewById(R.id.tv_text_subtle) }

    init {
        inflate(context, R.layout.sumup_solo_ui_button_layout, this)
        isClickable = true
        isFocusable = true

        val padding = context.resources.getDimension(R.dimen.solo_ui_button_big_margin_horizontal)
            .toInt()
        setPadding(padding, 0, padding, 0)

        // A single LayoutParams instance is shared by both text views, so a later change to its
        // fields affects both lines.
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL

        mainTextView.apply {
            setLayoutParams(layoutParams)
            maxLines = 1
            includeFontPadding = false
            textSize = ThemeResources.toDp(
                resources,
                dimension = resources.getDimension(R.dimen.solo_ui_button_big_text_size)
            )
            setTypeface(Typeface.DEFAULT_BOLD)
            setTextIsSelectable(false)
        }

        subtleTextView.apply {
            setLayoutParams(layoutParams)
            maxLines = 1
            includeFontPadding = false
            textSize = ThemeResources.toDp(
                resources,
                dimension = resources.getDimension(R.dimen.solo_ui_button_big_subtle_text_size)
            )
            // Starts hidden. Only setSubtleText with non-empty text makes it visible.
            setVisibility(GONE)
            setTextIsSelectable(false)
        }

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SumUpButtonSoloBig,
            defStyleAttr,
            0
        ).apply {
            try {
                setText(getString(R.styleable.SumUpButtonSoloBig_android_text))
                setSubtleText(getString(R.styleable.SumUpButtonSoloBig_sumupButtonSoloBigSubtleText))

                // A missing attribute gives 0, which buttonStyleOf then maps to a ButtonStyle.
                val buttonType = getInt(R.styleable.SumUpButtonSoloBig_sumupButtonType, 0)
                setButtonType(buttonStyleOf(buttonType))

                // Defaulting to the current isEnabled keeps the existing state when the attribute
                // is missing. The call goes through the overridden setEnabled, so both text views
                // are updated as well.
                isEnabled = getBoolean(R.styleable.SumUpButtonSoloBig_android_enabled, isEnabled)
            } finally {
                recycle()
            }
        }
    }

    /**
     * The same textRes color state list is used for both lines, so they change color together when
     * the view's state changes.
     */
    private fun setButtonType(type: ButtonStyle) {
        mainTextView.setTextColor(
            AppCompatResources.getColorStateList(
                context,
                type.textRes
            )
        )
        subtleTextView.setTextColor(
            AppCompatResources.getColorStateList(
                context,
                type.textRes
            )
        )

        // Throws if backgroundRes cannot be resolved. That happens during init, so it fails when
        // the view is inflated.
        background = ThemeResources.getDrawableOrThrow(
            context,
            type.backgroundRes
        )
    }

    /**
     * The parent's height spec is ignored. For example, a dimension of 56.7px becomes EXACTLY
     * 56px, because toInt truncates.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                resources.getDimension(R.dimen.solo_ui_button_big_height).toInt(),
                MeasureSpec.EXACTLY
            )
        )
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        mainTextView.isEnabled = enabled
        subtleTextView.isEnabled = enabled
    }

    fun setSubtleText(text: String?) {
        subtleTextView.applyText(text)
        // Both null and "" hide the subtle line. Any other text shows it.
        subtleTextView.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setText(text: String?) {
        mainTextView.applyText(text)
    }

    fun setText(@StringRes stringRes: Int) {
        // resources.getString throws Resources.NotFoundException for an id that does not exist.
        mainTextView.applyText(resources.getString(stringRes))
    }

    fun setSubtleText(@StringRes stringRes: Int) {
        val text = resources.getString(stringRes)
        subtleTextView.applyText(text)
        // A string from resources is never null, so only an empty string hides the line here.
        subtleTextView.visibility = if (text.isEmpty()) GONE else VISIBLE
    }

    companion object
}
