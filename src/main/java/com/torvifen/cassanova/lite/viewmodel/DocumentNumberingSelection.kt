/*
 * The choices a document numbering picker offers: an existing numbering, a new one, or none. Each
 * carries an id and shows the label its toString gives.
 */
package com.torvifen.cassanova.lite.viewmodel

import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering
import app.bill.totals.BillingUtils

sealed class DocumentNumberingSelection(val id: String) {
    data class Existing(val documentNumbering: DocumentNumbering) : DocumentNumberingSelection(documentNumbering.id) {
        /**
         * The current numbering shows its own prefix when the ids match ignoring case. Otherwise
         * the label is the prefix plus "__", or "__" plus the suffix, or empty. For example,
         * prefix "A" gives "A__".
         */
        override fun toString() = if (documentNumbering.id != null && documentNumbering.id.equals(BillingUtils.currentNumbering.id, ignoreCase = true)) {
            BillingUtils.currentNumbering.prefix
        } else if (documentNumbering.prefix != null) {
            "${documentNumbering.prefix}__"
        } else if (documentNumbering.suffix != null) {
            "__${documentNumbering.suffix}"
        } else {
            ""
        }
    }
    data object New : DocumentNumberingSelection(NEW_ID) {
        override fun toString() = "Nuova numerazione"
    }
    data object Empty : DocumentNumberingSelection(EMPTY_ID) {
        override fun toString() = "__"
    }

    companion object {
        const val NEW_ID = "-1"
        const val EMPTY_ID = "-2"
    }
}
