/*
 * Pairs a captured value with an index so that one Function0 class can serve as many different
 * actions run later. On each call, the branch for the index casts the stored value and then either
 * reads something from it, such as a NavController or an original amount, or performs a side
 * effect and returns Unit. Branch 3 builds and shows an attachment bottom sheet, branch 5 builds a
 * polymorphic serial descriptor, and the final branch assembles a builder pointed at a cache
 * directory. The value is cast on every call, so the value and the index must match when the
 * object is created.
 */
@file:OptIn(InternalSerializationApi::class)

package androidx.navigation

import android.content.Context
import androidx.navigation.fragment.findNavController
import antiflicker.CapturingLambda
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTax
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxDepartment
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import com.torvifen.cassanova.lite.ui.fragment.BillFragment
import com.torvifen.cassanova.lite.ui.fragment.SplashFragment
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import okio.Path.Companion.toOkioPath
import zendesk.ui.android.conversation.composer.MessageComposerAttachmentMenu
import zendesk.ui.android.conversation.composer.MessageComposerView

/** Zero-argument function whose behaviour is selected by [index], applied to [value]. */
class IndexedSupplier(@JvmField val value: Any?, @JvmField val index: Int) : Function0<Any?> {
    override fun invoke(): Any {
        when(index) {
            0 -> return NavController.b(value as NavController)

            1 -> {
                val fragment = value as BillFragment
                return fragment.findNavController()
            }

            2 -> {
                val fragment = value as SplashFragment
                return fragment.findNavController()
            }

            3 -> {
                val view = value as MessageComposerView
                val context = view.context
                val menu = MessageComposerAttachmentMenu(context)
                // Gallery and camera entries are enabled from flags read off the view before the
                // menu is attached to a dialog.
                menu.setGallerySupported(view.e_3.e.c)
                menu.setCameraSupported(view.e_3.e.b)
                val dialog = BottomSheetDialog(view.context)
                menu.setOnItemClickListener(hu.d(0, view, dialog))
                dialog.behavior.setState(3)
                dialog.behavior.setSkipCollapsed(true)
                // Behaviour settings are applied before setContentView and show, so they are
                // already in force when the sheet first appears.
                dialog.setContentView(menu)
                dialog.show()
                return Unit
            }

            4 -> {
                (value as zendesk.messaging.android.internal.conversationscreen.k)
                    .e(zendesk.messaging.android.internal.conversationscreen.b_2.h_2)
                return Unit
            }

            5 -> {
                val serializer = value as PolymorphicSerializer<*>
                @Suppress("UNCHECKED_CAST")
                val builder = CapturingLambda(serializer, 11) as ClassSerialDescriptorBuilder.() -> Unit
                // The descriptor takes the polymorphic serializer's name with OPEN kind, and the
                // captured builder lambda fills in its elements. The result and the serializer's
                // base class are both passed on to form the return value.
                val descriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    builder = builder,
                )
                return qn.b_2(descriptor, serializer.baseClass)
            }

            6 -> return (value as ReconciliationImpl).originalNotCashedAmount

            7 -> return (value as ReconciliationTaxDepartment).originalElectronicAmount

            8 -> return (value as ReconciliationTax).originalNotCashedAmount

            9 -> {
                val update = value as uq.b0_2.c0_2
                return tq.e.t_2(update.a, update.b)
            }
            else -> {
                val context = value as Context
                val builder = x.a_2.a_3()
                builder.c = 0.0
                builder.f = 20000000L
                // The cache lives in a named folder under the app's cache directory. It is
                // resolved as a java.io.File and converted to an okio Path for the builder.
                val file = context.cacheDir.resolve("zendesk_lorlavex_image_cache")
                builder.a = file.toOkioPath()
                return builder.a()
            }
        }
    }
}
