/*
 * Turns category records from the data layer into Category entities, adding localized description
 * lists and option bindings when those fields are requested. toEntities first gathers localized
 * descriptions through the CustomPaymentProvider default helper. It then collects distinct
 * category ids, queries the option-binding service and groups the bindings by category id. Each
 * record is copied field by field into a CategoryImpl and given its bindings by id, and a second
 * pass attaches the localized lists by id. The localizer field must be set before toEntities runs,
 * or an empty localized map is used.
 */
package app.items.mapper;

import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.OptionBinding;
import com.torvifen.cassanova.bl.items.entity.impl.CategoryImpl;
import com.torvifen.cassanova.bl.items.entity.impl.OptionBindingFilterImpl;
import com.torvifen.cassanova.dal.items.entity.DAOCategory;
import app.selection.FieldSelection;
import app.db2.CategoryDao;
import app.payment.provider.CustomPaymentProvider;
import app.selection.FieldFilter;
import app.service.ServiceException;
import data.locale.LocalizedStringRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class CategoryLoader extends CategoryQueryBase implements CustomPaymentProvider {

    /**
     * Public and not set by the constructor; while it is null, localized descriptions are skipped
     * and every category gets a null list from the empty map.
     */
    public LocalizedStringRepository localizer;

    @Override
    public final LocalizedStringRepository getLocalizedStringRepository() {
        return localizer;
    }

    /**
     * Only the DAO is assigned here; the caller must set localizer afterwards.
     */
    public CategoryLoader(CategoryDao dao) {
        this.dao = dao;
    }

    @Override
    public final ArrayList toEntities(ArrayList records, FieldSelection fields) throws ServiceException {

        // Localized descriptions load only when a localizer exists and the field is selected; the
        // page size passed is null, and the records are wrapped with discriminator 0.
        Map localized = localizer != null && FieldFilter.isSelected("localizedDescriptions", fields)
                ? CustomPaymentProvider.DefaultImpls.loadLocalizedDescriptionLabels(this, FieldFilter.getSubSelection("localizedDescriptions", fields), null, new SwitchingSupplier(records, 0))
                : new HashMap<>();

        HashMap relatedMap;
        // relatedMap stays null when no option-binding service exists or the field is not
        // selected, so every category then receives null bindings rather than an empty list.
        if ((OptionBindingMapper) service != null && FieldFilter.isSelected("optionBindings", fields)) {
            ArrayList relatedList = new ArrayList<>();

            for (DAOCategory category : (ArrayList<DAOCategory>) records) {
                // Duplicate ids are dropped while first-seen order is kept; for example [a, b, a]
                // becomes [a, b], so each id is requested once.
                if (!relatedList.contains(category.getId())) {
                    relatedList.add(category.getId());
                }
            }

            FieldSelection bindingFields = FieldFilter.getSubSelection("optionBindings", fields);
            OptionBindingFilterImpl relatedFilter = new OptionBindingFilterImpl();
            int fetchIndex = 0;
            relatedMap = new HashMap<String, List<OptionBinding>>();

            // Load option bindings in chunks, grouped by category id
            if (relatedList.size() > 0) {
                Integer fetchSize = null;
                do {
                    // On the first pass fetchSize is set to the full id count, so the do-while
                    // sends all ids in one request; with 5 ids, subList(0, 5) is used, fetchIndex
                    // becomes 5, and 5 < 5 ends the loop.
                    if (fetchSize == null) {
                        fetchSize = relatedList.size();
                    }

                    // The end index is clamped to the list size, so a chunk never runs past the
                    // end.
                    List selectList = relatedList.subList(fetchIndex, fetchSize + fetchIndex > relatedList.size() ? relatedList.size() : fetchIndex + fetchSize);
                    // The same filter object is reused for each chunk, and only its ids are
                    // replaced.
                    relatedFilter.ids = (String[]) selectList.toArray(new String[selectList.size()]);

                    for (OptionBinding binding : (Collection<OptionBinding>) ((OptionBindingMapper) service).findOptionBindings(bindingFields, null, relatedFilter).getRecords()) {
                        // Bindings are grouped by their category id, and a LinkedList is created
                        // on the first binding for an id; a category with no bindings has no entry
                        // and so gets null.
                        List bindings = (List) relatedMap.get(binding.getIdCategory());
                        if (bindings == null) {
                            bindings = new LinkedList<>();
                            relatedMap.put(binding.getIdCategory(), bindings);
                        }
                        bindings.add(binding);
                    }

                    fetchIndex += fetchSize;
                } while (fetchIndex < relatedList.size());
            }
        } else {
            relatedMap = null;
        }


        ArrayList categories = new ArrayList<>(records.size());
        for (DAOCategory record : (ArrayList<DAOCategory>) records) {
            Category category = new CategoryImpl().setDescription(record.getDescription())
                    .setLocal(record.getLocal()).setExternalId(record.getExternalId())
                    .setPosition(record.getPosition()).setRistoEnabled(record.getRistoEnabled())
                    .setInItemList(record.getInItemList()).setEnableForSale(record.getEnableForSale());
            String id = record.getId();
            // The id check guards the map lookup; option value bindings are set to null for every
            // category.
            categories.add((Category) category.setOptionBindings(id != null && relatedMap != null ? (List) relatedMap.get(id) : null)
                    .setOptionValueBindings(null).setEnableForECommerce(record.getEnableForECommerce())
                    .setEnableForMobileCommerce(record.getEnableForMobileCommerce())
                    .setEnableForSelfOrderMenu(record.getEnableForSelfOrderMenu())
                    .setEnableForKiosk(record.getEnableForKiosk()).setImageUrl(record.getImageUrl())
                    .setMobileCommercePosition(record.getMobileCommercePosition())
                    .setLocalizedDescription(record.getLocalizedDescription())
                    .setSalesHidden(record.getSalesHidden()).setClock(record.getClock())
                    .setLastUpdate(record.getLastUpdate()).setLive(record.getLive()).setId(record.getId()));
        }

        ArrayList result = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(categories, 10));
        // A second pass attaches localized descriptions by id, and ids missing from the map get
        // null.
        for (Category category : (ArrayList<Category>) categories) {
            category.setLocalizedDescriptions((List) localized.get(category.getId()));
            result.add(category);
        }

        // The list is copied into a fresh ArrayList before it is returned, so callers do not
        // receive the list built above.
        return new ArrayList(kotlin.collections.CollectionsKt.toMutableList(result));
    }
}
