package com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.event

/**
 * An event of the cash drawer's stackers, as CashinfinityManager publishes them.
 */
abstract class StackerEvent
