/*
 * Maps order-item option value rows from the DAO into business entities, optionally resolving each
 * row's option value. toOrderItemOptionValues gathers the distinct option value ids, fetches them
 * in one call through optionValueService when the caller selected "optionValue", and then builds
 * each entity, attaching the fetched option value or a stub with just the id.
 */
package app.orders;

import app.database2.OrderItemOptionValueDao2;

import app.items.mapper.OptionValueMapper;

import app.selection.FieldFilter;

import app.selection.FieldSelection;

import app.service.ServiceException;

import com.torvifen.cassanova.bl.items.entity.OptionValue;
import com.torvifen.cassanova.bl.items.entity.impl.OptionValueFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.OptionValueImpl;
import com.torvifen.cassanova.bl.risto.entity.OrderItemOptionValue;
import com.torvifen.cassanova.bl.risto.entity.impl.OrderItemOptionValueImpl;
import com.torvifen.cassanova.dal.risto.entity.DAOOrderItemOptionValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OrderItemOptionValueMapper {

    public OrderItemOptionValueDao2 optionValueDao;
    /**
     * Optional: while it is null, no option values are fetched and rows with an id get stub option
     * values.
     */
    public OptionValueMapper optionValueService;

    /**
     * Returns one entity per DAO row in input order; an empty list produces no fetch.
     */
    public final ArrayList toOrderItemOptionValues(ArrayList daoOrderItemOptionValues, FieldSelection fieldSelection) throws ServiceException {

        HashMap indexedOptionValues = null;
        // Fetching happens only when the service is present and "optionValue" is part of the
        // requested fields.
        if (this.optionValueService != null && (FieldFilter.isSelected("optionValue", fieldSelection))) {
            List idOptionValues = new ArrayList();
            for (DAOOrderItemOptionValue orderItemOptionValues : (ArrayList<DAOOrderItemOptionValue>)daoOrderItemOptionValues) {
                // Null ids are skipped and duplicates kept out, so rows with ids X, X, Y fetch
                // only X and Y.
                if (((orderItemOptionValues.getIdOptionValue() != null) && (!idOptionValues.contains(orderItemOptionValues.getIdOptionValue())))) {
                    idOptionValues.add(orderItemOptionValues.getIdOptionValue());
                }
            }
            if (idOptionValues.size() > 0) {
                // Only the part of the selection nested under "optionValue" is handed to the
                // service, which limits the fields it returns.
                FieldSelection optionValueSelection = FieldFilter.subSelection("optionValue", fieldSelection);
                OptionValueFilterImpl optionValueFilter = new OptionValueFilterImpl();
                // option values are loaded in batches; the batch size is the whole id list
                Integer batchSize = null;
                Integer index = 0;
                indexedOptionValues = new HashMap();
                do {
                    if (batchSize == null) {
                        // The batch is sized to the whole id list on the first pass, so the loop
                        // makes exactly one fetch.
                        batchSize = idOptionValues.size();
                    }
                    // The slice end is clamped to the list size so the subList call stays in
                    // range.
                    optionValueFilter.id = (String[]) idOptionValues.subList(index, (index.intValue() + batchSize.intValue()) > idOptionValues.size() ? idOptionValues.size(): index.intValue() + batchSize.intValue()).toArray(new String[] {});
                    indexedOptionValues.putAll(this.optionValueService.fetchById(optionValueSelection, optionValueFilter));
                    index = Integer.valueOf(index.intValue() + batchSize.intValue());
                } while (index.intValue() < idOptionValues.size());
            }
        }
        //MAP ORDER_ITEM_OPTION_VALUE
        ArrayList orderItemOptionValues = new ArrayList(daoOrderItemOptionValues.size());
        for (DAOOrderItemOptionValue records : (ArrayList<DAOOrderItemOptionValue>)daoOrderItemOptionValues) {
            OrderItemOptionValue record = new OrderItemOptionValueImpl().setIdOrderItem(records.getIdOrderItem()).setPercentagePrice(records.getPercentagePrice()).setIdOptionValue(records.getIdOptionValue());
            OptionValue optionValue = null;
            // Looked up only when the row has an id and the option values were fetched.
            if (records.getIdOptionValue() != null && indexedOptionValues != null) optionValue = (OptionValue) indexedOptionValues.get(records.getIdOptionValue());
            // When the fetch did not return that id or was skipped, a stub holding just the id is
            // attached; a null id leaves the option value null.
            if (optionValue == null && records.getIdOptionValue() != null) optionValue = (OptionValue) new OptionValueImpl().setId(records.getIdOptionValue());
            orderItemOptionValues.add(record.setOptionValue(optionValue).setPrice(records.getPrice()).setClock(records.getClock()).setLastUpdate(records.getLastUpdate()).setLive(records.getLive()).setId(records.getId()));
        }
        return orderItemOptionValues;
    }

}
