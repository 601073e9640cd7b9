/*
 * Maps one argument through one of three kinds chosen by a, using the two captured values b and c.
 * Kind 0 forwards to Transformations.d. Kind 1 rebuilds a form-response rendering from the field's
 * title and response text plus a color read from the view. Any other kind rebuilds an image
 * rendering that points at a URL and uses the message author's color.
 */
package androidx.lifecycle

import android.net.Uri

import app.conversation.form.FieldResponse
import app.conversation.form.FieldResponseState

import image.ImageMask
import image.ImageRendering
import image.ImageState

import kotlin.jvm.internal.Ref

import thread.ThreadItem

import zendesk.ui.android.conversation.form.FormResponseView
import zendesk.ui.android.conversation.form.b_2

/** Lambda group: [a] selects how [invoke] maps its argument using [b] and [c]. */
class q_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (a) {
            0 -> Transformations.d(b as MediatorLiveData<*>, c as Ref.BooleanRef, o)
            1 -> {
                val response = b as FieldResponse
                val view = c as FormResponseView
                val rendering = o as b_2
                val builder = b_2.a_2()
                // The old rendering's value is set first but is overwritten two lines later, so
                // nothing from it reaches the result.
                builder.a = rendering.a
                val title = response.title
                val text = response.response
                val color = view.a.a.a
                builder.a = FieldResponseState(title, text, color)
                b_2(builder)
            }
            else -> {
                val url = b as String
                val message = c as ThreadItem.Message
                val rendering = o as ImageRendering
                val builder = ImageRendering.Builder()
                val state = rendering.state
                builder.state = state
                // Uri.parse does not validate its input, so a malformed URL string still yields a
                // Uri here rather than failing.
                builder.state = ImageState.copyOf(state, Uri.parse(url), 0, message.author.color, ImageMask.CIRCLE, 6)
                ImageRendering(builder)
            }
        }
    }
}
