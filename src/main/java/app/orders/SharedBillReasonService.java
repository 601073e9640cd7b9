/*
 * Converts shared-bill reason rows into domain entities, and implements the payment-provider
 * interface without a localized string repository. toSharedBillReasons makes one entity per row in
 * input order, then makes a second pass that sets each entity's localized description list from a
 * map keyed by id. It returns a fresh list holding the same entities.
 */
package app.orders;

import app.payment.provider.CustomPaymentProvider;
import data.locale.LocalizedStringRepository;
import kotlin.collections.CollectionsKt;
import app.selection.FieldSelection;

import com.torvifen.cassanova.bl.risto.entity.SharedBillReason;
import com.torvifen.cassanova.bl.risto.entity.impl.SharedBillReasonImpl;
import com.torvifen.cassanova.dal.risto.entity.DAOSharedBillReason;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Turns shared-bill reason rows into entities (R8 had merged its base into a hash digest base, whose
 * members it never used).
 */
public final class SharedBillReasonService implements CustomPaymentProvider
{
    public SharedBillReasonService()
    {
    }

    public final ArrayList<SharedBillReason> toSharedBillReasons(ArrayList<DAOSharedBillReason> daoEntities, FieldSelection selection)
    {
        // No localized descriptions are loaded, so every reason gets none
        HashMap<String,ArrayList> localizedDescriptionsMap = new HashMap<String,ArrayList>();

        ArrayList<SharedBillReason> entities = new ArrayList<SharedBillReason>(daoEntities.size());

        for(DAOSharedBillReason daoEntity : daoEntities)
        {
            SharedBillReason entity = (SharedBillReason) new SharedBillReasonImpl().setDescription(daoEntity.getDescription()).setLocalizedDescription(daoEntity.getLocalizedDescription()).setClock(daoEntity.getClock()).setLastUpdate(daoEntity.getLastUpdate()).setLive(daoEntity.getLive()).setId(daoEntity.getId());

            entities.add(entity);
        }

        // collectionSizeOrDefault returns the list's size here because entities is a Collection;
        // the 10 applies only to iterables that are not collections.
        ArrayList<SharedBillReason> entities2 = new ArrayList<SharedBillReason>(CollectionsKt.collectionSizeOrDefault(entities, 10));

        for(SharedBillReason entity : entities)
        {
            // HashMap.get returns null for an id that has no entry, so each reason's localized
            // descriptions are set to null.
            entity.setLocalizedDescriptions(localizedDescriptionsMap.get(entity.getId()));
            entities2.add(entity);
        }

        // toMutableList copies entities2 and new ArrayList copies it again, so the caller gets a
        // new list holding the same entity objects.
        return new ArrayList(CollectionsKt.toMutableList(entities2));
    }

    @Override
    public final LocalizedStringRepository getLocalizedStringRepository()
    {
        // Returns null on every call, so callers of this provider must handle a missing
        // repository.
        return null;
    }
}
