package app.callbacks2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvifen.cassanova.bl.items.entity.Category
import java.io.Serializable

data class DeleteCategoryDialogArgs(
    val category: Category
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeleteCategoryDialogArgs {
            // The bundle needs this class loader so a Parcelable Category stored in it can be read
            // back.
            bundle.setClassLoader(DeleteCategoryDialogArgs::class.java.classLoader)
            val __category : Category?
            if (bundle.containsKey("category")) {
                // This checks the Category class itself, not the stored value, so a wrong value type
                // fails at the cast.
                if (Parcelable::class.java.isAssignableFrom(Category::class.java) ||
                    Serializable::class.java.isAssignableFrom(Category::class.java)) {
                    __category = bundle.get("category") as Category?
                } else {
                    throw UnsupportedOperationException(Category::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // "category" has no default, so both a missing key and a stored null are rejected.
                if (__category == null) {
                    throw IllegalArgumentException("Argument \"category\" is marked as non-null but was " +
                            "passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not " +
                        "have an android:defaultValue")
            }
            return DeleteCategoryDialogArgs(__category)
        }
    }
}
