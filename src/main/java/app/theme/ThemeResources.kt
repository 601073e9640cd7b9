package app.theme

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

/**
 *  Util class that contains methods for loading resources and using them
 */
object ThemeResources {

    /**
     * Return the value of a style attribute for the current theme
     */
    fun resolveThemeAttribute(@AttrRes attrRes: Int, context: Context): Int {
        val typedValue = TypedValue()
        // With resolveRefs true, references are followed to the final value. If the theme lacks
        // the attribute, data stays 0.
        context.theme.resolveAttribute(attrRes, typedValue, true)
        return typedValue.data
    }

    /**
     * Return a wrapped drawable for a given drawable resource id.
     * This loads the drawable with the given id from the Context
     */
    fun getDrawableOrThrow(context: Context, @DrawableRes id: Int): Drawable {
        // A null result throws instead of reaching the caller.
        return DrawableCompat.wrap(AppCompatResources.getDrawable(context, id)
                ?: throw IllegalStateException("Unable to resolve drawable"))
    }

    /**
     * Return float value in pixels from an attribute resource
     */
    fun getDimensionFromAttr(@AttrRes attrRes: Int, context: Context): Float {
        val typedArray = context.obtainStyledAttributes(intArrayOf(attrRes))
        try {
            // Returns -1 when the attribute is unset. The finally block recycles the array even if
            // reading throws.
            return typedArray.getDimension(0, -1f)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Divide a pixel value by the display's scaled density, treating a zero density as 1
     */
    fun toDp(resources: Resources, dimension: Float): Float {
        // A scaled density of 2 turns 48px into 24. A zero density leaves the value as is.
        val scaledDensity = resources.displayMetrics.scaledDensity.takeIf { it != 0f } ?: 1f
        return dimension / scaledDensity
    }
}
