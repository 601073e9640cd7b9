/*
 * Three outcomes: an empty description, a failure, or success carrying a DocumentNumberingImpl.
 */
package com.torvifen.cassanova.lite.viewmodel

import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingImpl

sealed class DescriptionResult {
    data object EmptyDescription : DescriptionResult()
    data object Failure : DescriptionResult()
    data class Success(val documentNumbering: DocumentNumberingImpl) : DescriptionResult()
}
