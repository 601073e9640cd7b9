package app.billing;

import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.storage.StorageHandle;

import app.exceptions.StorageException;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Returns the distinct ATECO codes of all stored taxes in sorted order. Taxes without a code are
 * skipped, and a StorageException from storage propagates to the caller.
 */
public final class AtecoCodeLoader implements Callable {
    @Override
    public final Object call() throws StorageException {
        StorageHandle.getInstance();
        Collection records = StorageHandle.getTaxes().getRecords();
        if (records != null) {
            ArrayList codes = new ArrayList();
            for (Tax tax : (Iterable<Tax>) records) {
                String atecoCode = tax.getAtecoCode();
                if (atecoCode != null) {
                    codes.add(atecoCode);
                }
            }
            List distinctCodes = CollectionsKt.distinct(codes);
            if (distinctCodes != null) {
                List sortedCodes = CollectionsKt.sorted((Iterable) distinctCodes);
                if (sortedCodes != null) {
                    return sortedCodes;
                }
            }
        }
        // When there are no records, or when distinct or sorted yields null,
        // An empty list is returned instead of null.
        return CollectionsKt.emptyList();
    }
}
