package com.torvifen.cassanova.lite.common

/**
 * Base of the objects the wizard's web page calls through its JavaScript interface. The
 * subclasses declare the @JavascriptInterface methods the page calls.
 */
abstract class BridgeBase
