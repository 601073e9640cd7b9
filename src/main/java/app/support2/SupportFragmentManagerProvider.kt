/*
 * Exposes an AppCompatActivity's support FragmentManager through a companion function that
 * JvmStatic also makes callable as a static method from Java.
 */
package app.support2

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.selection.ArrayUtils2
import di.provider.ValueProvider

class SupportFragmentManagerProvider: ValueProvider {
    companion object {
        @JvmStatic
        fun getFragmentManager(utils: ArrayUtils2, activity: AppCompatActivity): FragmentManager {
            return activity.supportFragmentManager
        }
    }
}
