package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvifen.cassanova.bl.customer.entity.Customer
import java.io.Serializable

/**
 * Oggetto `CustomerFragment` [NavArgs].
 */
data class CustomerFragmentArgs(val customer: Customer? = null) : NavArgs {
    companion object {
        /**
         * Costruisce una nuova istanza e inizializza i parametri
         * @param bundle un bundle contenente i parametri
         * @return una nuova istanza con i parametri
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CustomerFragmentArgs {
            // The bundle needs this class loader to rebuild a parcelled Customer; without it,
            // reading the value can fail to find the class.
            val classCustomerLoader = CustomerFragmentArgs::class.java.classLoader
            bundle.classLoader = classCustomerLoader
            // A missing "customer" key and a key holding null both give a null customer.
            return CustomerFragmentArgs(customer = if (bundle.containsKey("customer")) {
                // This type check runs only when the key is present, and it throws if Customer is
                // neither Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(Customer::class.java) || Serializable::class.java.isAssignableFrom(Customer::class.java)) {
                    bundle["customer"] as Customer?
                } else {
                    throw UnsupportedOperationException("${Customer::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            })
        }
    }
}
