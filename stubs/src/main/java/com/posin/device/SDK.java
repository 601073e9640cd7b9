// Stand-in for the Posin POS terminal's device SDK (com.posin.device), which no registry serves.
// The terminal's built-in printer and customer display are hardware: here no device is present.
package com.posin.device;

import android.content.Context;

public final class SDK {

    private SDK() {
    }

    public static void init(Context context) {
    }
}
