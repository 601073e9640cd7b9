package com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.event

import com.torvifen.cassanova.alrovio.drawer.DenominationEntry

/** The denominations the drawer has run out of (quantity 0), as GetStatusTask finds them. */
data class EmptyDenominationsEvent(val emptyDenominations: List<DenominationEntry>) : StackerEvent()
