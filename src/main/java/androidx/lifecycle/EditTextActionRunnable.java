/*
 * Runnable whose kind picks the action: kind 0 passes target to ComputableLiveData.b, kind 1 to
 * QueryInterceptorStatement.b, and any other kind focuses the target EditText and shows the
 * keyboard.
 */
package androidx.lifecycle;

import android.widget.EditText;

import androidx.room.QueryInterceptorStatement;

import com.fenvevo.base.common.extensions.EditTextExtensionsKt;

public final class EditTextActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public EditTextActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ComputableLiveData.b((ComputableLiveData) this.target);
                return;
            case 1:
                QueryInterceptorStatement.b((QueryInterceptorStatement) this.target);
                return;
            // Any kind other than 0 or 1 lands here, so target must then be an EditText or the
            // cast throws ClassCastException.
            default:
                EditTextExtensionsKt.focusAndShowKeyboard((EditText) this.target);
                return;
        }
    }
}
