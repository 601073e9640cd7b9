package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.button.MaterialButton
import designlib.R
import app.resources3.ResourceUtils.getDimensionPixels
import app.theme.ThemeResources.getDimensionFromAttr
import app.theme.ThemeResources.getDrawableOrThrow
import app.theme.ThemeResources.toDp
import support.LogUtils.logError
import java.util.Locale

/**
 * [SumUpButtonBase] is a customizable button with default values set according to the design
 * specifications.
 */
abstract class SumUpButtonBase : MaterialButton {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /**
     * Runs for every constructor, after the MaterialButton constructor has applied XML attributes.
     */
    init {
        // Make sure the button is clickable and focusable.
        isAllCaps = false
        isClickable = true
        isFocusable = true

        // Make sure the text is restricted to one line.
        maxLines = 1

        // Warn if the text exceeds the maximum allowed number of chars.

        if (text.length > 20) logError(
            "Button text cannot exceed 20 characters"
        )

        // Various styling configurations.
        setTextSize(
            toDp(
                resources,
                getDimensionFromAttr(
                    R.attr.sumupButtonTextSize,
                    context
                )
            )
        )
        typeface = Typeface.DEFAULT_BOLD
        // Read from a theme attribute in pixels and truncated to Int.
        maxWidth = getDimensionFromAttr(
            R.attr.sumupButtonMaxWidth,
            context
        ).toInt()
        // Sets both the TextView and the View minimum width so neither limit stays below this
        // value.
        setButtonMinWidth(
            getDimensionPixels(R.dimen.button_min_width, context)
        )
        // Removing the state list animator drops the elevation change on press.
        stateListAnimator = null
        gravity = Gravity.CENTER
    }

    /**
     * margin is a dimen resource that the size setter applies as horizontal padding.
     */
    enum class Size(@DimenRes val margin: Int) {
        GIGA(R.dimen.button_margin_giga),
        KILO(R.dimen.button_margin_kilo)
    }

    /**
     * Subclasses need to implement this method and provide the text colour to use.
     */
    @get:ColorRes
    abstract val textColorRes: Int

    /**
     * Whether the button shows a chevron icon for extra options. The default value is `false`.
     */
    private var withExtraOptions: Boolean = false

    /**
     * Sets whether the button has extra options or not.
     */
    fun setWithExtraOptions(isWithExtraOptions: Boolean) {
        withExtraOptions = isWithExtraOptions
        // Passing false only clears the flag; a chevron already applied stays on the button.
        if (withExtraOptions) applyChevronIcon()
    }

    /**
     * Indicates the [Size] of the button. The default is [Size.GIGA].
     */
    open var size: Size = Size.GIGA
        set(value) {
            // Only left and right padding change; height is fixed separately in onMeasure.
            field = value
            // Different padding for the button depending on its size.
            setPadding(getDimensionPixels(value.margin, context))
        }

    /**
     * Sets the background for the button.
     *
     * @param drawableRes The resource id of the drawable to set as the background.
     */
    fun setBackgroundRes(@DrawableRes drawableRes: Int) {
        this@SumUpButtonBase.background =
            getDrawableOrThrow(context, drawableRes)
    }

    /**
     * Applies the chevron`ic_chevron_down_24` icon to the button.
     */
    fun applyChevronIcon() {
        icon = getDrawableOrThrow(
            context,
            R.drawable.sumup_ic_chevron_down_24
        )
        // The chevron is tinted with the text colour so it matches the label.
        iconTint = AppCompatResources.getColorStateList(context, textColorRes)
        // This goes through the setIconGravity override: on KILO buttons, or when withExtraOptions
        // is false, the gravity is not applied and an error is logged.
        iconGravity = ICON_GRAVITY_END
    }

    /**
     * Applies the `@ColorRes` [colorRes] as the icon tint of the button.
     *
     * @param colorRes: The tint color of the icon.
     */
    fun applyIconTint(@ColorRes colorRes: Int) {
        // With extra options the chevron and its text-colour tint win, and colorRes is ignored.
        if (withExtraOptions) {
            applyChevronIcon()
            return
        }
        iconTint = AppCompatResources.getColorStateList(context, colorRes)
    }

    /**
     * Applies icon styles for the given @ColorRes [colorRes].
     */
    fun applyIconStyle(@ColorRes colorRes: Int) {
        iconPadding =
            getDimensionPixels(R.dimen.button_icon_text_margin_giga, context)
        applyIconTint(colorRes)
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is forced to the theme value for the current size; the width spec is passed
        // through unchanged.
        val heightAttr = when (size) {
            Size.GIGA -> {
                R.attr.sumupButtonHeightGiga
            }

            Size.KILO -> {
                R.attr.sumupButtonHeightKilo
            }
        }
        super.onMeasure(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                getDimensionFromAttr(heightAttr, context).toInt(),
                MeasureSpec.EXACTLY
            )
        )

        // Set initial icon styles.
        applyIconStyle(textColorRes)
    }

    /**
     * Sets the minimum width of the button, both through `setMinWidth` and through
     * `View::setMinimumWidth`.
     */
    fun setButtonMinWidth(width: Int) {
        // The width of the button.
        minWidth = width
        minimumWidth = width
    }

    override fun setIconGravity(iconGravity: Int) {
        if (size == Size.KILO) {
            logError("Cannot use icon for buttons with Kilo size")
            return
        }
        // Icons at the end are only allowed for the extra options chevron.
        if (iconGravity != ICON_GRAVITY_END && iconGravity != ICON_GRAVITY_TEXT_END || withExtraOptions) {
            super.setIconGravity(iconGravity)
            return
        }
        logError("Cannot use an icon at the right of a button. If you want to show a chevron for more options use the `sumupButtonWithExtraOptions` attribute.")
    }

    /**
     * Sets the padding for the button. The left and right padding are set to the same value, and
     * the top and bottom padding are set to 0. The [padding] value is the padding to set.
     *
     * @param padding The padding to set.
     */
    fun setPadding(padding: Int) {
        // Calls the four-argument View overload; top and bottom stay 0 because height comes from
        // onMeasure.
        setPadding(padding, 0, padding, 0)
    }

    /**
     * Converts text written fully in uppercase to lowercase, and capitalises its first letter,
     * before passing it on to [android.widget.TextView.setText].
     *
     * @param text The text to set.
     * @param type The type of buffer to use for the text.
     */
    override fun setText(
        text: CharSequence?, type: BufferType?
    ) {
        var lower = text?.toString() ?: ""
        val upper = lower.uppercase(Locale.getDefault())
        // Only text that equals its own uppercase form is lowercased, e.g. "PAY" becomes "pay"
        // while "Pay" is kept; text without cased letters, like "123", is unchanged.
        if (upper == lower) lower = lower.lowercase(Locale.getDefault())
        super.setText(lower.replaceFirstChar { it.titlecase(Locale.getDefault()) }, type)
    }

    companion object
}
