/*
 * Function1 that sets one Boolean flag on the Tax held in the view model's tax state. Kind 0 sets
 * ventilazione; any other kind sets noFiscalPrintOnMixedReceipt.
 */
package app.ui;

import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.lite.ui.fragment.TaxFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TaxFlagSetter implements Function1 {
    public final int kind;
    public final TaxFragment fragment;

    public TaxFlagSetter(TaxFragment taxFragment, int i) {
        this.kind = i;
        this.fragment = taxFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        TaxFragment taxFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        switch (i) {
            case 0:
                TaxFragment.Companion companion = TaxFragment.Companion;
                ej.a_2 stateHolder = (ej.a_2) taxFragment.getViewModel().taxState.subject;
                // The Tax is changed in place, and the same object is handed back to b() so the
                // state holder receives it again.
                Object w = stateHolder.w();
                // When w() returns null, nothing is set and nothing is handed back, but Unit is
                // still returned.
                if (w != null) {
                    ((Tax) w).setVentilazione(bool);
                    Unit unitValue = Unit.INSTANCE;
                    stateHolder.b(w);
                }
                return Unit.INSTANCE;
            default:
                TaxFragment.Companion companion2 = TaxFragment.Companion;
                ej.a_2 stateHolder2 = (ej.a_2) taxFragment.getViewModel().taxState.subject;
                Object w2 = stateHolder2.w();
                // This mirrors kind 0, differing only in the flag it writes.
                if (w2 != null) {
                    ((Tax) w2).setNoFiscalPrintOnMixedReceipt(bool);
                    Unit unitValue2 = Unit.INSTANCE;
                    stateHolder2.b(w2);
                }
                return Unit.INSTANCE;
        }
    }
}
