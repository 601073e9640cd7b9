/*
 * Parses the keypad dialog's three navigation arguments from a Bundle: tag must be present and
 * non-null, while id and preset must be present as keys but may hold null.
 */
package app.callbacks2

import android.os.Bundle
import androidx.navigation.NavArgs

data class KeypadDialogArgs(
  public val tag: String,
  public val id: String?,
  public val preset: String?,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): KeypadDialogArgs {
      bundle.setClassLoader(KeypadDialogArgs::class.java.classLoader)
      val __tag : String?
      if (bundle.containsKey("tag")) {
        // getString also yields null when the key holds a non-String value, which is then rejected
        // as null.
        __tag = bundle.getString("tag")
        if (__tag == null) {
          throw IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tag\" is missing and does not have an android:defaultValue")
      }
      val __id : String?
      if (bundle.containsKey("id")) {
        // The key is required even though the value may be null: a bundle with id mapped to null
        // gives args with id == null, while no id key throws.
        __id = bundle.getString("id")
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      val __preset : String?
      if (bundle.containsKey("preset")) {
        __preset = bundle.getString("preset")
      } else {
        throw IllegalArgumentException("Required argument \"preset\" is missing and does not have an android:defaultValue")
      }
      // Arguments are passed in constructor order: tag, id, preset.
      return KeypadDialogArgs(__tag, __id, __preset)
    }
  }
}
