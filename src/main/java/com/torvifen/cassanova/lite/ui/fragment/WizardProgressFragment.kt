/*
 * Progress screen for the activation wizard. In onViewCreated it fills the wizard's activation
 * step from the view model's data and runs it on the background scheduler. The result then passes
 * through onActivated, onStepCompleted and onWizardCompleted, in that order. While the screen is
 * resumed, stepStates drives the loading view, the error view and the final navigation on the main
 * thread. The retry and OK buttons call retryStep and navigateUp.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.ui.BaseScreenFragment
import com.fenvevo.base.common.extensions.viewBinding
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.databinding.DialogWizardProgressBinding
import com.torvifen.cassanova.lite.viewmodel.WizardViewModel
import com.torvifen.cassanova.lite.viewmodel.WizardState
import com.jakewharton.rxbinding4.view.clicks
import reactive.mapResult
import rx.AppSchedulers
import utils.toVisibility

class WizardProgressFragment : BaseScreenFragment() {
	val binding by viewBinding(DialogWizardProgressBinding::bind)
	/**
	 * Scoped to the activationNavigation graph, so every screen in that graph shares this view
	 * model and its data.
	 */
	private val viewModel: WizardViewModel by hiltNavGraphViewModels(R.id.activationNavigation)
	private val navController by lazy { findNavController() }

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
		inflater.inflate(R.layout.dialog_wizard_progress, container, false)

	override fun onResume() {
		super.onResume()
		// doOnNext comes before observeOn, so retryStep runs on the thread the click is emitted
		// on; the OK button below works the same way.
		disposables.add(binding.retryButton.clicks().doOnNext { viewModel.retryStep() }.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe())
		disposables.add(binding.okButton.clicks().doOnNext { navController.navigateUp() }.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe())
		disposables.add(viewModel.stepStates
			.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
			.subscribe { state ->
				binding.loadingView.visibility = toVisibility(state is WizardState.StepInProgress)
				// StepError and Failure both show the error view, but only StepError supplies a
				// message; for any other state the message text is set to null.
				binding.errorView.visibility = toVisibility(state is WizardState.StepError || state is WizardState.Failure)
				binding.errorMessage.text = (state as? WizardState.StepError)?.message
				// The setup is done: the app opens on its main screen.
				if (state is WizardState.Success) navController.navigate(R.id.toMainActivity)
			})
	}

	override fun onViewCreated(view: View, state: Bundle?) {
		super.onViewCreated(view, state)
		// Without data, the step is neither configured nor executed.
		val data = viewModel.data ?: return
		val wizard = viewModel.wizardMachine
		val step = wizard.activationStep
		// The token, license and company must be on the step before execute is called.
		step.token = data.token
		step.idLicense = data.idLicense
		step.companyId = data.companyId
		// Each map passes its result to the next, so the three view-model callbacks run in order
		// on the background scheduler.
		val result = mapResult(wizard.execute(step))
			.map { activation -> viewModel.onActivated(activation) }
			.map { activation -> viewModel.onStepCompleted(activation) }
			.map { activation -> viewModel.onWizardCompleted(data, activation) }
			.subscribeOn(AppSchedulers.background())
			.subscribe()
		// The subscription goes into the view model's disposables, not the fragment's.
		viewModel.disposables.add(result)
	}
}
