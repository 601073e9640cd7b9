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
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingUiModel
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingViewModel
import rx.AppSchedulers
import common.ClickEvents
import common.DialogClickConsumer
import common.DialogClickMapper
import common.DialogResultHandler
import common.ViewEvents
import databinding.DialogNewDocumentNumberingBinding
import tasks.ViewModelCallable

/**
 * binding is non-null only from a successful onCreateView until onDestroyView.
 */
abstract class BaseDocumentNumberingDialog : BaseDisposableDialog() {

  @JvmField
  var binding: DialogNewDocumentNumberingBinding? = null
  /**
   * Throws IllegalArgumentException when called outside that view lifetime, for example from a
   * subscription that fires after onDestroyView.
   */
  fun getBinding(): DialogNewDocumentNumberingBinding {
    return binding ?: throw IllegalArgumentException("Required value was null.")
  }
  @JvmField
  val viewModelLazy = lazy(androidx.lifecycle.c(this, 3))

  abstract fun createNumberingViewModel(factory: DocumentNumberingUiModel.Option): vi.e0_2
  abstract fun getSettingsViewModel(): vi.e0_2
  abstract fun getNumberingRepository(): o8.b_2
  
  final override
  fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Back press and outside taps dismiss the dialog.
    this.setCancelable(true)
  }

  final override
  fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) : View? {
    val view = inflater.inflate(R.layout.dialog_new_document_numbering, container, false)
    // Tracks the id of the view being looked up, for the error message below
    var id = R.id.cancel
    // The views are checked in order, and the first missing one stops the lookup.
    val cancel = ViewBindings.findChildViewById<MaterialButton>(view, R.id.cancel)
    if (cancel != null) {
      id = com.fenvevo.identity.R.id.description
      val description = ViewBindings.findChildViewById<TextInputEditText>(view, com.fenvevo.identity.R.id.description)
      if (description != null) {
        id = R.id.descriptionLayout
        // descriptionLayout must exist, but it is not kept in the binding.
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
    // The message names the first missing view. If only save is missing, it reports save's
    // resource name.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  final override
  fun onDestroyView() {
    // Cleared before super so that any later getBinding call fails fast instead of touching
    // destroyed views.
    binding = null
    super.onDestroyView()
  }

  final override
  fun onResume() {
    super.onResume()
    // These subscriptions are created again on every resume and added to disposables.
    disposables.add(
      ViewEvents.changes(getBinding().dropdownOptions)
        .flatMap(androidx.activity.result.a_2(androidx.navigation.internal.l_2(this, 1), 2))
        .subscribe()
    )
    // View model events are read on AppSchedulers.background(). Errors are not handled here.
    disposables.add(
      (viewModelLazy.value as DocumentNumberingViewModel).onEvent.u()
        .subscribeOn(AppSchedulers.background())
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(com.google.gson.internal.c(androidx.navigation.internal.m_2(this, 2), 1),
          io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
    )
    val observable = i3.f.a(getBinding().description)
    disposables.add(
      observable.skipInitialValue()
        .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .flatMap(androidx.fragment.app.o_2(androidx.work.impl.model.c(this, 1), 2))
        .subscribe()
    )
  }

  final override
  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val viewModel = viewModelLazy.value as DocumentNumberingViewModel
    // Loads the initial view model data once per view. The result goes through kind 0 to the
    // CallbackDispatcher holding this view.
    disposables.add(
      io.reactivex.rxjava3.core.Observable.fromCallable(ViewModelCallable(viewModel, 0)).n(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(ActionDispatcher(CallbackDispatcher(0, view, this), 0), io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
    )
    disposables.add(
        ClickEvents.clicks(getBinding().cancel)
          .subscribe(DialogClickConsumer(this, 2), io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
    )
    // Save clicks are mapped, then dispatched, then passed to the result handler. A click with no
    // views left would reach getBinding after destruction.
    disposables.add(
          ClickEvents.clicks(getBinding().save).i(DialogClickMapper(this, 2))
            .flatMap(androidx.compose.ui.graphics.colorspace.j(EventDispatcher(this, 0), 2))
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(androidx.compose.ui.graphics.colorspace.l_2(DialogResultHandler(this, 1), 3),
              io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        )
  }
}
