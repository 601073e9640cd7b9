/*
 * Navigation directions from the bill screen to the keypad dialog. ToKeypadDialog carries an
 * optional id and preset and packs them, together with a fixed tag, into the Bundle for
 * R.id.toKeypadDialog. Equality and hashing look only at id and preset, because the tag never
 * changes.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.teamsystem.cassaessential.R

class BillFragmentDirections {
	class ToKeypadDialog(val id: String?, val preset: String?) : NavDirections {
        override val actionId: Int
            get() = R.id.toKeypadDialog

        /**
         * A new Bundle is built on every read, and a null id or preset is stored as a null string
         * entry.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
				result.putString("tag", "BILL_PAYMENTS_KEYPAD_DIALOG_TAG")
				result.putString("id", id)
                result.putString("preset", preset)
                return result
            }

        override fun toString(): String {
            return "ToKeypadDialog(tag=BILL_PAYMENTS_KEYPAD_DIALOG_TAG, id=$id, preset=$preset)"
        }

        /**
         * Two directions are equal when both id and preset match, with null equal to null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is ToKeypadDialog) return false
			if (id != other.id) return false
            if (preset != other.preset) return false

            return true
        }

        override fun hashCode(): Int {
			// The constant already folds in the hash of the fixed tag argument
			var result = 2071782540 + (id?.hashCode() ?: 0)
            // A null preset adds 0, so ToKeypadDialog(null, null) hashes to 31 times the constant,
            // wrapping on Int overflow.
            result = 31 * result + (preset?.hashCode() ?: 0)
            return result
        }
    }

	companion object
}
