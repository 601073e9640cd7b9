/*
 * Wires the identity module's Hilt graph. It binds interfaces for storage, monitoring, auth, token
 * refresh, migration trial, MFA keys, registration and MFA data to their implementations, and
 * provides the networking and scheduling objects they need. A single qualified Retrofit is pointed
 * at the environment's auth URL and uses Gson. It is built over a derived copy of the app's
 * OkHttpClient and then creates the signing and login migration hint APIs. Most bindings and the
 * AuthorizationService are singletons, while the task scheduler and registration tracking are
 * unscoped.
 */
package com.fenvevo.identity.di

import android.content.Context
import com.google.gson.Gson
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.base.network.LoggingInterceptor
import com.fenvevo.identity.auth.data.AppAuthRepository
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.auth.data.migration.LoginMigrationHintApi
import com.fenvevo.identity.auth.data.storage.IdentityPrefManager
import com.fenvevo.identity.auth.data.storage.IdentityStorage
import com.fenvevo.identity.helper.MonitoringHelper
import com.fenvevo.identity.helper.PythiaMonitoringHelper
import com.fenvevo.identity.helper.TaskScheduler
import com.fenvevo.identity.mfa.KeyManager
import com.fenvevo.identity.mfa.KeyManagerImpl
import com.fenvevo.identity.mfa.RegistrationFlowPythiaTracking
import com.fenvevo.identity.mfa.RegistrationFlowPythiaTrackingImpl
import com.fenvevo.identity.mfa.RegistrationManager
import com.fenvevo.identity.mfa.RegistrationManagerImpl
import com.fenvevo.identity.mfa.data.MfaRepository
import com.fenvevo.identity.mfa.data.MfaRepositoryImpl
import com.fenvevo.identity.mfa.data.signing.KeySigningApi
import com.fenvevo.identity.token.AppRefreshTokenProvider
import com.fenvevo.identity.token.RefreshTokenProvider
import com.fenvevo.migration.MigrationTrialRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import java.util.concurrent.Executors
import javax.inject.Singleton
import net.openid.appauth.AuthorizationService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
internal interface HiltIdentityModule {

    @Singleton
    @Binds
    fun bindIdentityStorage(identityStorage: IdentityPrefManager): IdentityStorage

    @Singleton
    @Binds
    fun bindMonitoringHelper(monitoringHelper: PythiaMonitoringHelper): MonitoringHelper

    @Singleton
    @Binds
    fun bindAuthRepository(authRepository: AppAuthRepository): AuthRepository

    @Singleton
    @Binds
    fun bindTokenRefreshProvider(tokenRefreshProvider: AppRefreshTokenProvider): RefreshTokenProvider

    /**
     * AppAuthRepository also backs MigrationTrialRepository, so two interfaces resolve to the same
     * implementation class.
     */
    @Singleton
    @Binds
    fun bindsMigrationTrialRepository(authRepository: AppAuthRepository): MigrationTrialRepository

    /**
     * Unscoped, so each injection site may receive a new tracking instance.
     */
    @Binds
    fun bindRegistrationFlowPythiaTracking(
            registrationFlowPythiaTracking: RegistrationFlowPythiaTrackingImpl
    ): RegistrationFlowPythiaTracking

    @Singleton
    @Binds
    fun bindKeyManager(keyManager: KeyManagerImpl): KeyManager

    @Singleton
    @Binds
    fun bindRegistrationManager(registrationManager: RegistrationManagerImpl): RegistrationManager

    @Singleton
    @Binds
    fun bindMfaRepository(mfaRepository: MfaRepositoryImpl): MfaRepository

    companion object {

        /**
         * As a singleton, the base URL is read from EnvironmentHandler only once, when first
         * requested. Retrofit fixes it at build time, so later environment changes do not affect
         * this instance.
         */
        @Singleton
        @Provides
        @IdentityRetrofit
        fun provideIdentityRetrofit(
                client: OkHttpClient,
                environmentHandler: EnvironmentHandler,
        ): Retrofit = getHttpClient(client).let { httpClient ->
            Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .baseUrl(environmentHandler.getAuthUrl())
                    .client(httpClient)
                    .build()
        }

        /**
         * newBuilder() leaves the injected client untouched. It returns a derived client that
         * shares the injected client's connection pool and dispatcher and adds logging plus the
         * header interceptor.
         */
        private fun getHttpClient(client: OkHttpClient) = client.newBuilder().apply {
            LoggingInterceptor.addToBuilder(this)
            addInterceptor(Interceptor { chain ->
                val request = chain.request().newBuilder().apply {
                    // header() replaces any Content-Type header already set on the outgoing
                    // request rather than adding a second one.
                    header("Content-Type", "application/json")
                }.build()

                chain.proceed(request)
            })
        }.build()

        @Provides
        fun provideTaskScheduler(): TaskScheduler = Executors.newSingleThreadScheduledExecutor().let {
            TaskScheduler(it)
        }

        @Singleton
        @Provides
        fun provideAuthorizationService(context: Context): AuthorizationService {
            return AuthorizationService(context)
        }

        @Singleton
        @Provides
        fun provideSigningApi(
                @IdentityRetrofit retrofit: Retrofit,
        ): KeySigningApi {
            // Both API interfaces come from the same qualified Retrofit, so they share its auth
            // base URL, Gson converter and derived client.
            return retrofit.create(KeySigningApi::class.java)
        }

        @Singleton
        @Provides
        fun provideLoginMigrationHintApi(
                @IdentityRetrofit retrofit: Retrofit,
        ): LoginMigrationHintApi {
            return retrofit.create(LoginMigrationHintApi::class.java)
        }

    }
}
