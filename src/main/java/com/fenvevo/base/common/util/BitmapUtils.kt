/*
 * An injectable class with no members; injection builds it without arguments.
 */
package com.fenvevo.base.common.util

import javax.inject.Inject

class BitmapUtils @Inject constructor()
