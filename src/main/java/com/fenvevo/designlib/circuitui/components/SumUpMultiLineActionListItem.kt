/*
 * A ConstraintLayout list row that inflates its own children, then fills a title, an optional
 * description, an optional leading icon with a size, an optional trailing image, an optional label
 * and an optional status line from XML attributes. The child views are looked up lazily by id, and
 * init inflates before any setter touches them. Each setter shows its view only when it is given
 * content. The description and status-line setters both recompute the separator that sits between
 * them on the second line. setDividerLast rewrites the divider's start constraint at runtime
 * through a ConstraintSet.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.core.view.isVisible
import app.resources.R
import app.ui.style.StatusStyle
import com.google.android.material.imageview.ShapeableImageView
import kotlin.LazyThreadSafetyMode.NONE

public class SumUpMultiLineActionListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttrs) {

    /**
     * lazy(NONE) does no locking. The first access runs findViewById, so it only works once the
     * inflate in init has added the children.
     */
    public val iconView: ShapeableImageView by lazy(NONE) { findViewById<ShapeableImageView>(R.id.item_icon) }
    private val titleView by lazy(NONE) { findViewById<TextView>(R.id.item_title) }
    private val descriptionView by lazy(NONE) { findViewById<TextView>(R.id.item_description) }
    private val labelView by lazy(NONE) { findViewById<TextView>(R.id.item_label) }
    private val secondaryImageView by lazy(NONE) { findViewById<AppCompatImageView>(R.id.secondary_image) }
    private val statusLine by lazy(NONE) { findViewById<SumUpStatusLine>(R.id.status_line) }
    private val divider by lazy(NONE) { findViewById<View>(R.id.divider) }
    private val secondLineContentSeparator by lazy(NONE) {
        findViewById<TextView>(R.id.second_line_content_separator)
    }

    init {
        // This must run before the setters below, because each setter's first use of a lazy view
        // looks it up among the children added here.
        inflate(context, R.layout.sumup_multi_line_action_list_item, this)
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SumUpMultiLineActionListItem,
            defStyleAttrs,
            0,
        )

        // The TypedArray is recycled in finally, so it is released even if a setter throws.
        try {
            setTitle(typedArray.getString(R.styleable.SumUpMultiLineActionListItem_sumupTitle))
            setDescription(typedArray.getString(R.styleable.SumUpMultiLineActionListItem_sumupDescription))
            setupIcon(typedArray)
            setupSecondaryImage(typedArray)
            setLabel(typedArray.getString(R.styleable.SumUpMultiLineActionListItem_sumupLabel))
            setupStatusLine(typedArray)
            setBackgroundResource(R.drawable.sumup_list_item_background)
        } finally {
            typedArray.recycle()
        }

        isClickable = true
        isFocusable = true
        // This runs after setBackgroundResource, so any padding that came from the background
        // drawable is cleared.
        setPadding(0, 0, 0, 0)
    }

    /**
     * value is the integer stored in the sumupIconSize attribute, and sizeRes is the dimension
     * applied to both the icon's width and height.
     */
    public enum class ImageSize(public val value: Int, @DimenRes public val sizeRes: Int) {
        SMALL(0, R.dimen.sumup_image_view_small_size),
        MEDIUM(1, R.dimen.sumup_image_view_medium_size),
        LARGE(2, R.dimen.sumup_image_view_large_size),
    }

    public fun setLabel(label: CharSequence?) {
        labelView.text = label
        // Only null hides the label, so an empty string leaves an empty label visible.
        labelView.isVisible = label != null
    }

    public fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    public fun setDescription(description: CharSequence?) {
        descriptionView.text = description
        descriptionView.isVisible = description != null
        updateSecondLineSeparatorVisibility()
    }

    public fun setDividerVisibility(showDivider: Boolean) {
        // INVISIBLE keeps the divider's layout space, so toggling it does not change the row
        // height.
        divider.visibility = if (showDivider) View.VISIBLE else View.INVISIBLE
    }

    private fun setIconSize(iconValue: Int) {
        // A number with no matching entry leaves the icon at its layout size. For example, 1 finds
        // MEDIUM and sets both sides to the medium dimension.
        ImageSize.values().find { it.value == iconValue }?.let { imageSize ->
            iconView.layoutParams.height = context.resources.getDimensionPixelSize(imageSize.sizeRes)
            iconView.layoutParams.width = context.resources.getDimensionPixelSize(imageSize.sizeRes)
            iconView.requestLayout()
        }
    }

    // Anchors the divider start either to this item's start or to the start free space.
    public fun setDividerLast(isVisible: Boolean) {
        ConstraintSet().apply {
            // clone copies the current constraints of every child, so applying the set changes
            // only the divider's start.
            clone(this@SumUpMultiLineActionListItem)
            clear(R.id.divider, START)
            if (isVisible) {
                // The parent is this item, so the divider runs from the item's start edge.
                connect(R.id.divider, START, ConstraintSet.PARENT_ID, START)
            } else {
                connect(R.id.divider, START, R.id.start_free_space, END)
            }
            applyTo(this@SumUpMultiLineActionListItem)
        }
    }

    public fun setIcon(@DrawableRes drawable: Int) {
        iconView.setImageResource(drawable)
        // A resource id of 0 means no resource and hides the icon. setupIcon passes 0 when the
        // attribute is absent.
        iconView.isVisible = drawable != 0
    }

    public fun setIcon(drawable: Drawable?) {
        iconView.setImageDrawable(drawable)
        iconView.isVisible = drawable != null
    }

    public fun setSecondaryImage(drawable: Drawable?) {
        secondaryImageView.setImageDrawable(drawable)
        secondaryImageView.isVisible = drawable != null
    }

    public fun setSecondaryImage(@DrawableRes drawable: Int) {
        secondaryImageView.setImageResource(drawable)
        secondaryImageView.isVisible = drawable != 0
    }

    public fun setStatusLine(
        text: CharSequence?,
        icon: SumUpStatusLine.StatusLineIcon?,
        style: StatusStyle = StatusStyle.Neutral,
    ) {
        statusLine.text = text
        statusLine.style = style

        // Null text clears the icon and hides the status line. Blank text still shows the status
        // line, but the check below hides the separator.
        if (text == null) {
            statusLine.icon = null
            statusLine.isVisible = false
            secondLineContentSeparator.isVisible = false
        } else {
            statusLine.isVisible = true
            statusLine.icon = icon
        }
        updateSecondLineSeparatorVisibility()
    }

    // The separator is shown only when both the description and the status line have text.
    public fun updateSecondLineSeparatorVisibility() {
        // Blank text counts as absent here, unlike in setDescription. For example, a description
        // of "" with status "Paid" shows the description view but hides the separator.
        secondLineContentSeparator.isVisible =
            descriptionView.text.isNullOrBlank().not() && statusLine.text.isNullOrBlank().not()
    }

    private fun setupIcon(typedArray: TypedArray) {
        val value = TypedValue()
        // When the attribute is unset, getValue returns false and resourceId stays 0, so the icon
        // is hidden.
        typedArray.getValue(R.styleable.SumUpMultiLineActionListItem_sumupIcon, value)
        setIcon(value.resourceId)

        // Without sumupIconSize, the default of 2 selects LARGE.
        setIconSize(
            typedArray.getInt(
                R.styleable.SumUpMultiLineActionListItem_sumupIconSize,
                ImageSize.LARGE.value,
            ),
        )
    }

    private fun setupSecondaryImage(typedArray: TypedArray) {
        val value = TypedValue()
        typedArray.getValue(R.styleable.SumUpMultiLineActionListItem_sumupSecondaryImage, value)
        setSecondaryImage(value.resourceId)
    }

    private fun setupStatusLine(typedArray: TypedArray) {
        val statusLineText =
            typedArray.getString(R.styleable.SumUpMultiLineActionListItem_sumupStatusLineText)

        // A missing attribute yields -1, so the icon is null unless some entry has the code -1.
        // The attribute is read again for each entry compared.
        val statusLineIcon = SumUpStatusLine.StatusLineIcon.values().find {
            it.code == typedArray.getInt(R.styleable.SumUpMultiLineActionListItem_sumupStatusLineIcon, -1)
        }

        // A missing style attribute falls back to Neutral's code, so setStatusLine still runs and,
        // with null text, hides the status line.
        val statusStyle = StatusStyle.values().find {
            it.code == typedArray.getInt(R.styleable.SumUpMultiLineActionListItem_sumupStatusStyle, StatusStyle.Neutral.code)
        }

        // The status line is only set up when the style attribute matches a known style.
        statusStyle?.let { setStatusLine(statusLineText, statusLineIcon, it) }
    }
}
