/*
 * Deferred call that stores every argument for b_2.b and replays it when invoked with a Composer.
 * This lets the same banner render run again later without the caller that first supplied the
 * values. invoke returns Unit.INSTANCE because Function2 must return an object.
 */
package messaging.ui.waittime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ValdeZaContent implements Function2 {

    public final zendesk.ui.android.conversation.valdeza.d banner;
    public final long primaryColor;
    public final long secondaryColor;
    public final long tertiaryColor;
    public final long iconColor;
    public final long textColor;
    public final boolean isDismissible;
    public final Function1 onDismiss;
    public final Modifier modifier;
    /**
     * The Compose changed-flags captured at construction; invoke derives the flags it passes on
     * from this value alone.
     */
    public final int changedFlags;

    public ValdeZaContent(
            zendesk.ui.android.conversation.valdeza.d banner,
            long primaryColor,
            long secondaryColor,
            long tertiaryColor,
            long iconColor,
            long textColor,
            boolean isDismissible,
            Function1 onDismiss,
            Modifier modifier,
            int changedFlags
    ) {
        this.banner = banner;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.tertiaryColor = tertiaryColor;
        this.iconColor = iconColor;
        this.textColor = textColor;
        this.isDismissible = isDismissible;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        // The first argument must be a Composer, or this cast throws ClassCastException.
        Composer composer = (Composer) param1;
        ((Integer) param2).getClass();
        // The second invoke argument is only cast and null-checked and never used. The flags come
        // from changedFlags with its lowest bit set (6 becomes 7, for example), adjusted by
        // updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The argument order must match the parameter list of b_2.b exactly; the four colour longs
        // share one type, so a swap would still compile.
        zendesk.ui.android.conversation.valdeza.b_2.b(
                this.banner,
                this.primaryColor,
                this.secondaryColor,
                this.tertiaryColor,
                this.iconColor,
                this.textColor,
                this.isDismissible,
                this.onDismiss,
                this.modifier,
                composer,
                updateChangedFlags
        );
        return Unit.INSTANCE;
    }
}
