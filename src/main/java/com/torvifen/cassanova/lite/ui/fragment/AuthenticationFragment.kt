/*
 * Shows the sign-in screen with only the logo centred, then fires one automatic sign-in request
 * 500 ms after the view is created. On resume, throttled taps on the login button and those
 * automatic requests are merged into one stream. Each request disables the button, runs
 * navGraph.signIn on an IO thread with the binding and loginListener, and hands the result back on
 * the main thread. The result goes both to the activity-scoped AccountSwitchViewModel and to
 * ActionDispatcher. On stop, the activity's system UI is made visible again.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import app.callbacks.FlowSchedulers
import com.fenvevo.base.common.extensions.viewBinding
import androidx.navigation.ZeroArgDispatcher
import app.ui.ActionDispatcher
import app.ui.AuthenticationEditorActionListener
import app.ui.BaseScreenFragment
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.BackpressureStrategy
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.databinding.FragmentAuthenticationBinding
import com.torvifen.cassanova.lite.ui.activity.AccountLoginActivity
import com.torvifen.cassanova.lite.ui.activity.BaseActivity
import com.torvifen.cassanova.lite.viewmodel.AccountSwitchViewModel
import com.torvifen.cassanova.lite.viewmodel.AuthenticationViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.PublishProcessor
import java.util.concurrent.TimeUnit

class AuthenticationFragment : BaseScreenFragment() {

    companion object {
        const val TAG = "AuthenticationFragment"
    }

    /**
     * Activity-scoped, so it is shared with the hosting activity, and it receives every sign-in
     * result through success.
     */
    private val navController by lazy { ViewModelProvider(requireActivity())[AccountSwitchViewModel::class.java] }
    val b by viewBinding(FragmentAuthenticationBinding::bind)
    /**
     * Fragment-scoped model that performs the sign-in itself.
     */
    val navGraph by lazy { ViewModelProvider(this)[AuthenticationViewModel::class.java] }
    /** The navigation of the graph that holds this screen, on first use. */
    val navigation: Lazy<Any?> = lazy(ZeroArgDispatcher(this, 4))
    /**
     * Carries requests that do not come from a tap. Being a PublishProcessor, it drops a value
     * sent while nothing subscribed in onResume is listening.
     */
    val loginRequests = PublishProcessor.create<Any>()
    /**
     * Passed as is to signIn, and null when nothing has set it.
     */
    var loginListener: AccountLoginActivity.AuthSuccessCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_authentication, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the button to this fragment's view lifecycle so progress states can be drawn on
        // it, and animates its text changes.
        bindProgressButton(b.login)
        b.login.attachTextChangeAnimator()

        // The inputs and button stay hidden until a sign-in fails (HandleAuthErrorContinuation kind 0),
        // and the logo is centred alone in the container.
        b.usercodeLayout.visibility = View.GONE
        b.passwordLayout.visibility = View.GONE
        b.login.visibility = View.GONE

        // Center the logo inside the container
        with(ConstraintSet()) {
            // Starts from the container's current constraints, so only the logo's four edges
            // change before applyTo writes them back.
            clone(b.container)
            connect(R.id.logo, ConstraintSet.TOP, R.id.container, ConstraintSet.TOP, 0)
            connect(R.id.logo, ConstraintSet.BOTTOM, R.id.container, ConstraintSet.BOTTOM, 0)
            connect(R.id.logo, ConstraintSet.START, R.id.container, ConstraintSet.START, 0)
            connect(R.id.logo, ConstraintSet.END, R.id.container, ConstraintSet.END, 0)
            applyTo(b.container)
        }

        b.password.setOnEditorActionListener(AuthenticationEditorActionListener(this))

        // After 500 ms on the single scheduler, a Unit pushed on the main thread starts sign-in
        // without a tap.
        disposables.add(
            Flowable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { loginRequests.onNext(Unit) }
        )
    }

    override fun onResume() {
        super.onResume()
        // Clicks that arrive before downstream requests more are discarded. The map widens the
        // type to Any so the stream can merge with loginRequests.
        val loginClicks: Flowable<Any> = b.login.clicks().toFlowable(BackpressureStrategy.DROP).map<Any> { it }
        // throttleFirst lets only the first tap in each 500 ms window through; taps at 0, 200 and
        // 600 ms give requests at 0 and 600. The button is disabled on the main thread before
        // signIn blocks the IO thread.
        disposables.add(
            Flowable.merge(loginClicks.throttleFirst(500, TimeUnit.MILLISECONDS), loginRequests)
                .doOnNext { b.login.isEnabled = false }
                .observeOn(FlowSchedulers.io())
                .map { navGraph.signIn(b, loginListener) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    navController.success(result)
                    ActionDispatcher(this, 0).invoke(result)
                }
        )
    }

    /**
     * Applies only when the host is a BaseActivity.
     */
    override fun onStop() {
        super.onStop()
        (activity as? BaseActivity)?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

}
