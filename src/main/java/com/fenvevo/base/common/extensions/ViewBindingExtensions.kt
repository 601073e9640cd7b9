/*
 * Lazily inflates an activity's ViewBinding on first access; LazyThreadSafetyMode.NONE adds no
 * locking, so it should be read from one thread only.
 */
package com.fenvevo.base.common.extensions

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

inline fun<T : ViewBinding> AppCompatActivity.viewBinding(crossinline bindingInflater: (LayoutInflater) -> T) =
    lazy(LazyThreadSafetyMode.NONE) {
        bindingInflater.invoke(layoutInflater)
    }
