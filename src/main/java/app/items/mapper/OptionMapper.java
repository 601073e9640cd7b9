/*
 * Maps option database records to OptionImpl entities, copying each stored field. Because
 * getLocalizedStringRepository returns null, no localized texts are ever loaded.
 */
package app.items.mapper;

import app.db2.OptionRetriever;
import com.torvifen.cassanova.bl.items.entity.Option;
import com.torvifen.cassanova.bl.items.entity.impl.OptionImpl;
import com.torvifen.cassanova.dal.items.entity.DAOOption;
import data.locale.LocalizedStringRepository;
import app.payment.provider.CustomPaymentProvider;
import app.selection.FieldSelection;
import kotlin.collections.CollectionsKt;
import java.util.Collection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class OptionMapper extends CategoryQueryBase implements CustomPaymentProvider {
    @Override
    public final LocalizedStringRepository getLocalizedStringRepository() {
        return null;
    }

    /**
     * Every record field is copied, whatever fields selects.
     */
    @Override
    public final ArrayList toEntities(ArrayList records, FieldSelection fields) {
        // Options have no loader, so no localized descriptions are attached.
        Map localizedDescriptions = new HashMap();
        ArrayList options = new ArrayList(records.size());
        Iterator it = records.iterator();
        while (it.hasNext()) {
            DAOOption record = (DAOOption) it.next();
            options.add(new OptionImpl().setDescription(record.getDescription()).setLocal(record.getLocal()).setExternalId(record.getExternalId()).setLocalizedDescription(record.getLocalizedDescription()).setClock(record.getClock()).setLastUpdate(record.getLastUpdate()).setLive(record.getLive()).setId(record.getId()));
        }
        // Lookups in the empty map always return null, so this pass sets each option's localized
        // list to null. The options are then returned in a fresh mutable list.
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
        Iterator it2 = options.iterator();
        while (it2.hasNext()) {
            Option option = (Option) it2.next();
            option.setLocalizedDescriptions((List) localizedDescriptions.get(option.getId()));
            result.add(option);
        }
        return (ArrayList) CollectionsKt.toMutableList((Collection) result);
    }

    /**
     * The page size is kept in service.
     */
    public OptionMapper(OptionRetriever optionRetriever, Integer pageSize) {
        this.dao = optionRetriever;
        this.service = pageSize;
    }
}
