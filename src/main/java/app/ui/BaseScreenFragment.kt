package app.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.callbacks2.ForceUpgradeDialog
import app.disposable.DisposableBag
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.activity.BaseActivity
import kotlin.reflect.KClass
import useractions.ServiceError

public abstract class BaseScreenFragment : BaseFragment() {
	public val disposables: DisposableBag = DisposableBag()

	public open fun supportsBackPress(): Boolean = false

	/**
	 * The app's view-model factory, as the host activity (a Hilt activity) has it: the screens'
	 * view models take the app's dependencies, which the plain fragment factory cannot give.
	 */
	public val viewModelFactory: ViewModelProvider.Factory
		get() = requireActivity().defaultViewModelProviderFactory

	/** ViewModelProvider(this) makes a screen's own view models with the app's factory too. */
	override val defaultViewModelProviderFactory: ViewModelProvider.Factory
		get() = viewModelFactory

	/**
	 * This is final so no subclass can skip the clearing. Subscriptions are dropped on every pause
	 * and must be made again when the screen resumes.
	 */
	final override fun onPause() {
		disposables.clear()
		super.onPause()
	}

	/**
	 * With an activity the model is shared by all its fragments. Without one the fragment gets its
	 * own instance.
	 */
	public fun <V : ViewModel> obtainViewModel(modelClass: KClass<V>): V {
		return activity?.let {
			ViewModelProvider(
				it
			)[modelClass.java]
		}
		?: obtainOwnViewModel(modelClass)
	}

	public fun <V : ViewModel> obtainOwnViewModel(modelClass: KClass<V>): V {
		return ViewModelProvider(
				this
		)[modelClass.java]
	}

	public fun goBack() {
		(activity as? BaseActivity)?.onBackPressed()
	}

	public fun showError(view: CoordinatorLayout, error: ServiceError) {
		when (error) {
			ServiceError.CONNECTION_TIMEOUT ->
				showSnackbar(view, R.string.common_connection_error)
			ServiceError.UNAUTHORIZED ->
				showSnackbar(view, R.string.activation_wrong_login)
			ServiceError.FORCE_UPDATE -> {
				// A forced update opens a dialog instead of a snackbar, so view is not used here.
				ForceUpgradeDialog().show(childFragmentManager, "ForceUpgradeDialog")
			}
			else ->
				showSnackbar(view, R.string.common_unexpected_error)
		}
	}

	public fun hideKeyboard() {
		(activity as? BaseActivity)?.let { activity ->
			activity.currentFocus?.let { view ->
				val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
				// Without a focused view the keyboard is left as it is.
				inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
			}
		}
	}

	/**
	 * Nothing is shown unless the host activity is a BaseActivity.
	 */
	public fun showSnackbar(view: CoordinatorLayout, @StringRes message: Int) {
		(activity as? BaseActivity)?.let { activity ->
			activity.showMessageOnce(
				view,
				activity.getString(message)
			)
		}
	}

	/** What the forms' save handlers call to ask for their fields to be checked: [showSnackbar]. */
	public fun showMessage(view: CoordinatorLayout, @StringRes message: Int): Unit = showSnackbar(view, message)

	public fun showSnackbarMessage(view: CoordinatorLayout, message: String) {
		(activity as? BaseActivity)?.showMessageOnce(
				view,
				message
		)
	}
}
