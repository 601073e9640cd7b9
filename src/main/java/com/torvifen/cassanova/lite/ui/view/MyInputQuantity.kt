/*
 * A compound view that holds an integer quantity, starting at 1, shown in a text view and changed
 * by plus and minus views. init inflates my_input_quantity, checks the required children in order,
 * and throws a NullPointerException naming the first ID it cannot find. The found views are
 * wrapped in ItemLabelBinding2. A boolean attribute at styleable index 0, true by default, both
 * shows the value and allows the clicks. getValue and setValue work on the quantity field
 * directly, and setValue also refreshes the text. The quantity has no bounds.
 */
package com.torvifen.cassanova.lite.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.ItemLabelBinding2
import com.teamsystem.cassaessential.R

class MyInputQuantity
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : LinearLayout(context, attrs) {
        private var quantity: Int = 1
        private val binding: ItemLabelBinding2

        init {
            // Inflating with attachToRoot false returns the layout's own root instead of this. The
            // ConstraintLayout cast below needs that root, and addView then attaches it by hand.
            val view = LayoutInflater.from(context).inflate(R.layout.my_input_quantity, this, false)
            addView(view)

            // Required children are looked up in order; missingId holds the one currently being checked
            var missingId = R.id.divider
            var txtMinus: TextView? = null
            var txtPlus: TextView? = null
            var txtValue: TextView? = null
            if (ViewBindings.findChildViewById<View>(view, R.id.divider) != null) {
                missingId = R.id.divider2
                if (ViewBindings.findChildViewById<View>(view, R.id.divider2) != null) {
                    missingId = R.id.txtMinus
                    txtMinus = ViewBindings.findChildViewById(view, R.id.txtMinus)
                    if (txtMinus != null) {
                        missingId = R.id.txtPlus
                        txtPlus = ViewBindings.findChildViewById(view, R.id.txtPlus)
                        if (txtPlus != null) {
                            missingId = R.id.txtValue
                            txtValue = ViewBindings.findChildViewById(view, R.id.txtValue)
                        }
                    }
                }
            }
            // The dividers are only checked for presence and are not kept. If R.id.divider is
            // missing, txtMinus stays null and the message names R.id.divider.
            if (txtMinus == null || txtPlus == null || txtValue == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId),
                )
            }
            // A ClassCastException is thrown if the layout's root is not a ConstraintLayout.
            binding = ItemLabelBinding2(view as ConstraintLayout, txtMinus, txtPlus, txtValue)

            val styledAttributes =
                context.obtainStyledAttributes(
                    attrs,
                    R.styleable.MyInputQuantity,
                    0,
                    0,
                )

            // When false, the value is hidden and plus or minus clicks do nothing, but setValue
            // still changes the quantity.
            val showQuantity = styledAttributes.getBoolean(0, true)
            binding.text.visibility = if (showQuantity) VISIBLE else GONE

            txtPlus.setOnClickListener {
                if (showQuantity) {
                    quantity++
                    updateText()
                }
            }

            txtMinus.setOnClickListener {
                if (showQuantity) {
                    // There is no lower bound: starting from 1, two minus taps give -1.
                    quantity--
                    updateText()
                }
            }

            // Children are clipped to the outline of the root's background.
            binding.root.outlineProvider = ViewOutlineProvider.BACKGROUND
            binding.root.clipToOutline = true

            updateText()
            // The attributes are recycled only after showQuantity has been read and the listeners
            // that capture it are set.
            styledAttributes.recycle()
        }

        private fun updateText() {
            binding.text.text = quantity.toString()
        }

        fun getValue(): Int = quantity

        fun setValue(value: Int) {
            quantity = value
            updateText()
        }

        fun setMyInputEditTextListener(listener: QuantityListener) {
        }

        interface QuantityListener
    }
