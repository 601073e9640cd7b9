/*
 * Supplies a value chosen by the id fixed at construction. Ids 0 and 1 return what
 * NavBackStackEntryImpl.c and DefaultProvider.create return, and id 2 returns Unit. Every other id
 * builds a kotlinx.serialization serializer for the sealed CDFeature hierarchy. The file-level
 * suppressions and opt-in give access to ObjectSerializer, which the library keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package androidx.navigation.internal

import customerdisplay.CDFeature
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import provider.DefaultProvider
import kotlin.reflect.KClass

/* Several no-argument lambdas merged into one class, selected by id. */
class SwitchSupplier(@JvmField val id: Int) : () -> Any? {

    /**
     * Each call with an id other than 0, 1 or 2 builds a new SealedClassSerializer. Its class
     * array and serializer array are matched by index, so the two must keep the same order. Nfc,
     * Signature and Slideshow are objects, so they use ObjectSerializer with the serial names NFC,
     * SIGNATURE and SLIDESHOW.
     */
    override fun invoke(): Any? = when (id) {
        0 -> NavBackStackEntryImpl.c()
        1 -> DefaultProvider.create()
        2 -> Unit
        else -> {
            // Polymorphic serializer for the sealed CDFeature hierarchy
            SealedClassSerializer(
                "com.torvifen.kmp.customerdisplay.entity.CDFeature",
                CDFeature::class,
                arrayOf<KClass<out CDFeature>>(
                    CDFeature.Bill::class,
                    CDFeature.InvoiceRequest::class,
                    CDFeature.Nfc::class,
                    CDFeature.Qr::class,
                    CDFeature.Signature::class,
                    CDFeature.Slideshow::class
                ),
                arrayOf<KSerializer<out CDFeature>>(
                    CDFeature.Bill.serializer(),
                    CDFeature.InvoiceRequest.serializer(),
                    ObjectSerializer("NFC", CDFeature.Nfc, emptyArray<Annotation>()),
                    CDFeature.Qr.serializer(),
                    ObjectSerializer("SIGNATURE", CDFeature.Signature, emptyArray<Annotation>()),
                    ObjectSerializer("SLIDESHOW", CDFeature.Slideshow, emptyArray<Annotation>())
                ),
                emptyArray<Annotation>()
            )
        }
    }
}
