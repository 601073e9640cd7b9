/*
 * Loads SKU option-value rows through SkuOptionValueReader and turns them into SkuOptionValue
 * entities, optionally attaching the full option-value binding for each row. findSkuOptionValues
 * copies the filter, narrows the selection and sort order, queries the reader and passes the rows
 * to toSkuOptionValues. That method collects the distinct binding ids and fetches the bindings
 * from bindingService in batches of batchSize. It then links each entity to its binding, or to a
 * stub carrying only the id when none was loaded. bindingService is set after construction, and
 * while it is null no bindings are fetched.
 */
package app.items.mapper;

import app.db2.SkuOptionValueReader;
import app.dao.AppException;
import app.selection.FieldFilter;
import app.criteria.impl.StatusFilter;

import com.torvifen.cassanova.bl.items.entity.OptionValueBinding;
import com.torvifen.cassanova.bl.items.entity.SkuOptionValue;
import com.torvifen.cassanova.bl.items.entity.impl.OptionValueBindingFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.OptionValueBindingImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SkuOptionValueFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SkuOptionValueImpl;
import com.torvifen.cassanova.dal.items.entity.DAOSkuOptionValue;

import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class SkuOptionValueLoader {
   public final SkuOptionValueReader dao;
   /**
    * Optional and left null by the constructor; while null, every binding is a stub holding only
    * its id.
    */
   public OptionValueBindingMapper bindingService;
   /**
    * Maximum number of ids per binding request; null means a single request with all ids.
    */
   public final Integer batchSize;

   public SkuOptionValueLoader(SkuOptionValueReader dao, Integer batchSize) {
      this.dao = dao;
      this.batchSize = batchSize;
   }

   /**
    * Converts rows one to one, keeping their order.
    */
   public final ArrayList toSkuOptionValues(ArrayList daoEntities, FieldSelection selection) throws ServiceException {
      HashMap bindings = (HashMap)null;
      // Bindings are fetched only when a binding service is present and the caller selected
      // optionValueBinding; otherwise bindings stays null.
      if (this.bindingService != null && FieldFilter.isSelected("optionValueBinding", selection)) {
         ArrayList bindingIds = new ArrayList();
         Iterator iterator = daoEntities.iterator();

         while(iterator.hasNext()) {
            DAOSkuOptionValue entity = (DAOSkuOptionValue)iterator.next();
            // Collects each non-null id once, in first-seen order, so a binding shared by several
            // rows is requested only once.
            if (entity.getIdOptionValueBinding() != null && !bindingIds.contains(entity.getIdOptionValueBinding())) {
               bindingIds.add(entity.getIdOptionValueBinding());
            }
         }

         if (bindingIds.size() > 0) {
            FieldSelection nestedSelection = FieldFilter.subSelection("optionValueBinding", selection);
            OptionValueBindingFilterImpl filter = new OptionValueBindingFilterImpl();
            Integer batchSize = this.batchSize == null ? null : this.batchSize;
            bindings = new HashMap();
            int start = 0;

            // bindings are loaded in batches; without a batch size all ids go in one request
            do {
               // Only the local copy is replaced, so the batchSize field stays null for later
               // calls.
               if (batchSize == null) {
                  batchSize = bindingIds.size();
               }

               // Takes the slice [start, min(start + batchSize, size)). With 5 ids and batchSize 2
               // the slices are 0-2, 2-4 and 4-5, giving three findBindings calls. The same filter
               // object is reused, and its ids are replaced each round.
               filter.ids = (String[])bindingIds.subList(start, start + batchSize > bindingIds.size() ? bindingIds.size() : start + batchSize).toArray(new String[bindingIds.subList(start, start + batchSize > bindingIds.size() ? bindingIds.size() : start + batchSize).size()]);
               HashMap bs = new HashMap();
               // Each batch is queried with the sub-selection under optionValueBinding and no sort
               // order.
               for (OptionValueBinding binding : (Collection<OptionValueBinding>) this.bindingService.findBindings(nestedSelection, null, filter).getRecords()) {
                  bs.put(binding.getId(), binding);
               }
               bindings.putAll(bs);
               start += batchSize;
            } while(start < bindingIds.size());
         }
      }

      ArrayList conts = new ArrayList(daoEntities.size());
      Iterator iterator = daoEntities.iterator();

      while(iterator.hasNext()) {
         DAOSkuOptionValue daoSkuOptionValue = (DAOSkuOptionValue)iterator.next();
         SkuOptionValue skuOptionValue = new SkuOptionValueImpl();
         skuOptionValue.setIdOptionValueBinding(daoSkuOptionValue.getIdOptionValueBinding());
         skuOptionValue.setIdSku(daoSkuOptionValue.getIdSku());
         String idOptionValueBinding = daoSkuOptionValue.getIdOptionValueBinding();
         OptionValueBinding optionValueBinding = null;
         if (idOptionValueBinding != null && bindings != null) {
            optionValueBinding = (OptionValueBinding)bindings.get(idOptionValueBinding);
         }

         // An id with no loaded binding still yields a binding object holding just that id. This
         // happens when fetching was skipped or the service returned nothing for that id. A null
         // id leaves the binding null.
         if (optionValueBinding == null && idOptionValueBinding != null) {
            optionValueBinding = (OptionValueBinding)(new OptionValueBindingImpl()).setId(idOptionValueBinding);
         }

         skuOptionValue.setOptionValueBinding(optionValueBinding);
         skuOptionValue.setClock(daoSkuOptionValue.getClock());
         skuOptionValue.setLastUpdate(daoSkuOptionValue.getLastUpdate());
         skuOptionValue.setLive(daoSkuOptionValue.getLive());
         skuOptionValue.setId(daoSkuOptionValue.getId());
         conts.add(skuOptionValue);
      }

      return conts;
   }

   /**
    * filter must be non-null; selection and sortOrder may be null and reach the reader as null.
    */
   public final PagedResult findSkuOptionValues(FieldSelection selection, SortOrder sortOrder, SkuOptionValueFilterImpl filter) throws ServiceException {
      StatusFilter statusFilter = new StatusFilter();
      statusFilter.ids = filter.ids;
      statusFilter.names = filter.names;
      statusFilter.tags = filter.tags;
      statusFilter.active = filter.active;
      statusFilter.since = filter.since;
      statusFilter.until = filter.until;
      FieldSelection daoSelection = null;
      if (selection != null) {
         daoSelection = new FieldSelection();
         if (FieldFilter.isSelected("idOptionValueBinding", selection)) {
            daoSelection.put("idOptionValueBinding", Boolean.TRUE);
         }

         if (FieldFilter.isSelected("idSku", selection)) {
            daoSelection.put("idSku", Boolean.TRUE);
         }

         // Selecting the nested optionValueBinding also requests the idOptionValueBinding column,
         // because toSkuOptionValues needs that id to look up the binding.
         if (FieldFilter.isSelected("optionValueBinding", selection)) {
            daoSelection.put("idOptionValueBinding", Boolean.TRUE);
         }

         if (FieldFilter.isSelected("clock", selection)) {
            daoSelection.put("clock", Boolean.TRUE);
         }

         if (FieldFilter.isSelected("lastUpdate", selection)) {
            daoSelection.put("lastUpdate", Boolean.TRUE);
         }

         if (FieldFilter.isSelected("live", selection)) {
            daoSelection.put("live", Boolean.TRUE);
         }

         if (FieldFilter.isSelected("id", selection)) {
            daoSelection.put("id", Boolean.TRUE);
         }
      }

      // Only the six listed column names are sortable; optionValueBinding and any other key are
      // dropped.
      SortOrder daoOrder = null;
      if (sortOrder != null) {
         daoOrder = new SortOrder();
         Iterator iterator = sortOrder.keySet().iterator();

         while(iterator.hasNext()) {
            String temp = (String)iterator.next();
            if (temp.equals("idOptionValueBinding")) {
               daoOrder.put("idOptionValueBinding", sortOrder.get("idOptionValueBinding"));
            }

            if (temp.equals("idSku")) {
               daoOrder.put("idSku", sortOrder.get("idSku"));
            }

            if (temp.equals("clock")) {
               daoOrder.put("clock", sortOrder.get("clock"));
            }

            if (temp.equals("lastUpdate")) {
               daoOrder.put("lastUpdate", sortOrder.get("lastUpdate"));
            }

            if (temp.equals("live")) {
               daoOrder.put("live", sortOrder.get("live"));
            }

            if (temp.equals("id")) {
               daoOrder.put("id", sortOrder.get("id"));
            }
         }
      }

      // AppException from the reader becomes ServiceException; the reader is queried before any
      // binding lookup.
      try {
         QueryResult daoResult = this.dao.query(daoSelection, daoOrder, statusFilter);
         PagedResult result = new PagedResult(daoResult.count, this.toSkuOptionValues((ArrayList)daoResult.records, selection));
         return result;
      } catch (AppException e) {
         throw new ServiceException(e);
      }
   }
}
