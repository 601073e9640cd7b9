/*
 * Editor-action listener for a CompanyInfoFragment text field. When the keyboard reports action id
 * 6, it pushes a fresh object to the fragment's subject and consumes the action.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.torvifen.cassanova.lite.ui.fragment.CompanyInfoFragment;

import kotlin.reflect.KProperty;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final CompanyInfoFragment fragment;

    public EditorActionListener(CompanyInfoFragment companyInfoFragment) {
        this.fragment = companyInfoFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Any other action id returns false, so the text view's default handling still runs.
        if (i != 6) {
            KProperty<Object>[] kPropertyArr = CompanyInfoFragment.properties;
            return false;
        }
        this.fragment.subject.b(new Object());
        // Returning true tells the text view this listener has consumed the action.
        return true;
    }
}
