/*
 * A MaterialButton styled in code for the Solo background. It uses a transparent background,
 * centred single-line text, size, width and padding from dimension resources, and one color state
 * list for both the text and the icon tint. The styling runs only in the constructors that take an
 * AttributeSet. The context-only constructor keeps MaterialButton's defaults. For a start or end
 * icon gravity, an icon already applied from XML by the super constructor is resized through a
 * LayerDrawable.
 */
package com.fenvevo.designlib.soloui.components

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.RequiresApi
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.button.MaterialButton
import com.fenvevo.designlib.soloui.R
import app.resources3.ResourceUtils
import support.LogUtils as BillUtils
import app.theme.ThemeResources

/**
 * A view that allows to display a `Button` within the Solo background
 */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
class SumUpSoloButtonNano : MaterialButton {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) :
        this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        background = AppCompatResources.getDrawable(context, R.color.sumup_transparent)
        gravity = Gravity.CENTER
        maxLines = 1
        isAllCaps = false
        isClickable = true
        isFocusable = true

        textSize = ThemeResources.toDp(
            resources,
            dimension = resources.getDimension(R.dimen.solo_ui_button_nano_text_size)
        )

        maxWidth = ThemeResources.getDimensionFromAttr(R.attr.sumupButtonMaxWidth, context).toInt()
        // Sets both the TextView minWidth and the View minimumWidth, because measuring honours the
        // larger of the two.
        ResourceUtils.getDimensionPixels(R.dimen.button_min_width, context)
            .let {
                minWidth = it
                minimumWidth = it
            }
        ResourceUtils.getDimensionPixels(R.dimen.solo_ui_button_nano_padding, context)
            .let {
                setPadding(it, 0, it, 0)
            }
        setTextColor(
            AppCompatResources.getColorStateList(
                context,
                R.color.sumup_btn_solo_nano_colors
            )
        )

        // Only start and end icon gravities get this spacing, resizing and tint. Other gravities
        // keep the icon unchanged.
        if (iconGravity == ICON_GRAVITY_START || iconGravity == ICON_GRAVITY_END) {
            iconPadding = ResourceUtils.getDimensionPixels(R.dimen.solo_ui_button_nano_text_margin, context)

            // Only an icon present at construction, meaning one set from XML, is resized. Icons
            // set later through setters are not wrapped.
            if (icon != null) {
                ResourceUtils.getDimensionPixels(R.dimen.solo_ui_button_nano_icon_size, context).let {
                    // A single-layer LayerDrawable, where setLayerSize(0, it, it) forces layer 0
                    // to a square of it pixels whatever the icon's own size is.
                    icon = LayerDrawable(arrayOf(icon)).apply {
                        setLayerSize(0, it, it)
                    }
                }
            }
            iconTint = AppCompatResources.getColorStateList(
                context,
                R.color.sumup_btn_solo_nano_colors
            )
        }

        // Only logs an error and keeps the full text. For example, a 21-character label is still
        // shown in full, limited only by maxWidth and maxLines.
        if (text.length > 20) {
            BillUtils.logError("Button text cannot exceed 20 characters")
        }
    }

    companion object
}
