/*
 * Bundles a target object with an integer selector into a no-argument function whose invoke casts
 * the target to the type that selector expects and runs one action. The actions are: reading a
 * counter TextView, mapping courses to pairs, forwarding an event to a view model, reading an
 * amount, building a memory cache, rendering an SVG into a bitmap drawable, dispatching an action
 * button tap, or fetching MainViewModel. Kind and target type must match, or the cast throws
 * ClassCastException. Any kind outside 0–6 takes the MainActivity branch.
 */
package app.util2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.webkit.URLUtil
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.charset.DrawableResult
import app.charset.ListUtils
import app.imageloader.ImageLoaderSetup
import app.size.ScaleMode
import app.size.Size2
import app.svg.SvgLoader
import app.svg.SvgParser
import app.svg.SvgRenderer
import app.svg.SvgStyle.SvgDrawer
import app.util.DimensionUtils
import coil.memory.MemoryCache
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import com.torvifen.cassanova.dal.menu.entity.DAOCourse
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.lite.ui.view.CounterView
import com.torvifen.cassanova.lite.viewmodel.MainViewModel
import java.math.BigDecimal
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment
import zendesk.messaging.android.internal.conversationscreen.conversationextension.a_2
import zendesk.ui.android.conversation.actionbutton.ActionButtonView

// Runs the action selected by [kind] on [target].
class DispatchingInvoker(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {

        when (kind) {
            0 -> {
                val me = target as CounterView

                val counterValue: TextView = me.findViewById<TextView>(R.id.counter_view_counter)
                return counterValue
            }
            1 -> {
                // The cast is unchecked; the result is a new list with one (id,
                // localizedDescription) pair per course in the same order, and it is empty for an
                // empty list.
                val courses = target as ArrayList<DAOCourse>
                return courses.map { course ->
                    Pair(course.id, course.localizedDescription)
                }
            }
            2 -> {
                val me = target as ConversationExtensionBottomSheetFragment

                val viewModel = me.conversationExtensionViewModel

                // Returns Unit so this side-effect-only branch still yields a non-null value.
                viewModel.a(a_2.a_3)
                return Unit
            }
            3 -> {
                val me = target as ReconciliationImpl
                val amount: BigDecimal = me.originalElectronicAmount
                return amount
            }
            4 -> {
                val me = target as ImageLoaderSetup.Builder
                return MemoryCache.Builder(me.context).build()
            }
            5 -> {
                val decoder = target as ListUtils
                val imageSource = decoder.imageSource
                val options = decoder.options
                // use closes the source once parsing ends, even when parsing throws.
                val svg = imageSource.source().use { source ->
                    SvgParser().parse(source.inputStream())
                }
                val rootElement =
                    svg.rootElement ?: throw IllegalArgumentException("SVG document is empty")
                val viewBox = rootElement.viewBox
                val viewBoxRect = if (viewBox == null) {
                    null
                } else {
                    RectF(viewBox.minX, viewBox.minY, viewBox.maxX(), viewBox.maxY())
                }

                val svgWidth: Float
                val svgHeight: Float
                // With useViewBox set and a view box present, the intrinsic size is the view box
                // extent. Otherwise the document size is read, and the root element is rechecked
                // before each read.
                if (decoder.useViewBox && viewBoxRect != null) {
                    svgWidth = viewBoxRect.width()
                    svgHeight = viewBoxRect.height()
                } else {
                    if (svg.rootElement == null) throw IllegalArgumentException("SVG document is empty")
                    svgWidth = svg.documentSize().width
                    if (svg.rootElement == null) throw IllegalArgumentException("SVG document is empty")
                    svgHeight = svg.documentSize().height
                }

                val scale = options.scale
                val pxSize = options.size
                // For the original size, a non-positive SVG dimension falls back to 512; otherwise
                // the requested width and height are converted to pixels with the scale.
                val (dstWidth, dstHeight) = if (pxSize == Size2.ORIGINAL) {
                    val height = if (svgHeight > 0f) svgHeight else 512f
                    val width = if (svgWidth > 0f) svgWidth else 512f
                    Pair(width, height)
                } else {
                    Pair(DimensionUtils.toPx(pxSize.width, scale), DimensionUtils.toPx(pxSize.height, scale))
                }

                val bitmapWidth: Int
                val bitmapHeight: Int
                // Example: a 100x50 SVG into a 200x200 target gives ratios 2 and 4. FILL picks 4
                // for a 400x200 bitmap and FIT picks 2 for 200x100, with products truncated by
                // toInt. Without a positive intrinsic size, the rounded target is used as is.
                if (svgWidth > 0f && svgHeight > 0f) {
                    val widthPercent = dstWidth / svgWidth
                    val heightPercent = dstHeight / svgHeight
                    val multiplier = when (options.scale) {
                        ScaleMode.FILL -> max(widthPercent, heightPercent)
                        ScaleMode.FIT -> min(widthPercent, heightPercent)
                    }
                    bitmapWidth = (multiplier * svgWidth).toInt()
                    bitmapHeight = (multiplier * svgHeight).toInt()
                } else {
                    bitmapWidth = dstWidth.roundToInt()
                    bitmapHeight = dstHeight.roundToInt()
                }

                // A view box is built from the intrinsic size only when the document had none;
                // width and height are then set to 100% of the viewport.
                if (viewBoxRect == null && svgWidth > 0f && svgHeight > 0f) {
                    val root = svg.rootElement ?: throw IllegalArgumentException("SVG document is empty")
                    root.viewBox = SvgDrawer(0f, 0f, svgWidth, svgHeight)
                }
                val widthRoot = svg.rootElement ?: throw IllegalArgumentException("SVG document is empty")
                widthRoot.width = SvgParser.parseLength("100%")
                val heightRoot = svg.rootElement ?: throw IllegalArgumentException("SVG document is empty")
                heightRoot.height = SvgParser.parseLength("100%")

                val config = options.config
                // A null config, or on Android O and above the config returned by
                // hardwareConfig(), becomes ARGB_8888; any other config is used as given.
                val bitmap = Bitmap.createBitmap(
                    bitmapWidth,
                    bitmapHeight,
                    if (
                        config == null ||
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        config == androidx.compose.ui.graphics.PathWalkCompat.hardwareConfig()
                    ) Bitmap.Config.ARGB_8888 else config
                )

                // A CSS string stored under this parameter key is loaded into an SvgLoader;
                // without one, a fresh SvgLoader is used.
                val css = options.parameters.value("coil#css") as String?
                var renderOptions: SvgLoader? = null
                if (css != null) {
                    renderOptions = SvgLoader()
                    renderOptions.load(css)
                }
                val canvas = Canvas(bitmap)
                if (renderOptions == null) {
                    renderOptions = SvgLoader()
                }
                // An unset renderer becomes a box from (0,0) to the bitmap's width and height,
                // covering the whole canvas.
                if (renderOptions.renderer == null) {
                    val canvasWidth = canvas.width.toFloat()
                    val canvasHeight = canvas.height.toFloat()
                    renderOptions.renderer = SvgDrawer(0f, 0f, canvasWidth, canvasHeight)
                }
                SvgRenderer(canvas).render(svg, renderOptions)
                val resources = options.context.resources
                val drawable = BitmapDrawable(resources, bitmap)
                return DrawableResult(drawable, true)
            }
            6 -> {
                val me = target as ActionButtonView
                val actionButtonModel = me.c_3.d
                val uri = actionButtonModel.b
                val text = actionButtonModel.g
                val type = actionButtonModel.d_3
                // Checked in order: a non-empty uri with a non-null type other than
                // WEBVIEW_MESSAGE_ACTION goes to c_3.a. A non-empty valid URL of that webview type
                // goes to c_3.c. Otherwise non-empty text goes to c_3.b, and if none hold, nothing
                // is called.
                if (uri != null && uri.isNotEmpty() && type != null && type != "WEBVIEW_MESSAGE_ACTION") {
                    me.c_3.a.invoke(uri, type)
                } else if (uri != null && uri.isNotEmpty() && type == "WEBVIEW_MESSAGE_ACTION" && URLUtil.isValidUrl(uri)) {
                    me.c_3.c.invoke(uri, actionButtonModel.i, type)
                } else if (text != null && text.isNotEmpty()) {
                    me.c_3.b.invoke(text, actionButtonModel.a)
                }

                return Unit
            }
            else -> {
                val me = target as MainActivity

                // The provider is scoped to the activity, so repeated calls for the same activity
                // return the same MainViewModel instance.
                return ViewModelProvider(me).get(MainViewModel::class.java)
            }
        }
    }
}
