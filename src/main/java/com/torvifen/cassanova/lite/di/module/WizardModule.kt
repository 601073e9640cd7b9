/*
 * Builds the setup wizard for Dagger. Each of the four steps is created once per component, and
 * those same instances are handed to WizardMachine.
 */
package com.torvifen.cassanova.lite.di.module

import api.CassanovaService

import com.torvifen.cassanova.lite.common.WizardMachine
import com.torvifen.cassanova.lite.common.wizard.steps.ActivationStep
import com.torvifen.cassanova.lite.common.wizard.steps.AlroVioConfigurationStep
import com.torvifen.cassanova.lite.common.wizard.steps.PrinterConfigurationStep
import com.torvifen.cassanova.lite.common.wizard.steps.SyncStep
import com.torvifen.cassanova.lite.repository.ActivationRepository
import com.torvifen.cassanova.manager.AuthenticationManager
import com.torvifen.cassanova.storage.StorageHandle
import com.torvifen.cassanova.sync.bl.SyncStatusManager
import com.torvifen.cassanova.sync.repository.SyncRepository

import android.app.Application

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object WizardModule {
    /**
     * Because the step is a singleton, values set on its public fields, such as token or
     * idLicense, are seen by the instance the machine holds.
     */
    @Provides
    @Singleton
    fun provideActivationStep(
        authenticationManager: AuthenticationManager,
        activationRepository: ActivationRepository,
        backend: CassanovaService
    ) = ActivationStep(authenticationManager, activationRepository, backend)

    @Provides
    @Singleton
    fun provideSyncStep(syncRepository: SyncRepository, syncStatusManager: SyncStatusManager) = SyncStep(syncRepository, syncStatusManager)

    /**
     * The Application lets the step check which payment app is installed before configuring it.
     */
    @Provides
    @Singleton
    fun provideAlroVioConfigurationStep(
        application: Application,
        storageHandle: StorageHandle,
    ) = AlroVioConfigurationStep(application, storageHandle)

    @Provides
    @Singleton
    fun providePrinterConfigurationStep(
        application: Application,
        storageHandle: StorageHandle
    ) = PrinterConfigurationStep(application, storageHandle)

    /**
     * The four steps are passed positionally, in the order activation, sync, printer configuration
     * and payment device configuration.
     */
    @Provides
    @Singleton
    fun provideWizardMachine(
        activationStep: ActivationStep,
        syncStep: SyncStep,
        printerConfigurationStep: PrinterConfigurationStep,
        alroVioConfigurationStep: AlroVioConfigurationStep
    ): WizardMachine {
        return WizardMachine(
            activationStep,
            syncStep,
            printerConfigurationStep,
            alroVioConfigurationStep
        )
    }
}
