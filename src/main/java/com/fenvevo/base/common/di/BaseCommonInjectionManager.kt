/*
 * Shares one Toothpick scope process-wide. Assign it before calling getInstance, or the lateinit
 * access throws.
 */
package com.fenvevo.base.common.di

import toothpick.Scope

object BaseCommonInjectionManager {
    @JvmStatic
    lateinit var scope: Scope

    @JvmStatic
    fun <T> getInstance(clazz: Class<T>): T = scope.getInstance(clazz)
}
