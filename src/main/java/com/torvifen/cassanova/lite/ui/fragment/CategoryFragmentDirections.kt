/*
 * Builds the navigation actions for the category screens. Each companion factory returns a
 * NavDirections that carries a Category under the key "category". The arguments Bundle is rebuilt
 * every time it is read.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Category
import java.io.Serializable

class CategoryFragmentDirections {
  companion object {
    /**
     * With the default null, the bundle still gets a "category" entry holding null, as long as
     * Category is Parcelable or Serializable.
     */
    fun toCategoryFragment(category: Category? = null): NavDirections = ToCategoryFragment(category)

    fun toDeleteCategoryDialog(category: Category): NavDirections = ToDeleteCategoryDialog(category)
  }

  private class ToCategoryFragment(
    val category: Category? = null
  ) : NavDirections {
    override val actionId: Int = R.id.toCategoryFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable. If Category is neither, the bundle is
        // returned empty without error, unlike ToDeleteCategoryDialog, which throws.
        if(Parcelable::class.java.isAssignableFrom(Category::class.java)) {
          result.putParcelable("category", this.category as Parcelable?)
        } else if(Serializable::class.java.isAssignableFrom(Category::class.java)) {
          result.putSerializable("category", this.category as Serializable?)
        }
        return result
      }

    /**
     * Equality uses only the runtime class and the category, because actionId is the same for
     * every instance of a class.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != javaClass) return false

      other as ToCategoryFragment

      if (category != other.category) return false

      return true
    }

    /**
     * A null category hashes to 0, which matches equals treating two null categories as equal.
     */
    override fun hashCode(): Int = category?.hashCode() ?: 0

    override fun toString(): String = "ToCategoryFragment(category=$category)"
  }

  /**
   * Takes a non-null Category, because the delete dialog always needs one.
   */
  private class ToDeleteCategoryDialog(
    val category: Category
  ) : NavDirections {
    override val actionId: Int = R.id.toDeleteCategoryDialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if(Parcelable::class.java.isAssignableFrom(Category::class.java)) {
          result.putParcelable("category", this.category as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(Category::class.java)) {
          result.putSerializable("category", this.category as Serializable)
        } else {
          // The exception is raised when arguments is read, not when the direction is constructed.
          throw UnsupportedOperationException(Category::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != javaClass) return false

      other as ToDeleteCategoryDialog

      if (category != other.category) return false

      return true
    }

    /**
     * The category is non-null here, so no null fallback is needed.
     */
    override fun hashCode(): Int = category.hashCode()

    override fun toString(): String = "ToDeleteCategoryDialog(category=$category)"
  }
}
