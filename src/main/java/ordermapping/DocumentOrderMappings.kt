/*
 * Converts business-layer order documents and order filters into their data-layer forms:
 * toDaoDocumentOrder copies an order field by field into a new DAODocumentOrderImpl, and
 * toFilterEntity copies six filter criteria into a new DocumentOrderFilter. Neither function keeps
 * or reads shared state, so they can be called in any order.
 */
package ordermapping

import app.listing.criteria.DocumentOrderFilter
import com.torvifen.cassanova.bl.bill.entity.DocumentOrder
import com.torvifen.cassanova.bl.bill.entity.impl.DocumentOrderFilterImpl
import com.torvifen.cassanova.dal.bill.entity.impl.DAODocumentOrderImpl
import order.DeliveryMode
import order.ExternalChannel
import order.ExternalWorkflowStatus
import order.InternalWorkflowStatus
import order.OrderStatus2
import order.PrepaymentStatus

/**
 * A null order maps to null; otherwise every field is copied as it stands, except the six enum
 * fields, which are converted by constant name.
 */
fun DocumentOrder?.toDaoDocumentOrder(): DAODocumentOrderImpl? {
    return if (this == null) null else DAODocumentOrderImpl().also {
        it.id = id
        it.idBill = idBill
        // Each enum is looked up with valueOf, which throws IllegalArgumentException when the
        // data-layer enum has no constant of that name; a null value stays null and skips the
        // lookup.
        it.externalChannel = externalChannel?.let { ExternalChannel.valueOf(it.name) }
        it.internalWorkFlowStatus = internalWorkflowStatus?.let { InternalWorkflowStatus.valueOf(it.name) }
        it.externalWorkFlowStatus = externalWorkflowStatus?.let { ExternalWorkflowStatus.valueOf(it.name) }
        it.status = status?.let { OrderStatus2.valueOf(it.name) }
        it.number = number
        it.idDocumentNumbering = idDocumentNumbering
        it.dueDate = dueDate
        it.dueDatetime = dueDatetime
        it.deliveryMode = deliveryMode?.let { DeliveryMode.valueOf(it.name) }
        it.destinationStreet = destinationStreet
        it.destinationCountry = destinationCountry
        it.destinationCity = destinationCity
        it.destinationZipcode = destinationZipcode
        it.destinationDistrict = destinationDistrict
        it.transportNote = transportNote
        it.prepay = prepay
        it.prepaymentType = prepaymentType
        it.prepaymentStatus = prepaymentStatus?.let { PrepaymentStatus.valueOf(it.name) }
        it.prepaymentTransactionId = prepaymentTransactionId
        it.rejectionReason = rejectionReason
        it.otherDeliveryDestination = otherDeliveryDestination
        it.idTable = idTable
        it.read = read
        it.deliveryChannel = deliveryChannel
        it.code = code
        it.phoneNumber = phoneNumber
        it.movedToTable = movedToTable
    }
}

/**
 * The single id and number criteria land in the plural ids and numbers fields, and only these six
 * criteria are carried over.
 */
fun DocumentOrderFilterImpl.toFilterEntity(): DocumentOrderFilter {
    return DocumentOrderFilter().also {
        it.ids = id
        it.idBill = idBill
        it.externalWorkflowStatus = externalWorkflowStatus
        it.internalWorkflowStatus = internalWorkflowStatus
        it.numbers = number
        it.idDocumentNumbering = idDocumentNumbering
    }
}
