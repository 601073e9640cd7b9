/*
 * Puts several single-method interfaces on one object: a file last-modified lookup, an
 * interpolator, a future resolver and a double function. The companion holds static helpers for
 * sizing a view, building saved-state writers, joining strings and ending Compose groups.
 * computeViewSize calls computeSpec once per axis, width first. Each call turns a layout-param
 * size, a measured size and the padding into a Dimension, and a null on either axis makes the
 * whole result null. The other helpers stand alone and keep no state.
 */
package androidx.compose.animation

import android.os.Bundle
import android.view.ViewGroup

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.savedstate.SavedStateWriter
import androidx.work.ListenableWorker

import java.io.File
import java.util.LinkedList

import kotlin.jvm.internal.Intrinsics

import org.apache.commons.io.FileUtils
import org.apache.commons.io.function.IOFunction

import reactive.Source
import reactive.TransformedSource
import app.size.Dimension
import app.size.Size2
import app.size.ViewSizeResolver
import transform.TransformerProvider

class ViewLayoutHelper : DoubleFunction, Interpolator, CallbackToFutureAdapter.Resolver<Any?>, IOFunction<Any?, Any?> {
    override
    /**
     * Returns the file's last-modified time, boxed. An input that is not a File makes the cast
     * throw.
     */
    fun apply(t: Any?): Any? {
        return FileUtils.lastModified(t as File)
    }

    override
    fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return ListenableWorker.a(completer)
    }

    override
    fun getInterpolation(fraction: Float): Float {
        return Transition.a(fraction)
    }

    override
    fun invoke(x: Double): Double {
        return Rgb.h(x)
    }

    companion object {
        // Null when either axis has no positive size left once padding is removed.
        @JvmStatic
        fun computeViewSize(holder: ViewSizeResolver): Size2? {
            // Missing layout params count as MATCH_PARENT, so sizing then falls back to the view's
            // current width or height.
            with(holder.view) {
                val w = layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
                val h = layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
                // The elvis returns exit the whole method, so height is never used once width is
                // null.
                return Size2(
                        computeSpec(
                                specSize = w,
                                max = width,
                                offset = paddingLeft + paddingRight
                        ) ?: return null,
                        computeSpec(
                                specSize = h,
                                max = height,
                                offset = paddingTop + paddingBottom
                        ) ?: return null
                )
            }
        }

        /**
         * WRAP_CONTENT always gives Wrap. Otherwise the declared size minus padding is tried
         * first, then the current size minus padding. With offset 16: specSize 200 gives
         * Fixed(184). MATCH_PARENT (-1) with max 300 gives Fixed(284). specSize 10 with max 0
         * gives null.
         */
        @JvmStatic
        fun computeSpec(
            specSize: Int,
            max: Int,
            offset: Int,
        ): Dimension? {
            return when {
                specSize == ViewGroup.LayoutParams.WRAP_CONTENT -> {
                    Dimension.Wrap
                }
                else -> {
                    when {
                        // A declared size no larger than the padding, such as 10 against 16, falls
                        // through to the current size rather than failing.
                        specSize - offset > 0 -> {
                            Dimension.Fixed(specSize - offset)
                        }
                        max - offset > 0 -> {
                            Dimension.Fixed(max - offset)
                        }
                        else -> {
                            null
                        }
                    }
                }
            }
        }

        /**
         * bundle and key go only to the Intrinsics calls. The writer is built from source alone.
         */
        @JvmStatic
        fun writerFor(
            bundle: Bundle?,
            bundleName: String?,
            key: String?,
            keyName: String?,
            source: Bundle,
        ): SavedStateWriter {
            Intrinsics.g(bundle, bundleName)
            Intrinsics.g(key, keyName)
            return SavedStateWriter(source)
        }

        /**
         * The receiver keeps the appended text. Null parts appear as "null", so "a", null, "b",
         * "c" yields "anullbc".
         */
        @JvmStatic
        fun StringBuilder.appendAllAndBuild(
            first: String?,
            second: String?,
            third: String?,
            fourth: String?,
        ): String {
            append(first)
            append(second)
            append(third)
            append(fourth)
            return toString()
        }

        /**
         * The builder returned is always new and empty. value and name are used only by the
         * Intrinsics call.
         */
        @JvmStatic
        fun newCheckedBuilder(value: String?, name: String?): StringBuilder {
            Intrinsics.f(value, name)
            return StringBuilder()
        }

        /**
         * The transformer comes from the static Factory.create, and the result is whatever
         * applyTransformer returns on source.
         */
        @JvmStatic
        fun applyProvided(provider: TransformerProvider.Factory, source: Source): TransformedSource {
            return source.applyTransformer(TransformerProvider.Factory.create())
        }

        /**
         * String concatenation turns a null part into "null", so "ab" with null adds "abnull". The
         * list grows by exactly one element per call.
         */
        @JvmStatic
        fun addConcatenated(first: String?, second: String?, list: LinkedList<String>) {
            list.add(first + second)
        }

        /**
         * Ends the replace group and then the node, in that order. The Boolean only reports
         * isTraceInProgress and says nothing about the two calls.
         */
        @JvmStatic
        fun endGroupAndNode(composer: Composer): Boolean {
            composer.endReplaceGroup()
            composer.endNode()
            return isTraceInProgress()
        }
    }
}
