package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import designlib.R

/**
 * [SumUpFullscreenNotification] is a customizable status view that can be fully configured via XML.
 *
 * Each instance of [SumUpFullscreenNotification] contains the following mandatory elements:
 *  - Illustration: an image
 *  - Title: a short text
 *
 * Optionally, there can be any of the following:
 *  - Description: a longer text
 *  - Primary button
 *  - Tertiary button
 */
class SumUpFullscreenNotification(
    context: Context,
    attributes: AttributeSet?,
    @AttrRes defStyleAttr: Int
) : FrameLayout(context, attributes, defStyleAttr) {

    /**
     * Programmatic instances use no attributes and defStyleAttr 0, so all attribute values are
     * absent.
     */
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * lazy delays findViewById until first use, which comes after the layout is inflated in init.
     */
    val imageView: AppCompatImageView by lazy {
        findViewById(R.id.notification_image)
    }
    private val titleView: TextView by lazy {
        findViewById(R.id.notification_title)
    }
    private val descriptionView: TextView by lazy {
        findViewById(R.id.notification_description)
    }
    private val primaryButton: SumUpButton by lazy {
        findViewById(R.id.notification_primary_button)
    }
    private val tertiaryButton: SumUpButton by lazy {
        findViewById(R.id.notification_tertiary_button)
    }

    /**
     * Inflation must happen before the setters below, because they reach the child views through
     * the lazy properties.
     */
    init {
        // Inflate the layout defining the view.
        inflate(context, R.layout.sumup_fullscreen_notification, this)

        // Extract attributes from XML style.
        context.theme.obtainStyledAttributes(
            attributes,
            R.styleable.SumUpFullscreenNotification,
            defStyleAttr,
            0
        )
            .apply {
                // getString returns null for a missing attribute, which hides the description and
                // the buttons.
                try {
                    setupImage(this)
                    setTitle(getString(R.styleable.SumUpFullscreenNotification_sumupTitle))
                    setDescription(getString(R.styleable.SumUpFullscreenNotification_sumupDescription))
                    setPrimaryButtonTitle(getString(R.styleable.SumUpFullscreenNotification_sumupPrimaryButtonTitle))
                    setTertiaryButtonTitle(getString(R.styleable.SumUpFullscreenNotification_sumupTertiaryButtonTitle))
                } finally {
                    // Recycled in finally so the TypedArray is released even if a setter throws.
                    recycle()
                }
            }
    }

    private fun setupImage(attributes: TypedArray) {
        // Retrieve the image resource id from the
        // R.styleable.SumUpFullscreenNotification_sumupImage attribute.
        val imageValue = TypedValue()
        // Reads the raw TypedValue so the resource id is taken without resolving the drawable
        // here.
        attributes.getValue(R.styleable.SumUpFullscreenNotification_sumupImage, imageValue)
        setImage(imageValue.resourceId)
    }

    /** Sets the [description] of the notification. */
    fun setDescription(description: String?) {
        descriptionView.text = description
        // Make sure the description is displayed only if it is not null. Otherwise, set
        // visibility to INVISIBLE.
        descriptionView.visibility = if (description == null) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Sets an image for the notification.
     *
     * @param drawable the resource id of the image to display.
     */
    fun setImage(@DrawableRes drawable: Int) {
        imageView.setImageResource(drawable)
    }

    /**
     * Sets an [action] to be executed when the notification primary button is clicked.
     */
    fun setPrimaryButtonAction(action: () -> Unit) {
        // Replaces any listener set earlier on the primary button.
        primaryButton.setOnClickListener(PrimaryClickListener(action))
    }

    /** Sets the [title] of the notification primary button. */
    fun setPrimaryButtonTitle(title: String?) {
        primaryButton.text = title
        // Make sure the button title is displayed only if the title is not null. Otherwise, set
        // visibility to INVISIBLE.
        primaryButton.visibility = if (title == null) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Sets an [action] to be executed when the notification tertiary button is clicked.
     */
    fun setTertiaryButtonAction(action: () -> Unit) {
        // Replaces any listener set earlier on the tertiary button.
        tertiaryButton.setOnClickListener(TertiaryClickListener(action))
    }

    /** Sets the [title] of the notification tertiary button. */
    fun setTertiaryButtonTitle(title: String?) {
        tertiaryButton.text = title
        // Make sure the button title is displayed only if the title is not null. Otherwise, set
        // visibility to INVISIBLE.
        tertiaryButton.visibility = if (title == null) View.INVISIBLE else View.VISIBLE
    }

    /** Sets the [title] of the notification. */
    fun setTitle(title: String?) {
        titleView.text = title
    }

    /**
     * A listener with an [action] attached which will be executed when the notification primary
     * button is clicked.
     */
    class PrimaryClickListener(private val action: () -> Unit) : View.OnClickListener {

        override fun onClick(view: View) {
            action()
        }
    }

    /**
     * A listener with an [action] attached which will be executed when the notification tertiary
     * button is clicked.
     */
    class TertiaryClickListener(private val action: () -> Unit) : View.OnClickListener {

        override fun onClick(view: View) {
            action()
        }
    }
}
