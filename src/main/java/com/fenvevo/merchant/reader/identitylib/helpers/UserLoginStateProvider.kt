/*
 * Answers LoginStateProvider's isLoggedIn by reading the injected IdentityModel's flag on every
 * access, never holding a copy of its own.
 */
package com.fenvevo.merchant.reader.identitylib.helpers

import com.fenvevo.base.common.config.LoginStateProvider
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel

import javax.inject.Inject

class UserLoginStateProvider @Inject constructor(
    private val identityModel: IdentityModel,
) : LoginStateProvider {

    override val isLoggedIn: Boolean
        get() = identityModel.isLoggedIn
}
