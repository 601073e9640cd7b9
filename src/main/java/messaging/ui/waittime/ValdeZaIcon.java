/*
 * Deferred call that saves an icon tint and the Compose flags, then on invoke passes them with the
 * given Composer to b_2.a and returns Unit.INSTANCE.
 */
package messaging.ui.waittime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ValdeZaIcon implements Function2 {

    public final long tint;
    public final int changedFlags;

    public ValdeZaIcon(long tint, int changedFlags) {
        this.tint = tint;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerParam, Object flagsParam) {
        Composer composer = (Composer) composerParam;
        ((Integer) flagsParam).intValue();
        // The Integer argument is only unboxed and then ignored. The flags come from changedFlags
        // with bit 0 set (0 becomes 1, for example) before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        zendesk.ui.android.conversation.valdeza.b_2.a(this.tint, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
