/*
 * Builds a navigation list row from an inflated layout, filled first from XML attributes and then
 * through public setters that callers may invoke later. The constructor inflates the children,
 * reads the styled attributes and passes them to setUpInternalComponents, which calls the same
 * setters in a fixed order and then recycles the array. Child views are looked up lazily on first
 * use, so nothing may touch them before the inflate. The setters share visibility state: showing a
 * status pill hides the status line and separator, and showing a secondary image hides the pill.
 * Each change to the description, status line or pill recomputes the separator between description
 * and status line.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.drawable.DrawableCompat
import support.LogUtils as Logger
import sumup.core.LogConfig
import resources.R
import app.ui.style.ListItemStyle
import app.ui.style.SelectionState
import app.ui.style.StatusStyle
import app.ui.style.Visibility

class SumUpMultiLineNavigationListItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each child is found by id on first access and then cached; the NONE mode does no locking, so
     * that first access should come from a single thread, normally the UI thread.
     */
    private val titleView: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.item_title) }
    private val labelView: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.item_label) }
    private val descriptionView: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.item_description) }
    val iconView: AppCompatImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.item_icon) }
    private val chevron: AppCompatImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.navigation_caret) }
    private val secondaryImageView: AppCompatImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.secondary_image) }
    private val statusPill: SumUpStatusPill by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.status_pill) }
    private val statusLine: SumUpStatusLine by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.status_line) }
    private val divider: View by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.divider) }
    private val secondLineContentSeparator: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.second_line_content_separator) }


    init {
        // The children must be inflated before the attribute setup below, because every setter
        // reaches them through the lazy findViewById lookups.
        View.inflate(context, R.layout.sumup_multi_line_navigation_list_item, this)
        // With defStyleRes 0 there is no fallback style resource, so attributes missing from XML
        // and from defStyleAttr take the defaults passed to each read.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SumUpMultiLineNavigationListItem,
            defStyleAttr,
            0,
        ).apply {
            setUpInternalComponents(this)
        }
        // Clickable lets the row take touches and show pressed state; focusable lets it be reached
        // by keyboard and accessibility navigation.
        this.isClickable = true
        this.isFocusable = true
        // setBackgroundResource in setStyle can apply the background drawable's own padding;
        // resetting here, after setup, clears that padding along with any set in XML.
        setPadding(0, 0, 0, 0)
    }

    private fun setListItemState(sumUpListItemStates: SelectionState) {
        // Any state whose code is not 1 is treated as the default state
        val state = if (sumUpListItemStates.code != 1) SelectionState.Default else SelectionState.Selected
        when (state) {
            SelectionState.Selected -> setItemSelected(true)
            SelectionState.Default -> setItemSelected(false)
        }
    }

    private fun setListItemStyle(attributes: TypedArray) {
        // getInt falls back to Plain's code when the attribute is absent; a value matching no
        // ListItemStyle code makes first throw NoSuchElementException.
        val sumUpListItemStyle =
            attributes.getInt(
                R.styleable.SumUpMultiLineNavigationListItem_sumupListItemStyle,
                ListItemStyle.Plain.code
            )
        setStyle(
            ListItemStyle.values()
                .first { sumUpListItemStyle == it.code })
    }

    private fun setStyle(sumUpListItemStyle: ListItemStyle) {
        setBackgroundResource(sumUpListItemStyle.backgroundRes)
        when (sumUpListItemStyle) {
            // Inset removes the divider from layout entirely with GONE; every other style shows
            // it.
            ListItemStyle.Inset ->
                divider.visibility = View.GONE
            else ->
                divider.visibility = View.VISIBLE
        }
    }

    private fun setUpInternalComponents(typedAttributes: TypedArray) {
        // The try/finally makes this method the owner of the TypedArray: it is recycled even when
        // a lookup throws, and nothing may read it afterwards.
        try {
            setListItemStyle(typedAttributes)
            setTitle(typedAttributes.getString(R.styleable.SumUpMultiLineNavigationListItem_sumupTitle))
            setLabel(typedAttributes.getString(R.styleable.SumUpMultiLineNavigationListItem_sumupLabel))
            setDescription(typedAttributes.getString(R.styleable.SumUpMultiLineNavigationListItem_sumupDescription))
            // Later steps can undo earlier ones: with both a secondary image and pill text, the
            // pill hidden by setupSecondaryImage is shown again by setUpStatusPill, and the status
            // line hidden by the pill is shown again when it has its own text.
            setupIcon(typedAttributes)
            setupSecondaryImage(typedAttributes)
            setUpStatusPill(typedAttributes)
            setupStatusLine(typedAttributes)
            val sumUpListItemTrailingVisibility = typedAttributes.getInt(
                R.styleable.SumUpMultiLineNavigationListItem_sumupListItemTrailingVisibility,
                app.ui.style.Visibility.VISIBLE.code
            )
            // The Visibility code maps to its visible flag, and an unknown code throws from first;
            // because this runs after setLabel, a visible trailing area makes the label VISIBLE
            // even when setLabel hid it for null text.
            setTrailingVisibility(
                app.ui.style.Visibility.values()
                    .first { sumUpListItemTrailingVisibility == it.code }
                    .visible
            )
            setUpListItemState(typedAttributes)
        } finally {
            typedAttributes.recycle()
        }
    }

    private fun setUpListItemState(typedArray: TypedArray) {
        val sumUpListItemState = typedArray.getInt(
            R.styleable.SumUpMultiLineNavigationListItem_sumupListItemState,
            SelectionState.Default.code
        )
        // An unknown state code throws here; a known code goes on to setListItemState.
        val sumUpListItemStates = SelectionState.values().first { sumUpListItemState == it.code }
        setListItemState(sumUpListItemStates)
    }

    private fun setUpStatusPill(attributes: TypedArray) {
        val statusText =
            attributes.getString(R.styleable.SumUpMultiLineNavigationListItem_sumupStatusPillText)
        val statusInt =
            attributes.getInt(
                R.styleable.SumUpMultiLineNavigationListItem_sumupStatusStyle,
                StatusStyle.Neutral.code
            )
        // An unknown style code throws here; the same sumupStatusStyle attribute is read again for
        // the status line.
        val statusStyle = StatusStyle.values().first { statusInt == it.code }
        setStatusPill(statusText, statusStyle)
    }

    private fun setupIcon(attributes: TypedArray) {
        val iconAttr = TypedValue()
        // A fresh TypedValue has resourceId 0, which setIcon treats as no icon, so an absent
        // attribute hides the icon.
        attributes.getValue(R.styleable.SumUpMultiLineNavigationListItem_sumupIcon, iconAttr)
        setIcon(iconAttr.resourceId)
    }

    private fun setupSecondaryImage(attributes: TypedArray) {
        val imageAttr = TypedValue()
        attributes.getValue(R.styleable.SumUpMultiLineNavigationListItem_sumupSecondaryImage, imageAttr)
        setSecondaryImage(imageAttr.resourceId)
    }

    private fun setupStatusLine(attributes: TypedArray) {
        val statusText =
            attributes.getString(R.styleable.SumUpMultiLineNavigationListItem_sumupStatusLineText)
        val statusLineIconInt =
            attributes.getInt(R.styleable.SumUpMultiLineNavigationListItem_sumupStatusLineIcon, -1)
        // firstOrNull gives null when no icon code matches, which includes the -1 default if no
        // icon uses that code; the line is then shown without an icon.
        val statusLineIcon =
            SumUpStatusLine.StatusLineIcon.values().firstOrNull { statusLineIconInt == it.code }
        val statusInt =
            attributes.getInt(
                R.styleable.SumUpMultiLineNavigationListItem_sumupStatusStyle,
                StatusStyle.Neutral.code
            )
        // setUpStatusPill has already read this attribute with first, so an unknown code would
        // have thrown there; here the null branch only skips setStatusLine.
        val statusStyle = StatusStyle.values().firstOrNull { statusInt == it.code }
        statusStyle?.let { setStatusLine(statusText, statusLineIcon, it) }
    }

    /**
     * Shows the separator only when both the description and the status line have text.
     */
    fun updateSecondLineSeparatorVisibility() {
        // Besides both texts being non-blank (null, empty or whitespace only counts as blank), the
        // status line must itself be VISIBLE, so a status pill, which hides the line, also keeps
        // the separator hidden.
        if (descriptionView.text.isNullOrBlank() || statusLine.text.isNullOrBlank() || statusLine.visibility != View.VISIBLE) {
            secondLineContentSeparator.visibility = View.GONE
        } else {
            secondLineContentSeparator.visibility = View.VISIBLE
        }
    }

    fun setDescription(description: CharSequence?) {
        descriptionView.text = description
        // Null makes the view INVISIBLE so it keeps its space in the layout, while an empty string
        // stays VISIBLE; the separator check below treats that empty text as absent.
        descriptionView.visibility = when (description) {
            null -> View.INVISIBLE
            else -> View.VISIBLE
        }
        updateSecondLineSeparatorVisibility()
    }

    /**
     * @param isVisible - if it's true, the divider will be under the item without any space
     *
     */
    fun setDividerLast(isVisible: Boolean) {
        // Starts from a copy of the current constraints so only the divider's start anchor
        // changes: anchored to the parent start it spans the full width, and anchored to the end
        // of start_free_space it is indented.
        ConstraintSet().apply {
            clone(this@SumUpMultiLineNavigationListItem)
            clear(R.id.divider, ConstraintSet.START)
            if (isVisible) {
                connect(R.id.divider, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            } else {
                connect(R.id.divider, ConstraintSet.START, R.id.start_free_space, ConstraintSet.END)
            }
            applyTo(this@SumUpMultiLineNavigationListItem)

        }

    }

    /**
     * @param showDivider - change if the divider will be visible or not
     */
    fun setDividerVisibility(showDivider: Boolean) {
        // INVISIBLE keeps the divider's space in the layout, unlike the GONE used by the Inset
        // style.
        if (showDivider) divider.visibility = VISIBLE else divider.visibility = INVISIBLE
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        // Resource id 0 clears the image and hides the view; any other id shows it.
        iconView.setImageResource(iconRes)
        iconView.visibility = if (iconRes == 0) {
            GONE
        } else {
            VISIBLE
        }
    }

    fun setIconTint(@ColorRes contentColor: Int) {
        val context = iconView.context
        val mDrawable = iconView.drawable
        // Wrapping and mutating give this view its own drawable state, so the tint does not spread
        // to other users of the same drawable; with no drawable set, the view is simply cleared to
        // null, so call this after setting an icon.
        val wrapDrawable = mDrawable?.let { DrawableCompat.wrap(it).mutate() }
        wrapDrawable?.let {
            DrawableCompat.setTintList(
                it,
                AppCompatResources.getColorStateList(context, contentColor)
            )
        }
        iconView.setImageDrawable(wrapDrawable)
    }

    fun setItemSelected(isSelection: Boolean) {
        // isSelected updates the view's drawable state, so state-list backgrounds and colors can
        // reflect the selection.
        this.isSelected = isSelection
    }

    fun setLabel(label: CharSequence?) {
        labelView.text = label
        // Unlike setDescription, a null label is GONE; setTrailingVisibility can later override
        // this choice.
        labelView.visibility = when (label) {
            null -> GONE
            else -> VISIBLE
        }
    }

    fun setSecondaryImage(@DrawableRes res: Int) {
        secondaryImageView.setImageResource(res)
        // Showing a secondary image hides the status pill, but clearing the image with 0 does not
        // show the pill again.
        secondaryImageView.visibility = if (res == 0) {
            GONE
        } else {
            statusPill.visibility = GONE
            val logLevel = LogConfig.logLevel
            if (logLevel <= 3 && logLevel <= 3) {
                Logger.logDebug("Setting secondary image and hiding status pill. Both can't be shown simultaneously.")
            }
            VISIBLE
        }
    }

    fun setStatusLine(
        text: CharSequence?,
        icon: SumUpStatusLine.StatusLineIcon?,
        style: StatusStyle = StatusStyle.Neutral,
    ) {
        statusLine.text = text
        statusLine.setStyle(style)
        // Null text clears the icon and hides both the line and the separator; non-null text shows
        // the line but keeps any earlier icon when icon is null.
        when (text) {
            null -> {
                statusLine.setIcon(null)
                statusLine.visibility = GONE
                secondLineContentSeparator.visibility = GONE
            }
            else -> {
                statusLine.visibility = VISIBLE
                icon?.let { statusLine.setIcon(it) }
            }
        }
        updateSecondLineSeparatorVisibility()
    }

    fun setStatusPill(
        statusText: CharSequence?,
        statusStyle: StatusStyle = StatusStyle.Neutral,
    ) {
        statusPill.text = statusText
        statusPill.setStyle(statusStyle)
        // Pill text hides the status line and its separator and lets the title wrap to two lines;
        // clearing the pill with null restores neither the line nor a single-line title.
        statusPill.visibility = when (statusText) {
            null -> GONE
            else -> {
                statusLine.visibility = GONE
                secondLineContentSeparator.visibility = GONE
                setTitleAsDoubleLine()
                VISIBLE
            }
        }
        // When the pill is shown, this check finds the status line not VISIBLE and leaves the
        // separator GONE.
        updateSecondLineSeparatorVisibility()
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setTitleAsDoubleLine() {
        // Nothing in this class sets maxLines back, so the two-line limit stays once applied.
        titleView.maxLines = 2
    }

    fun setTrailingVisibility(isVisible: Boolean) {
        // Label and chevron are toggled together, overriding whatever visibility setLabel chose
        // for the label.
        if (isVisible) {
            labelView.visibility = VISIBLE
            chevron.visibility = VISIBLE
        } else {
            labelView.visibility = GONE
            chevron.visibility = GONE
        }
    }

    /**
     * Set a drawable to appear at start of the list item. If null, icon will be hidden.
     *
     * @param icon An icon to display at the start of the list item, or null to hide
     *
     * @see [setIconTint]
     *
     */
    fun setIcon(icon: Drawable?) {
        iconView.setImageDrawable(icon)
        iconView.visibility = when (icon) {
            null -> GONE
            else -> VISIBLE
        }
    }

    fun setSecondaryImage(icon: Drawable?) {
        secondaryImageView.setImageDrawable(icon)
        // The same rule as the resource overload applies: a non-null drawable hides the status
        // pill, while null hides only the image.
        secondaryImageView.visibility = when (icon) {
            null -> GONE
            else -> {
                statusPill.visibility = GONE
                val logLevel = LogConfig.logLevel
                if (logLevel <= 3 && logLevel <= 3) {
                    Logger.logDebug("Setting secondary image and hiding status pill. Both can't be shown simultaneously.")
                }
                VISIBLE
            }
        }
    }
}
