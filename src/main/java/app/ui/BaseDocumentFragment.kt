/*
 * Base fragment for document detail screens: it inflates the shared document layout, binds it
 * through BaseDocumentBindingFunction, and sets up the bill item list and an idle refresh layout
 * once the view exists. Subclasses drive a loading state with onStartLoading and onStopLoading.
 * Those methods toggle the refresh spinner, the logo and close images, and the value
 * supportsBackPress reports. Loaded bills reach the list through showBill.
 */
package app.ui

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks.AppUtils
import app.callbacks.ThemeColorResolver
import app.callbacks.configure
import app.callbacks.debounceClicksLong
import app.callbacks.submitItems
import app.disposable.DisposableBag
import app.payment2.BillItemModel
import app.payment2.BillModel
import app.ui.adapter.BillItemAdapterDelegate
import app.ui.binding.FragmentBaseDocumentBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvevo.base.common.extensions.viewBinding
import com.teamsystem.cassaessential.R
import io.reactivex.rxjava3.internal.functions.Functions

/**
 * A [Fragment] subclass representing base class for documents' fragments.
 * It holds the common views and the loading state used to display the detail of a document.
 */
abstract class BaseDocumentFragment : BaseScreenFragment() {

    /**
     * Built by BaseDocumentBindingFunction from the fragment's view, so it throws if the layout
     * lacks any required child.
     */
    private val b by viewBinding(BaseDocumentBindingFunction)

    /** The document layout, for the screens built on it. */
    val binding: FragmentBaseDocumentBinding
        get() = b

    /** The screens' subscriptions, cleared on every pause. */
    val disposable: DisposableBag
        get() = disposables

    /**
     * Starts false and is true only between onStartLoading and onStopLoading.
     */
    private var loading: Boolean = false

    /**
     * Final, so subclasses cannot change it: it returns true only while loading.
     */
    final override fun supportsBackPress(): Boolean {
        return loading
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the fragment's context, which is available here because onCreate runs after the
        // fragment is attached.
        sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(R.transition.documents_to_document_detail)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_base_document, container, false)

    override fun onResume() {
        super.onResume()
        // Subscribed on each resume: debounced clicks on the logo go to the activity's back
        // handling, and a stream error goes to RxJava's missing-error-handler path.
        disposables.add(
            b.logoImage.debounceClicksLong().subscribe({
                requireActivity().onBackPressed()
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both scheme colors are the theme accent, so the spinner shows a single color.
        b.refreshLayout.setColorSchemeColors(
            ThemeColorResolver.resolveThemeColor(android.R.attr.colorAccent, context),
            ThemeColorResolver.resolveThemeColor(android.R.attr.colorAccent, context)
        )
        b.refreshLayout.isRefreshing = false
        // Disabled so the user cannot pull to refresh; only onStartLoading enables it.
        b.refreshLayout.isEnabled = false
        // Sets the list up with BillItemAdapterDelegate and a vertical LinearLayoutManager before
        // showBill submits anything.
        b.itemsList.configure<BillItemModel> {
            dataSource = BillItemAdapterDelegate()
            layoutManager = LinearLayoutManager(context)
        }
    }

    open fun onStartLoading() {
        loading = true
        b.refreshLayout.isEnabled = true
        b.refreshLayout.isRefreshing = true
        // Disabling both images blocks the logo's back navigation and the close image while
        // loading.
        b.logoImage.isEnabled = false
        b.closeImage.isEnabled = false
    }

    /**
     * This reverses onStartLoading, turning refreshing off before disabling the layout.
     */
    open fun onStopLoading() {
        // Clearing the flag first makes supportsBackPress return false again.
        loading = false
        b.refreshLayout.isRefreshing = false
        b.refreshLayout.isEnabled = false
        b.logoImage.isEnabled = true
        b.closeImage.isEnabled = true
    }

    /** Shows the document's lines once its view model has loaded them. */
    fun showBill(model: BillModel) {
        // Hands the model's item models to the list configured in onViewCreated.
        b.itemsList.submitItems(model.itemModels)
    }

}
