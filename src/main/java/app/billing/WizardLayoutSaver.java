/*
 * Runs one of two small writes, chosen by kind. Kind 0 hands WizardData to a WizardViewModel. Any
 * other kind persists a home item layout type through a LayoutRepository's shared preferences.
 * Target and argument are cast per kind, so a mismatch throws ClassCastException.
 */
package app.billing;

import android.content.SharedPreferences;

import com.torvifen.cassanova.lite.model.WizardData;
import com.torvifen.cassanova.lite.repository.LayoutRepository;
import com.torvifen.cassanova.lite.viewmodel.WizardViewModel;

import coroutines.UnitValue;

import java.util.concurrent.Callable;

public final class WizardLayoutSaver implements Callable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public WizardLayoutSaver(final int kind, final Object target, final Object argument) {
        this.kind=kind;
        this.target=target;
        this.argument=argument;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                ((WizardViewModel)target).setWizardData((WizardData)this.argument);
                return UnitValue.INSTANCE;
            default:
                {
                    final LayoutRepository repository = (LayoutRepository) target;
                    final HomeItemLayoutType layoutType = (HomeItemLayoutType) argument;
                    final SharedPreferences.Editor editor = repository.getPreferences().edit();
                    // The value is stored by enum constant name, so a reader must parse it by the
                    // same name. Renaming a constant leaves old saved values unmatched.
                    editor.putString("ITEM_LAYOUT_KEY", layoutType.name());
                    // apply commits to memory at once and writes to disk asynchronously, reporting
                    // no result.
                    editor.apply();
                    return UnitValue.INSTANCE;
                }
        }
    }
}
