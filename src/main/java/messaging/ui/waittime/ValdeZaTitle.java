/*
 * Deferred call that saves a text colour, a background colour, a label and the Compose flags. On
 * invoke it forwards them with the given Composer to b_2.c and returns Unit.INSTANCE.
 */
package messaging.ui.waittime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ValdeZaTitle implements Function2 {

    public final long textColor;
    public final String label;
    public final long backgroundColor;
    public final int changedFlags;

    /**
     * The constructor takes backgroundColor before label, but b_2.c receives label before
     * backgroundColor; both orders must stay as they are.
     */
    public ValdeZaTitle(long textColor, long backgroundColor, String label, int changedFlags) {
        this.textColor = textColor;
        this.label = label;
        this.backgroundColor = backgroundColor;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerParam, Object flagsParam) {
        Composer composer = (Composer) composerParam;
        ((Integer) flagsParam).intValue();
        // The second invoke argument is unboxed and ignored; only the stored flags with bit 0 set
        // are passed on.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        zendesk.ui.android.conversation.valdeza.b_2.c(this.textColor, this.label, this.backgroundColor, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
