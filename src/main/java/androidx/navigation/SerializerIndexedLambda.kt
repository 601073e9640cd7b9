/*
 * Packs unrelated one-argument callbacks into one Function1 chosen by the constructor's index.
 * Branches 2 and 12 mutate a serialization builder and the last branch sets an accessibility
 * property; the others cast and pass the argument back, read a total, map a status or return a
 * constant. Each cast runs first, so a mismatched argument throws before any branch work happens.
 */
package androidx.navigation

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion
import androidx.navigation.internal.NavControllerImpl
import app.billing.Result
import com.torvifen.cassanova.app.bl.billutils.entity.DepartmentSumpUp
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import mappers.ResultMappers
import models.ContextualModel
import modelserializers.ContextualModelSerializer
import payments.isUncollectedServices
import json.AnySerializer
import serializers.DateSerializer
import json.LocalDateTimeSerializer
import app.worker.tasks.ParamsStatus
import java.time.LocalDateTime
import java.util.Date

/** Single-argument function whose behaviour is selected by [index]. */
class SerializerIndexedLambda(@JvmField val index: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when(index) {
            0 -> return NavController.f(arg as AnimBuilder)

            1 -> return NavControllerImpl.e(arg as NavBackStackEntry)

            2 -> {
                val builder = arg as JsonBuilder
                builder.a = true
                builder.c = true
                builder.b = false
                builder.d = true
                // The module maps LocalDateTime, Date, Any and ContextualModel to their
                // serializers, so contextual lookups for these types resolve to them.
                builder.m = SerializersModule {
                    contextual(LocalDateTime::class, LocalDateTimeSerializer)
                    contextual(Date::class, DateSerializer)
                    contextual(Any::class, AnySerializer)
                    contextual(ContextualModel::class, ContextualModelSerializer)
                }
                return Unit
            }

            // Branches 3, 7 and 11 act as typed identities and return the argument itself after
            // the cast.
            3 -> return arg as hu.b_2

            4 -> {
                arg as Throwable
                return false
            }

            5 -> {
                val status = arg as ParamsStatus
                return ResultMappers.fromParamsStatus(status)
            }

            6 -> {
                arg as Result<*>
                return Unit
            }

            7 -> return arg as qu.a_2

            8 -> return (arg as PaymentSumpUp).totalAmount

            9 -> return (arg as DepartmentSumpUp).totalAmount

            10 -> {
                val payment = (arg as PaymentSumpUp).payment
                return isUncollectedServices(payment)
            }

            11 -> return arg as su.b_2

            12 -> {
                val builder = arg as ClassSerialDescriptorBuilder
                // Five named elements are added in a fixed order, each with a descriptor wrapped
                // by the same helper and no annotations. The order in which they are added sets
                // each element's index in the resulting descriptor.
                builder.element("JsonPrimitive", tn.n_2(ir.o0_2(3)), emptyList())
                builder.element("JsonNull", tn.n_2(ir.q0_2(2)), emptyList())
                builder.element("JsonLiteral", tn.n_2(bg.z_2(3)), emptyList())
                builder.element("JsonObject", tn.n_2(bg.b0_2(4)), emptyList())
                builder.element("JsonArray", tn.n_2(dr.d0_2(1)), emptyList())
                return Unit
            }
            else -> {
                val receiver = arg as SemanticsPropertyReceiver
                // Assertive mode asks accessibility services to announce changes to this node
                // immediately and interrupt ongoing speech.
                receiver.liveRegion = LiveRegionMode.Assertive
                return Unit
            }
        }
    }
}
