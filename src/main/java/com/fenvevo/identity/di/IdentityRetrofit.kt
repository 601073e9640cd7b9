package com.fenvevo.identity.di

import javax.inject.Qualifier

/**
 * Marks the Retrofit that talks to the identity server.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IdentityRetrofit
