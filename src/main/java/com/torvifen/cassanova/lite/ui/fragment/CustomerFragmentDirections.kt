/*
 * Builds the navigation action to the customer screen, carrying an optional Customer under the key
 * "customer". ToCustomer is public, unlike the private direction classes elsewhere in this
 * package, so callers can refer to its type.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.customer.entity.Customer
import java.io.Serializable

class CustomerFragmentDirections {
  companion object {
    fun toCustomer(customer: Customer? = null): NavDirections = ToCustomer(customer)
  }

  class ToCustomer(
    val customer: Customer? = null
  ) : NavDirections {
    override val actionId: Int = R.id.toCustomer

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // If Customer is neither Parcelable nor Serializable, the returned bundle is empty and no
        // error is raised.
        if(Parcelable::class.java.isAssignableFrom(Customer::class.java)) {
          result.putParcelable("customer", this.customer as Parcelable?)
        } else if(Serializable::class.java.isAssignableFrom(Customer::class.java)) {
          result.putSerializable("customer", this.customer as Serializable?)
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != javaClass) return false

      other as ToCustomer

      if (customer != other.customer) return false

      return true
    }

    /**
     * A null customer hashes to 0, consistent with equals.
     */
    override fun hashCode(): Int = customer?.hashCode() ?: 0

    override fun toString(): String = "ToCustomer(customer=$customer)"
  }
}
