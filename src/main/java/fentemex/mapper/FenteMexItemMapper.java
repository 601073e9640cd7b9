/*
 * Converts item rows from the data layer into business entities, and runs paged, sorted and
 * filtered item queries through the query object held in service. queryFenteMexItems fills a
 * criteria object from the caller's filter and keeps only the sort keys that name a known column.
 * It calls fetchItems, then turns the returned rows into entities with toFenteMexItems. Related
 * objects such as sku, department, tax and preset variation are represented by id-only stubs, not
 * loaded records. Query failures are rethrown as ServiceException, and the count and converted
 * rows come back together in a PagedResult.
 */
package fentemex.mapper;

import app.dao.AppException;
import app.db.fentemex.FenteMexItemQuery;

import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.PresetVariation;
import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl;
import com.torvifen.cassanova.bl.items.entity.impl.PresetVariationImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SkuImpl;
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl;
import com.torvifen.cassanova.bl.fentemex.entity.FenteMexItem;
import com.torvifen.cassanova.bl.fentemex.entity.impl.FenteMexItemFilterImpl;
import com.torvifen.cassanova.bl.fentemex.entity.impl.FenteMexItemImpl;
import com.torvifen.cassanova.dal.fentemex.entity.DAOFenteMexItem;

import model3.FenteMexItemCriteria;
import paging.PagedResult;
import app.result.QueryResult;
import sales.SalesType;
import app.service.ServiceException;
import app.selection.SortOrder;

import java.util.ArrayList;

public final class FenteMexItemMapper {
    
    /**
     * Set once by the constructor with no null check; a null query object fails only when
     * queryFenteMexItems calls fetchItems.
     */
    public final FenteMexItemQuery service;
    
    public FenteMexItemMapper (final FenteMexItemQuery service) {
        this.service = service;
    }
    
    /**
     * An instance method, though it reads nothing from the instance. It returns a new list with
     * one entity per row in input order, and an empty input gives an empty list. A null list or
     * null element throws NullPointerException.
     */
    public final ArrayList <FenteMexItem> toFenteMexItems (final ArrayList <DAOFenteMexItem> daoFenteMexItems)
            throws ServiceException {
        
        final ArrayList <FenteMexItem> fenteMexItems =
                new ArrayList <> (daoFenteMexItems.size ());
        
        // Scalar fields are copied unchanged. The sku, department, tax and preset variation ids
        // are also turned into new impl objects that carry only that id, so callers get an id but
        // no loaded data. A null id leaves the related object null as well. The sales type is
        // converted by enum constant name, so a data-layer value whose name has no SalesType
        // constant throws IllegalArgumentException.
        daoFenteMexItems
        
            .forEach ((daoFenteMexItem) -> {
                
                // option values and course skus are left unset
                final FenteMexItem fenteMexItem = (FenteMexItem) new FenteMexItemImpl ()
                        
                        .setFenteMexId (daoFenteMexItem.getIdFenteMex ())
                        .setDepartmentId (daoFenteMexItem.getIdDepartment ())
                        .setTaxId (daoFenteMexItem.getIdTax ())
                        .setCategoryId (daoFenteMexItem.getIdCategory ())
                        .setItemId (daoFenteMexItem.getIdItem ())
                        .setSalesModeId (daoFenteMexItem.getIdSalesMode ())
                        .setSkuId (daoFenteMexItem.getIdSku ())
                        .setRowNumber (daoFenteMexItem.getRowNumber ())
                        .setPackages (daoFenteMexItem.getPackages ())
                        .setQuantity (daoFenteMexItem.getQuantity ())
                        .setPrice (daoFenteMexItem.getPrice ())
                        .setPercentageVariation (daoFenteMexItem.getPercentageVariation ())
                        .setVariation (daoFenteMexItem.getVariation ())
                        .setSubtotal (daoFenteMexItem.getSubtotal ())
                        .setSku (daoFenteMexItem.getIdSku () != null ?
                                new SkuImpl ()
                                        .setId (daoFenteMexItem.getIdSku ()) :
                                null)
                        .setDepartment (daoFenteMexItem.getIdDepartment () != null ?
                                (Department) new DepartmentImpl ()
                                        .setId (daoFenteMexItem.getIdDepartment ()) :
                                null)
                        .setTax (daoFenteMexItem.getIdTax () != null ?
                                (Tax) new TaxImpl ()
                                        .setId (daoFenteMexItem.getIdTax ()) :
                                null)
                        .setFenteMexItemOptionValue (null)
                        .setMenu (daoFenteMexItem.getMenu ())
                        .setFenteMexItemCourseSku (null)
                        .setNote (daoFenteMexItem.getNote ())
                        .setPrinted (daoFenteMexItem.getPrinted ())
                        .setPresetVariationId (daoFenteMexItem.getIdPresetVariation ())
                        .setPresetVariation (daoFenteMexItem.getIdPresetVariation () != null ?
                                (PresetVariation) new PresetVariationImpl ()
                                        .setId (daoFenteMexItem.getIdPresetVariation ()) :
                                null)
                        .setUserRistoId (daoFenteMexItem.getIdUserRisto ())
                        .setSalesType (daoFenteMexItem.getSalesType () != null ?
                                SalesType.valueOf (daoFenteMexItem.getSalesType ()
                                        .name ()) :
                                null)
                        .setComposition (daoFenteMexItem.getComposition ())
                        .setClock (daoFenteMexItem.getClock ())
                        .setLastUpdate (daoFenteMexItem.getLastUpdate ())
                        .setLive (daoFenteMexItem.getLive ())
                        .setId (daoFenteMexItem.getId ());
                
                // Items are appended in the order forEach visits them, so the output order follows
                // the input list.
                fenteMexItems
                
                        .add (fenteMexItem);
            });
        
        // The list is sized up front to the input size, so adding every row needs no resizing.
        return fenteMexItems;
    }
    
    /**
     * Builds the query inputs from the caller's arguments and runs a single fetch; nothing is
     * cached between calls.
     */
    public final PagedResult <FenteMexItem> queryFenteMexItems (final SortOrder sortOrder,
            final FenteMexItemFilterImpl fenteMexItemFilter) throws ServiceException {
        
        // The fields fill the query's criteria in the order of its WHERE clause. Only these ten fields reach the query,
        // and any other filter field is ignored.
        final FenteMexItemCriteria fenteMexItemCriteria = new FenteMexItemCriteria ();
        // Each criteria field is set from the filter field on the same line, some under different
        // names, for example uuid to fenteMexId and minId to clockEquals. A null filter throws
        // NullPointerException here, before any query runs.
        fenteMexItemCriteria.ids = fenteMexItemFilter.ids;
        fenteMexItemCriteria.fenteMexId = fenteMexItemFilter.uuid;
        fenteMexItemCriteria.departmentIds = fenteMexItemFilter.fenteMex;
        fenteMexItemCriteria.skuIds = fenteMexItemFilter.idCategory;
        fenteMexItemCriteria.live = fenteMexItemFilter.rowNumber;
        fenteMexItemCriteria.taxIds = fenteMexItemFilter.gainShare;
        fenteMexItemCriteria.clockGreaterThan = fenteMexItemFilter.gainBilling;
        fenteMexItemCriteria.clockGreaterThanOther = fenteMexItemFilter.gainPayment;
        fenteMexItemCriteria.clockAtMost = fenteMexItemFilter.gainDate;
        fenteMexItemCriteria.clockEquals = fenteMexItemFilter.minId;
        
        // With no sort order, fetchItems receives null as its sort argument instead of an empty
        // mapping.
        SortOrder mappedKeys = null;
        
        if (sortOrder != null) {
            
            mappedKeys = new SortOrder ();
            
            // only the known columns are passed on
            for (final String key : sortOrder.keySet ()) {
                
                // Twenty-five names are accepted, and each is passed on unchanged with its value.
                // The keys use data-layer names such as idFenteMex, idSku and idPresetVariation
                // rather than the entity's fenteMexId or skuId, so callers must sort by those
                // names. For example, {idSku: v1, skuId: v2} becomes {idSku: v1}. The names are
                // distinct, so a key matches at most one branch, and an empty sort order gives an
                // empty, non-null mapping.
                if (key.equals ("idFenteMex")) {
                    
                    mappedKeys.put ("idFenteMex",
                            sortOrder.get ("idFenteMex"));
                }
                
                if (key.equals ("idDepartment")) {
                    
                    mappedKeys.put ("idDepartment",
                            sortOrder.get ("idDepartment"));
                }
                
                if (key.equals ("idTax")) {
                    
                    mappedKeys.put ("idTax",
                            sortOrder.get ("idTax"));
                }
                
                if (key.equals ("idCategory")) {
                    
                    mappedKeys.put ("idCategory",
                            sortOrder.get ("idCategory"));
                }
                
                if (key.equals ("idItem")) {
                    
                    mappedKeys.put ("idItem",
                            sortOrder.get ("idItem"));
                }
                
                if (key.equals ("idSalesMode")) {
                    
                    mappedKeys.put ("idSalesMode",
                            sortOrder.get ("idSalesMode"));
                }
                
                if (key.equals ("idSku")) {
                    
                    mappedKeys.put ("idSku",
                            sortOrder.get ("idSku"));
                }
                
                if (key.equals ("rowNumber")) {
                    
                    mappedKeys.put ("rowNumber",
                            sortOrder.get ("rowNumber"));
                }
                
                if (key.equals ("packages")) {
                    
                    mappedKeys.put ("packages",
                            sortOrder.get ("packages"));
                }
                
                if (key.equals ("quantity")) {
                    
                    mappedKeys.put ("quantity",
                            sortOrder.get ("quantity"));
                }
                
                if (key.equals ("price")) {
                    
                    mappedKeys.put ("price",
                            sortOrder.get ("price"));
                }
                
                if (key.equals ("percentageVariation")) {
                    
                    mappedKeys.put ("percentageVariation",
                            sortOrder.get ("percentageVariation"));
                }
                
                if (key.equals ("variation")) {
                    
                    mappedKeys.put ("variation",
                            sortOrder.get ("variation"));
                }
                
                if (key.equals ("subtotal")) {
                    
                    mappedKeys.put ("subtotal",
                            sortOrder.get ("subtotal"));
                }
                
                if (key.equals ("menu")) {
                    
                    mappedKeys.put ("menu",
                            sortOrder.get ("menu"));
                }
                
                if (key.equals ("note")) {
                    
                    mappedKeys.put ("note",
                            sortOrder.get ("note"));
                }
                
                if (key.equals ("printed")) {
                    
                    mappedKeys.put ("printed",
                            sortOrder.get ("printed"));
                }
                
                if (key.equals ("idPresetVariation")) {
                    
                    mappedKeys.put ("idPresetVariation",
                            sortOrder.get ("idPresetVariation"));
                }
                
                if (key.equals ("idUserRisto")) {
                    
                    mappedKeys.put ("idUserRisto",
                            sortOrder.get ("idUserRisto"));
                }
                
                if (key.equals ("salesType")) {
                    
                    mappedKeys.put ("salesType",
                            sortOrder.get ("salesType"));
                }
                
                if (key.equals ("composition")) {
                    
                    mappedKeys.put ("composition",
                            sortOrder.get ("composition"));
                }
                
                if (key.equals ("clock")) {
                    
                    mappedKeys.put ("clock",
                            sortOrder.get ("clock"));
                }
                
                if (key.equals ("lastUpdate")) {
                    
                    mappedKeys.put ("lastUpdate",
                            sortOrder.get ("lastUpdate"));
                }
                
                if (key.equals ("live")) {
                    
                    mappedKeys.put ("live",
                            sortOrder.get ("live"));
                }
                
                if (key.equals ("id")) {
                    
                    mappedKeys.put ("id",
                            sortOrder.get ("id"));
                }
            }
        }
        try {
            // The first fetchItems argument is always null from this method; only the sort keys
            // and criteria come from the caller.
            final QueryResult queryResult =
                    this.service.fetchItems (null,
                            mappedKeys,
                            fenteMexItemCriteria);
            // count must be an Integer and rows must hold DAOFenteMexItem objects. Otherwise a
            // ClassCastException escapes instead of a ServiceException.
            return new PagedResult <> (queryResult.count, toFenteMexItems ((ArrayList) queryResult.records));
        } catch (AppException ex) {
            
            // Only AppException is converted; the caught exception is handed to ServiceException
            // as its constructor argument.
            throw new ServiceException (ex);
        }
    }
}
