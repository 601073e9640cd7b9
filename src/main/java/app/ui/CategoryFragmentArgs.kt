/*
 * Reads the optional category navigation argument from a Bundle, giving null when the key is
 * absent.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvifen.cassanova.bl.items.entity.Category
import java.io.Serializable

data class CategoryFragmentArgs(
    val category: Category? = null
) : NavArgs {
    
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryFragmentArgs {

            // The bundle's class loader is set before reading so the stored Category can be
            // unmarshalled with this app's classes.
            bundle.classLoader = CategoryFragmentArgs::class.java.classLoader

            val tmpL : Any?

            if( bundle.containsKey("category") ){

                // The type check runs only when the key is present; if Category were neither
                // Parcelable nor Serializable, fromBundle would throw instead of reading.
                tmpL = if( Parcelable::class.java.isAssignableFrom(Category::class.java) || Serializable::class.java.isAssignableFrom(Category::class.java) ){
                    (bundle.get("category") as Category?)
                } else {
                    throw UnsupportedOperationException(Category::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                tmpL = null
            }
            return CategoryFragmentArgs(tmpL)
        }
    }
}
