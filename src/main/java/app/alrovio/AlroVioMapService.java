/*
 * Turns an AlroVioMap search into a retriever query and maps the DAO rows it returns back into
 * entities. search builds an AlroVioMapFilter from the incoming filter and copies over only the
 * selection fields and sort keys it recognises. It then calls retriever.query and hands the rows
 * to toAlroVioMaps, which is static and can also be used on its own. The only state is the
 * retriever passed to the constructor.
 */
package app.alrovio;

import app.selection.FieldFilter;

import com.torvifen.cassanova.bl.payment.device.entity.AlroVioMap;
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioMapFilterImpl;
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioMapImpl;
import com.torvifen.cassanova.dal.payment.device.entity.DAOAlroVioMap;

import java.util.ArrayList;

import app.payment.dao.AlroVioMapRetriever;
import paging.PagedResult;
import app.service.ServiceException;
import app.dao.AppException;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.payment.filter.AlroVioMapFilter;
import payment.PaymentType;

/**
 * Translates business-level filters, field selections and sort orders into retriever arguments,
 * and converts the returned DAO rows into AlroVioMap entities.
 */
public final class AlroVioMapService {
    /**
     * Set once by the constructor; every search call goes through it.
     */
    public final AlroVioMapRetriever retriever;

    public AlroVioMapService(final AlroVioMapRetriever retriever) {
        this.retriever = retriever;
    }

    /**
     * Builds one AlroVioMapImpl per DAO row, in the same order, with the list presized to
     * dts.size(); dts must not be null, and an empty list gives an empty result.
     */
    public static ArrayList<AlroVioMap> toAlroVioMaps(final ArrayList<DAOAlroVioMap> dts) throws ServiceException {
        final ArrayList<AlroVioMap> alroVioMaps = new ArrayList<AlroVioMap>(dts.size());
        for (final DAOAlroVioMap dt : dts) {
            final AlroVioMapImpl impl = new AlroVioMapImpl();
            impl.setAlroVioId(dt.getIdAlroVio());
            // The payment type is converted by enum constant name, so a DAO value maps to the
            // PaymentType constant with the same name; a null type stays null.
            impl.setPaymentType((dt.getPaymentType() != null) ? PaymentType.valueOf(dt.getPaymentType().name()) : null);
            impl.setCustomPaymentId(dt.getIdCustomPayment());
            impl.setClock(dt.getClock());
            impl.setLastUpdate(dt.getLastUpdate());
            impl.setLive(dt.getLive());
            impl.setId(dt.getId());
            alroVioMaps.add(impl);
        }
        return alroVioMaps;
    }

    /**
     * Only id, idAlroVio, live and clock are copied from filterImpl; any other filter fields
     * are not forwarded.
     */
    public final PagedResult<AlroVioMap> search(final FieldSelection selection, final SortOrder sortOrder, final AlroVioMapFilterImpl filterImpl) throws ServiceException {
        // Get filter
        final AlroVioMapFilter filter = new AlroVioMapFilter();
        filter.ids = filterImpl.id;
        filter.idPaymentDevices = filterImpl.idAlroVio;
        filter.live = filterImpl.live;
        // The single clock value becomes the lower bound minClock of the DAO filter.
        filter.minClock = filterImpl.clock;
        // Get selection
        FieldSelection daoSelection = null;
        // A null selection is passed on as null rather than as an empty selection. Otherwise only
        // the seven known fields that FieldFilter.isSelected reports as selected are copied, so a
        // requested field outside this list is dropped.
        if (selection != null) {
            daoSelection = new FieldSelection();
            if (FieldFilter.isSelected("idAlroVio", selection)) {
                daoSelection.put("idAlroVio", true);
            }
            if (FieldFilter.isSelected("paymentType", selection)) {
                daoSelection.put("paymentType", true);
            }
            if (FieldFilter.isSelected("idCustomPayment", selection)) {
                daoSelection.put("idCustomPayment", true);
            }
            if (FieldFilter.isSelected("clock", selection)) {
                daoSelection.put("clock", true);
            }
            if (FieldFilter.isSelected("lastUpdate", selection)) {
                daoSelection.put("lastUpdate", true);
            }
            if (FieldFilter.isSelected("live", selection)) {
                daoSelection.put("live", true);
            }
            if (FieldFilter.isSelected("id", selection)) {
                daoSelection.put("id", true);
            }
        }
        // Get sort order
        SortOrder daoSortOrder = null;
        // Sorting uses the same whitelist: each incoming key is copied with its direction only if
        // it is one of the seven known fields. For example, keys clock and foo give a sort order
        // holding just clock, and a null sort order stays null.
        if (sortOrder != null) {
            daoSortOrder = new SortOrder();
            for (final String field : sortOrder.keySet()) {
                if (field.equals("idAlroVio")) {
                    daoSortOrder.put("idAlroVio", sortOrder.get("idAlroVio"));
                }
                if (field.equals("paymentType")) {
                    daoSortOrder.put("paymentType", sortOrder.get("paymentType"));
                }
                if (field.equals("idCustomPayment")) {
                    daoSortOrder.put("idCustomPayment", sortOrder.get("idCustomPayment"));
                }
                if (field.equals("clock")) {
                    daoSortOrder.put("clock", sortOrder.get("clock"));
                }
                if (field.equals("lastUpdate")) {
                    daoSortOrder.put("lastUpdate", sortOrder.get("lastUpdate"));
                }
                if (field.equals("live")) {
                    daoSortOrder.put("live", sortOrder.get("live"));
                }
                if (field.equals("id")) {
                    daoSortOrder.put("id", sortOrder.get("id"));
                }
            }
        }
        // Execute query
        try {
            final QueryResult queryResult = this.retriever.query(daoSelection, daoSortOrder, filter);
            // records must be an ArrayList of DAOAlroVioMap, or the casts throw. Retriever
            // failures are rethrown wrapped in ServiceException.
            return new PagedResult<AlroVioMap>(queryResult.count, toAlroVioMaps((ArrayList<DAOAlroVioMap>) queryResult.records));
        } catch (final AppException ex) {
            // The AppException is kept as the cause, so callers deal only with ServiceException.
            throw new ServiceException(ex);
        }
    }
}
