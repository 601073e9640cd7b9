package com.torvifen.cassanova.lite.common

/**
 * The amount the keypad dialog opens with, from its navigation argument: null opens it empty.
 */
class InputPreset(preset: String?) {
    val initialValue: String = preset?.filter { it.isDigit() || it == '.' } ?: ""
}
