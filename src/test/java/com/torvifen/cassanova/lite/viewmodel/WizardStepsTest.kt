/*
 * Gets the AppComponent generated for the application and uses it for the wizard machine, the
 * logger and the backend, then builds WizardViewModel around them. saveWizard's Single yields a
 * pair whose first part is the token. After it, the machine and the view model hold the same
 * WizardData, the machine's current command is its activation step, and the printer step has not
 * yet been given the page's printer.
 */
package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.torvifen.cassanova.lite.model.WizardData
import com.torvifen.cassanova.lite.model.WizardPrinter
import com.torvifen.cassanova.lite.repository.ActivationRepository
import com.torvifen.cassanova.lite.ui.application.Hilt_App
import com.torvifen.cassanova.manager.ActivationManager
import com.torvifen.cassanova.storage.StorageHandle
import model.PrinterModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The wizard page's last call (JsBridge.finalizeWizard -> WizardViewModel.saveWizard): the page's
 * data is kept for the setup steps and the page gets its login token back; no step runs before the
 * progress screen's activation (the printer step comes after it).
 */
@RunWith(RobolectricTestRunner::class)
class WizardStepsTest {

    @Test
    fun finishingThePageKeepsItsDataForTheActivation() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val component = (app as Hilt_App).generatedComponent() as AppComponent
        val machine = component.wizardMachineProvider.get()
        val viewModel = WizardViewModel(app, component.loggerExceptionTrackerProvider.get(),
            ActivationRepository(ActivationManager.getInstance(), app, component.cassanovaAppBackendProvider.get(),
                StorageHandle.getInstance()),
            machine)
        // stepStates is recorded from before the save, so an empty list shows that no step
        // reported a state.
        val states = viewModel.stepStates.test()
        val printer = WizardPrinter.Embedded(PrinterModel.ESC_POS_USB)
        val data = WizardData(token = "page-token", companyId = "7", idLicense = 11L, idSalesPoint = 3L, printer = printer)

        val (token, _) = viewModel.saveWizard(data).blockingGet()

        assertEquals("page-token", token)
        assertEquals(data, machine.wizardData)
        assertEquals(data, viewModel.data)
        assertEquals(machine.activationStep, machine.currentCommand)
        assertEquals(null, machine.printerConfigurationStep.wizardPrinter)
        assertTrue(states.values().isEmpty())
    }
}
