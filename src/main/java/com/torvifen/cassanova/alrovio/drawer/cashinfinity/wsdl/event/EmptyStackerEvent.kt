/*
 * A stacker event that carries a list of missing denominations.
 */
package com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.event

data class EmptyStackerEvent(val missingDenominations: ArrayList<Long>) : StackerEvent()
