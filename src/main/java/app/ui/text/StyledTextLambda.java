/*
 * Captures the arguments of one StyledText call so the call can be repeated with a Composer.
 * invoke ignores its Integer argument and calls StyledTextComposables.StyledText with the stored
 * color, background color, modifier, text and style.
 */
package app.ui.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

public final class StyledTextLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final long $backgroundColor;
    public final long $color;
    public final int $flags;
    public final Modifier $modifier;
    public final String $text;
    public final TextStyle $textStyle;

    public StyledTextLambda(long j, long j2, Modifier modifier, String str, TextStyle textStyle, int i) {
        this.$color = j;
        this.$backgroundColor = j2;
        this.$modifier = modifier;
        this.$text = str;
        this.$textStyle = textStyle;
        this.$flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit of the stored flags is set before updateChangedFlags processes them, so
        // the value passed on can differ from $flags whenever that bit was clear.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
        StyledTextComposables.StyledText(this.$color, this.$backgroundColor, this.$modifier, this.$text, this.$textStyle, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
