package hash2

import android.app.Application
import app.printing2.DeliveryType as AccountType
import filter.FullSqlFilter as SalesPointBindingFilter
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingFilterImpl
import com.torvifen.cassanova.bl.items.entity.Sku
import com.torvifen.cassanova.bl.talrotix.entity.SalesPointCircuitBinding
import com.torvifen.cassanova.bl.talrotix.entity.impl.SalesPointCircuitBindingFilterImpl
import com.torvifen.cassanova.dal.documents.entity.DAODocumentNumbering
import com.torvifen.cassanova.dal.documents.entity.impl.DAODocumentNumberingImpl
import com.torvifen.cassanova.dal.talrotix.entity.DAOSalesPointCircuitBinding
import com.torvifen.cassanova.dal.talrotix.entity.impl.DAOSalesPointCircuitBindingImpl
import app.filter3.CustomPaymentFilter

class C40Encoder {
    companion object {
        @JvmStatic
        fun isAnonymousOrEmail(type: AccountType): Boolean =
            type == AccountType.ANONYMOUS_TYPE_1 || type == AccountType.ANONYMOUS_TYPE_2 || type == AccountType.EMAIL

        @JvmStatic
        fun isAnonymous(type: AccountType): Boolean =
            type == AccountType.ANONYMOUS_TYPE_1 || type == AccountType.ANONYMOUS_TYPE_2

        /**
         * Returns false for a null sku, a null item or a null flag.
         */
        @JvmStatic
        fun isSoldByWeight(sku: Sku?): Boolean {
            if (sku?.item?.soldByWeight == true) {
                return true
            }
            return false
        }

        /**
         * Null input gives null output. clock, lastUpdate and live are set through the chained
         * setters after the plain fields.
         */
        @JvmStatic
        fun toDaoNumbering(numbering: DocumentNumbering?): DAODocumentNumbering? {
            if (numbering != null) {
                val impl = DAODocumentNumberingImpl()
                impl.id = numbering.id
                impl.prefix = numbering.prefix
                impl.suffix = numbering.suffix
                impl.documentType = numbering.documentType
                impl.visibility = numbering.visibility
                return impl.setClock(numbering.clock).setLastUpdate(numbering.lastUpdate)
                    .setLive(numbering.live) as DAODocumentNumbering
            }
            return null
        }

        @JvmStatic
        fun toDaoBinding(binding: SalesPointCircuitBinding): DAOSalesPointCircuitBinding {
            val impl = DAOSalesPointCircuitBindingImpl()
            impl.id = binding.id
            impl.idSalesPoint = binding.idSalesPoint
            impl.idCircuit = binding.idCircuit
            impl.idWallet = binding.idWallet
            impl.idAuthenticator = binding.idAuthenticator
            return impl.setClock(binding.clock).setLastUpdate(binding.lastUpdate)
                .setLive(binding.live) as DAOSalesPointCircuitBinding
        }

        /**
         * The ids, the clock and live are copied into the binding writer's criteria, which has no
         * "must be null" conditions: the isNull flags are not carried over.
         */
        @JvmStatic
        fun toBindingFilter(filter: SalesPointCircuitBindingFilterImpl): SalesPointBindingFilter {
            val result = SalesPointBindingFilter()
            result.ids = filter.id
            result.clockEquals = filter.clock
            result.salespointIds = filter.idSalesPoint
            result.circuitIds = filter.idCircuit
            result.walletIds = filter.idWallet
            result.authenticatorIds = filter.idAuthenticator
            result.live = filter.live
            return result
        }

        @JvmStatic
        fun toNumberingFilter(filter: DocumentNumberingFilterImpl): CustomPaymentFilter {
            val result = CustomPaymentFilter()
            // The numbering reader's criteria hold the fields in these slots, as in
            // DocumentNumberingService.search.
            result.ids = filter.id
            result.clock = filter.clock
            result.live = filter.prefix
            result.externalId = filter.suffix
            result.paymentGateway = filter.documentType
            result.changeEnabled = filter.isNullPrefix
            result.local = filter.isNullSuffix
            result.paymentSystem = filter.live
            return result
        }

        /**
         * Known model codes map to localized names, other codes are returned unchanged and null
         * gives "".
         */
        @JvmStatic
        fun getAlroVioModelName(application: Application, model: String?): String {
            if (model != null) {
                when (model) {
                    "INGENICO_EMV_IT" -> return application.getString(R.string.payment_device_model_ingenico)
                    "PAX" -> return application.getString(R.string.payment_device_model_pax)
                    "NEXI" -> return application.getString(R.string.payment_device_model_nexi)
                    "POSTEPAY_SMART_POS" -> return application.getString(R.string.payment_device_model_postepay_smart_pos)
                }
            }
            if (model == null) {
                return ""
            }
            return model
        }
    }
}
