/*
 * Shows a dialog that inflates the document numbering layout, keeps its views in a binding while
 * the view exists, and connects Rx streams from those views to the dialog's view model.
 * onCreateView builds the binding. onViewCreated and onResume read it through getBinding, and
 * onDestroyView clears it. Every subscription is added to disposables, which comes from
 * BaseDialogFragment. Subclasses supply the numbering view model, the settings view model and the
 * DocumentType.
 */
package app.callbacks2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingSelection
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingViewModel
import rx.AppSchedulers
import app.billing.BackgroundLoadTask
import app.callbacks.ColumnFilter
import app.callbacks.ReceiptsBase
import app.callbacks.SwitchedDispatchAdapter
import app.callbacks.observeSelection
import app.document.DocumentType
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import com.torvifen.cassanova.lite.databinding.DialogNewDocumentNumberingBinding
import io.reactivex.rxjava3.core.Observable

abstract class BaseDocumentNumberingDialog : BaseDialogFragment() {

  /**
   * Non-null only between onCreateView and onDestroyView.
   */
  @JvmField
  var binding: DialogNewDocumentNumberingBinding? = null
  /**
   * Throws IllegalArgumentException when the binding is null, for example when a stream touches
   * views after onDestroyView has run.
   */
  fun getBinding(): DialogNewDocumentNumberingBinding {
    return binding ?: throw IllegalArgumentException("Required value was null.")
  }
  /**
   * Built on first access of value. onViewCreated and onResume both cast it to
   * DocumentNumberingViewModel, so the initializer must return that type or a ClassCastException
   * follows.
   */
  @JvmField
  val viewModelLazy = lazy(androidx.lifecycle.ZeroArgDispatcher(this, 3))

  abstract fun createNumberingViewModel(selection: DocumentNumberingSelection.Existing): Observable<*>
  abstract fun getSettingsViewModel(): Observable<*>
  abstract fun getNumberingRepository(): DocumentType
  
  final override
  fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    this.setCancelable(true)
  }

  final override
  fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) : View? {
    // attachToRoot is false because the dialog attaches the returned view itself.
    val view = inflater.inflate(R.layout.dialog_new_document_numbering, container, false)
    // Tracks the id of the view being looked up, for the error message below
    var id = R.id.cancel
    // Views are checked in a fixed order: cancel, description, descriptionLayout, dropdownOptions,
    // save. The first missing one leaves its id in id, so a missing save reports R.id.save.
    // descriptionLayout is only checked for presence and is not stored in the binding.
    val cancel = ViewBindings.findChildViewById<MaterialButton>(view, R.id.cancel)
    if (cancel != null) {
      id = R.id.description
      val description = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.description)
      if (description != null) {
        id = R.id.descriptionLayout
        if (ViewBindings.findChildViewById<TextInputLayout>(view, R.id.descriptionLayout) != null) {
          id = R.id.dropdownOptions
          val dropdownOptions = ViewBindings.findChildViewById<AutoCompleteTextView>(view, R.id.dropdownOptions)
          if (dropdownOptions != null) {
            id = R.id.save
            val save = ViewBindings.findChildViewById<MaterialButton>(view, R.id.save)
            if (save != null) {
              // The layout root must be a LinearLayout, or this cast throws.
              val root = view as LinearLayout
              binding = DialogNewDocumentNumberingBinding(root, cancel, description, dropdownOptions, save)
              return root
            }
          }
        }
      }
    }
    // getResourceName gives the full package:type/entry name, which makes the error message name
    // the missing view.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  final override
  fun onDestroyView() {
    // Dropping the binding here stops the fragment from holding views that outlive it.
    binding = null
    super.onDestroyView()
  }

  @Suppress("UNCHECKED_CAST")
  final override
  fun onResume() {
    super.onResume()
    // Each dropdown selection is flat-mapped through the adapter. subscribe() takes no consumer,
    // so the inner results are discarded and only their side effects matter.
    disposables.add(
      getBinding().dropdownOptions.observeSelection<Any>()
        .flatMap(androidx.activity.result.RxFunctionAdapter(androidx.navigation.internal.l_2(this, 1), 2) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>)
        .subscribe()
    )
    // The prefix subject is subscribed on the background scheduler and delivered on the main
    // thread, so the consumer can update views.
    disposables.add(
      (viewModelLazy.value as DocumentNumberingViewModel).prefixSubject.hide()
        .subscribeOn(AppSchedulers.background())
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(androidx.activity.result.RxFunctionAdapter(androidx.navigation.internal.m_2(this, 2), 1),
          io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
    )
    val observable = getBinding().description.textChanges()
    // skipInitialValue drops the text that textChanges emits on subscription, so only later
    // changes reach the flatMap.
    disposables.add(
      observable.skipInitialValue()
        .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .flatMap(androidx.activity.result.RxFunctionAdapter(androidx.work.impl.model.LambdaDispatcher(this, 1), 2) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>)
        .subscribe()
    )
  }

  @Suppress("UNCHECKED_CAST")
  final override
  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Reading value here forces the view model to be created before the streams below use it.
    val viewModel = viewModelLazy.value as DocumentNumberingViewModel
    // fromCallable has no subscribeOn, so BackgroundLoadTask runs on the thread that subscribes.
    // The result goes to ActionDispatcher kind 0, which passes it to a CallbackDispatcher holding
    // the view and this dialog.
    disposables.add(
      io.reactivex.rxjava3.core.Observable.fromCallable(BackgroundLoadTask(viewModel, 0)).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(ActionDispatcher(CallbackDispatcher(0, view, this), 0), io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
    )
    disposables.add(
        getBinding().cancel.clicks()
          .subscribe(SwitchedDispatchAdapter(this, 2), io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
    )
    // Each save click passes through ColumnFilter and then EventDispatcher. The result is switched
    // to the main thread before ReceiptsBase receives it.
    disposables.add(
          getBinding().save.clicks().flatMap(ColumnFilter(this, 2))
            .flatMap(androidx.activity.result.RxFunctionAdapter(EventDispatcher(this, 0), 2) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(androidx.activity.result.RxFunctionAdapter(ReceiptsBase(this, 1), 3),
              io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        )
  }
}
