/*
 * Writes payment changes: updatePayment converts the given Payment with toDao, builds
 * SearchCriteria from the filter's ids and three value fields, and hands both to the store's
 * update with null as the third argument. toDao copies the fields one to one, converts paymentType
 * and fidelitySystem by enum constant name, and returns null for a null Payment.
 */
package app.payment.service;

import app.dao.AppException;
import app.filter.criteria.SearchCriteria;
import app.sqlite.PaymentStore;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.payment.entity.Payment;
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentFilterImpl;
import com.torvifen.cassanova.dal.payment.entity.impl.DAOPaymentImpl;

import payment.PaymentType;
import fidelity.FidelitySystem;

public final class PaymentSaver {
	public final PaymentStore dao;

	public PaymentSaver(PaymentStore dao) {
		this.dao = dao;
	}

	/**
	 * A null filter throws NullPointerException after toDao but before the store is called; only
	 * an AppException from the store is wrapped in ServiceException.
	 */
	public final void updatePayment(PaymentFilterImpl filter, Payment value) throws ServiceException {
		try {
			DAOPaymentImpl entity = toDao(value);
			SearchCriteria criteria = new SearchCriteria();
			criteria.ids = filter.ids;
			criteria.firstValue = filter.firstValue;
			criteria.secondValue = filter.secondValue;
			criteria.thirdValue = filter.thirdValue;
			dao.update(criteria, entity, null);
		} catch (AppException e) {
			throw new ServiceException(e);
		}
	}

	public static DAOPaymentImpl toDao(Payment value) {
		if (value != null) {
			DAOPaymentImpl entity = new DAOPaymentImpl();
			entity.id = value.getId();
			entity.idBill = value.getIdBill();
			entity.idPurchaseDocument = value.getIdPurchaseDocument();
			// valueOf looks up the constant by name, so a name missing from PaymentType throws
			// IllegalArgumentException; the same holds for FidelitySystem below.
			entity.paymentType = value.getPaymentType() != null ? PaymentType.valueOf(value.getPaymentType().name()) : null;
			entity.amount = value.getAmount();
			entity.idFidelityIdentifier = value.getIdFidelityIdentifier();
			entity.idFidelityAccount = value.getIdFidelityAccount();
			entity.idFidelityTransaction = value.getIdFidelityTransaction();
			entity.fidelitySystem = value.getFidelitySystem() != null ? FidelitySystem.valueOf(value.getFidelitySystem().name()) : null;
			entity.note = value.getNote();
			entity.bankAccountHolder = value.getBankAccountHolder();
			entity.bankAccountInstitute = value.getBankAccountInstitute();
			entity.bankAccountIBAN = value.getBankAccountIBAN();
			entity.change = value.getChange();
			// Only the custom payment's id is stored; any CustomPayment object attached to the
			// value is not copied into the entity.
			entity.idCustomPayment = value.getIdCustomPayment();
			entity.idTicket = value.getIdTicket();
			entity.idTicketOption = value.getIdTicketOption();
			entity.ticketNumber = value.getTicketNumber();
			entity.idOrder = value.getIdOrder();
			return entity;
		} else {
			return null;
		}
	}
}
