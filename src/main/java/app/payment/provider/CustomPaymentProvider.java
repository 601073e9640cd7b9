package app.payment.provider;

import com.torvifen.cassanova.bl.locale.entity.LocalizedString;
import com.torvifen.cassanova.bl.locale.entity.impl.LocalizedStringFilterImpl;
import data.locale.LocalizedStringRepository;
import app.selection.FieldSelection;
import app.service.ServiceException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * A source of custom payments that may localize their descriptions through a string repository
 * (null when it has none).
 */
public interface CustomPaymentProvider {
    LocalizedStringRepository getLocalizedStringRepository();

    /** The loading the mappers share: their entity ids' localized strings, by the key each entity holds. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /**
         * owners gives (entity id, localized string id) pairs; the strings are fetched in batches of
         * pageSize ids (all at once when null) and returned per entity id.
         */
        public static Map loadLocalizedDescriptionLabels(CustomPaymentProvider provider, Map selection, Integer pageSize, Function0 owners) throws ServiceException {
            List pairs = (List) owners.invoke();
            LinkedHashSet keys = new LinkedHashSet();
            for (Object o : pairs) {
                Object key = ((Pair) o).getSecond();
                if (key != null) {
                    keys.add(key.toString());
                }
            }
            Map byKey = new HashMap();
            List all = new ArrayList(keys);
            int step = pageSize != null && pageSize > 0 ? pageSize : Math.max(all.size(), 1);
            FieldSelection fields = null;
            if (selection != null) {
                fields = new FieldSelection();
                fields.putAll(selection);
                fields.put("id", true);
            }
            for (int from = 0; provider.getLocalizedStringRepository() != null && from < all.size(); from += step) {
                LocalizedStringFilterImpl filter = new LocalizedStringFilterImpl();
                filter.context = all.subList(from, Math.min(from + step, all.size())).toArray(new String[0]);
                for (Iterator it = provider.getLocalizedStringRepository().queryLocalizedStrings(fields, filter).records.iterator(); it.hasNext(); ) {
                    LocalizedString string = (LocalizedString) it.next();
                    List list = (List) byKey.get(string.getId());
                    if (list == null) {
                        list = new ArrayList();
                        byKey.put(string.getId(), list);
                    }
                    list.add(string);
                }
            }
            Map result = new HashMap();
            for (Object o : pairs) {
                Pair pair = (Pair) o;
                Object list = pair.getSecond() != null ? byKey.get(pair.getSecond().toString()) : null;
                result.put(pair.getFirst(), list != null ? list : new ArrayList());
            }
            return result;
        }
    }
}
