/*
 * Reports whether a user is currently signed in.
 */
package com.fenvevo.base.common.config

interface LoginStateProvider {
    val isLoggedIn: Boolean
}
