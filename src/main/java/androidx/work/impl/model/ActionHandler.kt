package androidx.work.impl.model

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.lite.ui.fragment.OrganizationFragment

/**
 * Callback shared by several screens; [kind] selects the behaviour applied to [receiver]. Kind 10
 * (OrganizationFragment's zipcode) is the kind a file constructs; the others are kept out in
 * ActionHandlerUncalledCases.kt.
 */
class ActionHandler(
    @JvmField val receiver: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            10 -> {
                val f = receiver as OrganizationFragment
                val event = p1 as TextViewAfterTextChangeEvent
                val holder = f.viewModel.organizationSubject
                val current = holder.value
                if (current != null) {
                    val organization = current as Organization
                    val zip = event.editable!!
                    // Empty text stores null, not an empty string. The same object is mutated and
                    // re-emitted so observers see the change. With no current value the event is
                    // dropped.
                    organization.zipcode = if (zip.length == 0) null else event.editable!!.toString()
                    f.binding.zipcode.error = null
                    holder.onNext(current)
                }
                return Unit
            }

            else -> throw IllegalArgumentException("no kind " + kind)
        }
    }
}
