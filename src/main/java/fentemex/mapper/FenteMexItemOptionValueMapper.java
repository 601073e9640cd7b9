/*
 * Converts option value rows from the data layer into business entities through the static
 * toFenteMexItemOptionValues, copying all eight fields of each row unchanged. The constructor only
 * stores the query object in service.
 */
package fentemex.mapper;

import app.db2.FenteMexItemOptionValueQuery;

import com.torvifen.cassanova.bl.items.entity.FenteMexItemOptionValue;
import com.torvifen.cassanova.bl.items.entity.impl.FenteMexItemOptionValueImpl;
import com.torvifen.cassanova.dal.items.entity.DAOFenteMexItemOptionValue;

import app.service.ServiceException;

import java.util.ArrayList;

public final class FenteMexItemOptionValueMapper {
    
    /**
     * Assigned once in the constructor with no null check.
     */
    public final FenteMexItemOptionValueQuery service;
    
    public FenteMexItemOptionValueMapper (final FenteMexItemOptionValueQuery service) {
        this.service = service;
    }
    
    /**
     * Returns a new list with one entity per row, in input order, with no nested objects or enum
     * conversion. An empty input gives an empty list, while a null list or null element throws
     * NullPointerException.
     */
    public static ArrayList <FenteMexItemOptionValue> toFenteMexItemOptionValues (
            final ArrayList <DAOFenteMexItemOptionValue> daoFenteMexItemOptionValues)
            throws ServiceException {
        
        final ArrayList <FenteMexItemOptionValue> fenteMexItemOptionValues =
                new ArrayList <> (daoFenteMexItemOptionValues.size ());
        
        daoFenteMexItemOptionValues
        
            .forEach ((daoFenteMexItemOptionValue) -> {
                
                final FenteMexItemOptionValue fenteMexItemOptionValue = (FenteMexItemOptionValue) new FenteMexItemOptionValueImpl ()
                        
                        .setIdOptionValue (daoFenteMexItemOptionValue.getIdOptionValue ())
                        .setIdFenteMexItem (daoFenteMexItemOptionValue.getIdFenteMexItem ())
                        .setPrice (daoFenteMexItemOptionValue.getPrice ())
                        .setPercentagePrice (daoFenteMexItemOptionValue.getPercentagePrice ())
                        .setClock (daoFenteMexItemOptionValue.getClock ())
                        .setLastUpdate (daoFenteMexItemOptionValue.getLastUpdate ())
                        .setLive (daoFenteMexItemOptionValue.getLive ())
                        .setId (daoFenteMexItemOptionValue.getId ());
                
                fenteMexItemOptionValues
                
                        .add (fenteMexItemOptionValue);
                
            });
        
        return fenteMexItemOptionValues;
    }
}
