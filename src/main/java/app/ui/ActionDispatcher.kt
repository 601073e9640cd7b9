package app.ui

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import app.billing.ErrorKind
import app.billing.Result
import com.github.razir.progressbutton.DrawableParams
import com.github.razir.progressbutton.hideDrawable
import com.github.razir.progressbutton.showDrawable
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.service.entity.AccessToken
import com.torvifen.cassanova.lite.ui.fragment.AuthenticationFragment
import com.torvifen.cassanova.bl.reconciliation.entity.Reconciliation
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsReceiptViewModel
import models.SearchTextTask
import app.rxbinding.TextChangeEventBase
import io.reactivex.rxjava3.core.Observable
import java.math.BigDecimal
import useractions.ServiceError

/**
 * Callback shared by several screens: [caseId] selects the behaviour and [payload] is the captured receiver.
 */
class ActionDispatcher(@JvmField val payload: Any?, @JvmField val caseId: Int) : (Any?) -> Any? {
    /**
     * Each case casts payload and input to fixed types, so a caseId paired with the wrong payload
     * or input throws ClassCastException. Case 0 is the sign-in screen's result (AuthenticationFragment):
     * a refusal is told and the form enabled again; a success is handed to the login listener, or
     * without one leads to the sales points. The cases that nothing constructs are in
     * ActionDispatcherUncalledCases.kt; any other caseId throws.
     */
    override fun invoke(input: Any?): Any? {
        return when (caseId) {
            0 -> {
                val fragment = payload as AuthenticationFragment
                val outcome = input as Result
                when (outcome) {
                    is Result.Error -> {
                        // A refused user code or password tells the user so; any other failure is
                        // unexpected.
                        val error = if (outcome.errorCode == ErrorKind.AUTHENTICATION_FAILED) ServiceError.UNAUTHORIZED else ServiceError.UNEXPECTED_ERROR
                        fragment.showError(fragment.b.coordinator, error)
                        // The button and both fields are enabled again so the user can retry after
                        // a failed sign-in.
                        fragment.b.login.isEnabled = true
                        fragment.b.password.isEnabled = true
                        fragment.b.usercodeLayout.isEnabled = true
                        val signInButton = fragment.b.login
                        val signInButtonText: String? = signInButton.context.getString(R.string.activation_sign_in)
                        // The drawn state is dropped and the text set back, animated only when an
                        // animator is attached to the button.
                        signInButton.hideDrawable(signInButtonText)
                        // The form, hidden while the screen signs in by itself, shows for the user to type.
                        HandleAuthErrorContinuation(fragment, 0).invoke(null)
                    }
                    is Result.Success<*> -> {
                        val success = outcome.data as AccessToken
                        // The check-mark is drawn only while the fragment has a context; the
                        // listener and navigation below run either way.
                        fragment.context?.let { context ->
                            ContextCompat.getDrawable(context, R.drawable.ic_check_animated)
                                ?.let { drawable: Drawable ->
                                    val size = fragment.resources.getDimensionPixelSize(R.dimen.done_size)
                                    // A Drawable has empty bounds by default and would draw
                                    // nothing, so a done_size square is set before it is shown.
                                    drawable.setBounds(0, 0, size, size)
                                    val signInButton = fragment.b.login
                                    val params: DrawableParams.() -> Unit = { buttonTextRes = R.string.activation_signed_in }
                                    signInButton.showDrawable(drawable, params)
                                }
                        }
                        // A listener (the account manager's login screen, AccountLoginActivity, which
                        // holds no graph) takes the token and ends; without one the screen navigates
                        // to the sales points.
                        fragment.loginListener?.invoke(success)
                            ?: (fragment.navigation.value as NavController).navigate(ActionOnlyNavDirections(R.id.toSalesPoints))
                    }
                }
                Unit
            }
            1 -> {
                val fragment = payload as BillPaymentsReceiptFragment
                val text = input as CharSequence
                val vm = fragment.obtainViewModel(BillPaymentsReceiptViewModel::class)
                // A cleared search field is passed on as null, not as an empty string.
                val searchText = text.takeIf { it.isNotEmpty() }?.toString()
                androidx.compose.animation.b_2.subscribeOnIo(null, Observable.fromCallable(SearchTextTask(0, vm, searchText)))
            }
            15 -> {
                // The cast is to ReconciliationImpl, so any other Reconciliation implementation
                // throws here.
                val reconciliation: Reconciliation = payload as ReconciliationImpl
                val amount = input as BigDecimal
                reconciliation.originalElectronicAmount = amount
                Unit
            }
            else -> throw IllegalArgumentException("no case " + caseId)
        }
    }
}
