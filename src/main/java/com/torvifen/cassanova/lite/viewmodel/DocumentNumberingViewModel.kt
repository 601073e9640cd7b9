/*
 * Holds one BehaviorSubject of DocumentNumberingTypeModel, seeded with the PREFIX type and no
 * description.
 */
package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.billing.DocumentNumberingType
import app.billing.DocumentNumberingTypeModel
import com.torvifen.cassanova.storage.StorageHandle
import javax.inject.Inject
import io.reactivex.rxjava3.subjects.BehaviorSubject

class DocumentNumberingViewModel @Inject constructor(
    val storageHandle: StorageHandle,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Until something calls onNext, every subscriber receives this default model first.
     */
    val prefixSubject = BehaviorSubject.createDefault(DocumentNumberingTypeModel(
        description = null,
        documentNumberingType = DocumentNumberingType.PREFIX
    ))
}
