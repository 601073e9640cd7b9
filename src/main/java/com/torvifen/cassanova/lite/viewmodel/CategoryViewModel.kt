package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import app.billing.BaseViewModel
import app.billing.ViewTaskCallable
import com.torvifen.cassanova.bl.items.entity.Category
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.torvifen.cassanova.storage.StorageHandle
import javax.inject.Inject
import useractions.UserActionHolder

class CategoryViewModel @Inject constructor(
    val storageHandle: StorageHandle,
    application: Application
) : BaseViewModel(application) {

    /**
     * Holds the category user actions; no other state is declared.
     */
    val categorySubject = UserActionHolder()

    /**
     * The category being edited: the form shows each value it emits and writes its edits back
     * into it.
     */
    val category: BehaviorSubject<Category> = BehaviorSubject.create()

    // Written into the held category, not published again: the form sets its text from each value
    // published, which would type the description again without end.
    fun setDescription(description: String) {
        category.value?.let {
            it.description = description
        }
    }

    /**
     * Validates and stores the category (ViewTaskCallable's kind 0); the errors found, empty when
     * it was saved.
     */
    fun saveCategory(): List<*> = ViewTaskCallable(this, 0).call() as List<*>

}
