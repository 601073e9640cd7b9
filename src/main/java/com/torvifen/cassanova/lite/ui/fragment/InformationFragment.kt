/*
 * Shows a read-only screen with four information values. Each time the screen resumes, the view
 * model's getInformation is called on an io scheduler, and the result is written into the version,
 * device, sales point and account fields on the main thread. Once the view exists, the fields are
 * set to take no keyboard input. The toolbar back button navigates up. Both subscriptions are kept
 * in the inherited disposables collection.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionInflater
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.databinding.FragmentInformationBinding
import com.torvifen.cassanova.lite.viewmodel.InformationViewModel
import com.fenvevo.base.common.extensions.viewBinding
import app.ui.BaseScreenFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import app.callbacks.FlowSchedulers
import app.callbacks.debounceClicks

class InformationFragment : BaseScreenFragment() {

    /**
     * The binding is bound to the view that onCreateView inflates from fragment_information, so it
     * is only usable from onViewCreated onwards.
     */
    val binding by viewBinding(FragmentInformationBinding::bind)
    private val viewModel by lazy { ViewModelProvider(this)[InformationViewModel::class.java] }
    private val navController by lazy { findNavController() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shared-element transitions are assigned in onCreate, before the fragment's view is
        // shown, so that they apply when the screen enters and when it returns.
        sharedElementEnterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.settings_second_level_enter_shared)
        sharedElementReturnTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.settings_second_level_return_shared)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_information, container, false)

    override fun onResume() {
        super.onResume()
        disposables.add(
            binding.informationToolbarBack.debounceClicks()
                .subscribe { findNavController().navigateUp() }
        )
        // fromCallable defers getInformation until subscription. subscribeOn keeps that call off
        // the main thread, and observeOn brings the result back to the main thread, where the
        // views can be changed.
        disposables.add(
            Single.fromCallable(viewModel::getInformation)
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { content -> onSuccess(content) }
        )
    }

    private fun onSuccess(content: InformationContent) {
        // Fields are paired by meaning rather than by name: deviceName goes into deviceID, and
        // salesPointName goes into salesPointID.
        binding.version.setText(content.version)
        binding.deviceID.setText(content.deviceName)
        binding.salesPointID.setText(content.salesPointName)
        binding.accountName.setText(content.accountName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Display-only fields: no keyboard input
        binding.accountName.inputType = InputType.TYPE_NULL
        binding.salesPointID.inputType = InputType.TYPE_NULL
        binding.deviceID.inputType = InputType.TYPE_NULL
        binding.version.inputType = InputType.TYPE_NULL
    }
}
