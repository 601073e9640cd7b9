/*
 * Gives the wrapped numbering for Existing; New and Empty give null.
 */
package com.torvifen.cassanova.lite.viewmodel

fun DocumentNumberingSelection.toDocumentNumbering() =
    if (this is DocumentNumberingSelection.Existing)
        documentNumbering
    else
        null
