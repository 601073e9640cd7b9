/*
 * Two-method callback that receives an Editable; onTextChanged also gets an int offset.
 */
package editor.spans;

import android.text.Editable;

public interface EditableCallback {
    void onTextChanged(Editable editable, int start);

    void onTextFinished(Editable editable);
}
