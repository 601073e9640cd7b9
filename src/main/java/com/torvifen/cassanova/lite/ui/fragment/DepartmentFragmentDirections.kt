/*
 * Builds the navigation actions for the department screens. Each companion factory returns a
 * NavDirections that carries a Department under the key "department". The bundle is rebuilt every
 * time arguments is read.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Department
import java.io.Serializable

class DepartmentFragmentDirections {
  companion object {
    /**
     * With the default null, the bundle holds a null "department" entry, provided Department is
     * Parcelable or Serializable.
     */
    fun toDepartmentFragment(department: Department? = null): NavDirections =
        ToDepartmentFragment(department)

    fun toDeleteDepartmentDialog(department: Department): NavDirections =
        ToDeleteDepartmentDialog(department)
  }

  private class ToDepartmentFragment(
    val department: Department? = null
  ) : NavDirections {
    override val actionId: Int = R.id.toDepartmentFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable takes precedence over Serializable. If Department is neither, the bundle is
        // returned empty rather than throwing.
        if(Parcelable::class.java.isAssignableFrom(Department::class.java)) {
          result.putParcelable("department", this.department as Parcelable?)
        } else if(Serializable::class.java.isAssignableFrom(Department::class.java)) {
          result.putSerializable("department", this.department as Serializable?)
        }
        return result
      }

    /**
     * Instances are equal when they have the same class and an equal department; actionId plays no
     * part.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != javaClass) return false

      other as ToDepartmentFragment

      if (department != other.department) return false

      return true
    }

    /**
     * A null department hashes to 0.
     */
    override fun hashCode(): Int = department?.hashCode() ?: 0

    override fun toString(): String = "ToDepartmentFragment(department=$department)"
  }

  /**
   * Requires a non-null Department, which the delete dialog needs.
   */
  private class ToDeleteDepartmentDialog(
    val department: Department
  ) : NavDirections {
    override val actionId: Int = R.id.toDeleteDepartmentDialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if(Parcelable::class.java.isAssignableFrom(Department::class.java)) {
          result.putParcelable("department", this.department as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(Department::class.java)) {
          result.putSerializable("department", this.department as Serializable)
        } else {
          // The exception is raised when arguments is read, not when the direction is constructed.
          throw UnsupportedOperationException(Department::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != javaClass) return false

      other as ToDeleteDepartmentDialog

      if (department != other.department) return false

      return true
    }

    /**
     * The department is non-null here, so it is hashed directly.
     */
    override fun hashCode(): Int = department.hashCode()

    override fun toString(): String = "ToDeleteDepartmentDialog(department=$department)"
  }
}
