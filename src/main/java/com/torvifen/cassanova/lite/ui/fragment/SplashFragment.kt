/*
 * Splash screen that shows the app version and then moves to whichever destination
 * ActivationViewModel.startDestination returns. The lookup runs on the io2 scheduler each time the
 * fragment resumes. Its result is delayed by one second before the navigation, and a failure is
 * shown as a toast.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.callbacks.FlowSchedulers
import com.fenvevo.base.common.extensions.viewBinding
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.databinding.FragmentSplashBinding
import com.torvifen.cassanova.lite.viewmodel.ActivationViewModel
import app.ui.BaseScreenFragment
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import app.util5.DeviceLicenseUtils

class SplashFragment : BaseScreenFragment() {

    val activationViewModel by lazy { ViewModelProvider(requireActivity())[ActivationViewModel::class.java] }

    val navController by lazy { findNavController() }

    private val b by viewBinding(FragmentSplashBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_splash, container, false)

    /**
     * Runs on every resume, so returning to this screen repeats the lookup and the navigation.
     */
    override fun onResume() {
        super.onResume()
        val viewModel = activationViewModel
        // Single.delay holds back only the success. The navigation happens one second after
        // startDestination returns, while an error reaches the toast without waiting.
        disposables.add(
            Single.fromCallable { viewModel.startDestination() }
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(FlowSchedulers.io2())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ navController.navigate(it) }, {
                    Toast.makeText(requireContext(), it.localizedMessage, Toast.LENGTH_SHORT).show()
                })
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The version text is set once the view exists and is independent of the start-destination
        // request.
        b.version.text = getString(R.string.info_app_version, DeviceLicenseUtils.getAppVersion(context))
    }
}
