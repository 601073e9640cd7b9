/*
 * Shows a dialog with an image, a title, an optional description and up to two buttons, and
 * subclasses supply the layout choice and all content through the abstract getters. onCreateView
 * picks one of four layouts from the modal type and inflates it. onViewCreated then looks up the
 * views by id and fills them. Each button runs its subclass action and then dismisses the dialog.
 * setSingleActionModal only takes effect if it is called before the view is created, because
 * onViewCreated is the only place that reads it.
 */
package app.ui.support

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resources.R
import app.ui.style.ActionListener
import app.ui.style.NotificationModalType
import app.ui.style.SingleAction
import com.fenvevo.designlib.circuitui.components.SumUpButton

abstract class NotificationModalFragment : DialogFragment() {

    private lateinit var primaryButton: SumUpButton
    private lateinit var secondaryButton: SumUpButton

    private lateinit var image: ImageView
    private lateinit var title: TextView
    private lateinit var description: TextView

    abstract fun getNotificationModalType(): NotificationModalType

    abstract fun getImageDrawable(): Drawable?

    abstract fun getTitleText(): String

    abstract fun getDescriptionText(): String?

    abstract fun getPrimaryButtonText(): String

    abstract fun getSecondaryButtonText(): String

    abstract fun getPrimaryButtonAction(): ActionListener

    abstract fun getSecondaryButtonAction(): ActionListener

    /**
     * When null, both buttons stay as the layout declares them.
     */
    private var singleActionModal: SingleAction? = null

    /**
     * Returns this, so the call can be chained right after the fragment is constructed.
     */
    fun setSingleActionModal(singleAction: SingleAction): NotificationModalFragment {
        this.singleActionModal = singleAction
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Each modal type maps to its own layout. The when is an exhaustive expression over the
        // enum, so adding a type needs a new branch here.
        val view: Int = when (getNotificationModalType()) {
            NotificationModalType.HORIZONTAL -> R.layout.sumup_notification_modal_hotizontal
            NotificationModalType.VERTICAL -> R.layout.sumup_notification_modal_vertical
            NotificationModalType.HORIZONTAL_DESTRUCTIVE -> R
                .layout
                .sumup_notification_modal_horizontal_destructive

            NotificationModalType.VERTICAL_DESTRUCTIVE -> R.layout.sumup_notification_modal_vertical_destructive
        }

        // The window is given a transparent background and no title before the view is inflated,
        // because the platform requires requestFeature to be called before the window's content is
        // added.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return inflater.inflate(view, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All five ids must exist in each of the four layouts.
        image = view.findViewById(R.id.notification_modal_image)
        title = view.findViewById(R.id.notification_modal_title)
        description = view.findViewById(R.id.notification_modal_description)

        primaryButton = view.findViewById(R.id.sumup_notification_modal_positive_button)
        secondaryButton = view.findViewById(R.id.sumup_notification_modal_negative_button)

        // With a null drawable, the image keeps whatever the layout sets.
        getImageDrawable()?.let {
            image.setImageDrawable(it)
        }

        title.text = getTitleText()

        // A null description hides the view and zeroes its margins, so no blank gap is left. The
        // cast assumes the view's layout params are LinearLayout params in every layout.
        getDescriptionText()?.let {
            description.text = it
        } ?: run {
            val layoutParams = description.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            description.layoutParams = layoutParams
            description.visibility = View.GONE
        }

        primaryButton.text = getPrimaryButtonText()

        secondaryButton.text = getSecondaryButtonText()

        // The action runs before dismiss. The getter is called on each click, so the subclass may
        // return a different listener each time.
        primaryButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                getPrimaryButtonAction().onAction()
                dismiss()
            }
        })

        secondaryButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                getSecondaryButtonAction().onAction()
                dismiss()
            }
        })


        // PRIMARY keeps only the primary button, with its margins cleared, and SECONDARY keeps
        // only the secondary one. For example, SECONDARY makes the primary button GONE and the
        // secondary one VISIBLE with zero margins.
        singleActionModal?.let {
            if (it == SingleAction.PRIMARY) {
                val layoutParams = primaryButton.layoutParams as LinearLayout.LayoutParams
                layoutParams.setMargins(0, 0, 0, 0)
                primaryButton.layoutParams = layoutParams
                primaryButton.visibility = View.VISIBLE

            } else {
                primaryButton.visibility = View.GONE
            }
            if (it == SingleAction.SECONDARY) {
                val layoutParams = secondaryButton.layoutParams as LinearLayout.LayoutParams
                layoutParams.setMargins(0, 0, 0, 0)
                secondaryButton.layoutParams = layoutParams
                secondaryButton.visibility = View.VISIBLE
            } else {
                secondaryButton.visibility = View.GONE
            }
        }
    }
}
