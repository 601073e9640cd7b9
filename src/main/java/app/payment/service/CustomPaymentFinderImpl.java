package app.payment.service;

import app.sqlite.CustomPaymentReader;

import com.torvifen.cassanova.bl.payment.entity.CustomPayment;
import com.torvifen.cassanova.bl.payment.entity.impl.CustomPaymentImpl;
import com.torvifen.cassanova.dal.payment.entity.DAOCustomPayment;

import data.locale.LocalizedStringRepository;
import app.payment.provider.CustomPaymentProvider;
import app.selection.FieldSelection;
import com.torvifen.cassanova.bl.payment.entity.CollectableType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

/**
 * Supplies the record-to-entity conversion for CustomPaymentFinder and stores the given reader in
 * the inherited dao field, which the find methods need. It also serves as a CustomPaymentProvider
 * whose getLocalizedStringRepository returns null.
 */
public final class CustomPaymentFinderImpl extends CustomPaymentFinder implements CustomPaymentProvider {
	public CustomPaymentFinderImpl(CustomPaymentReader dao) {
		this.dao = dao;
	}

	@Override
	public final ArrayList toEntities(ArrayList records, FieldSelection selection) {
		Map localizedDescriptions = new HashMap();
		ArrayList entities = new ArrayList(records.size());
		Iterator it = records.iterator();
		while (it.hasNext()) {
			// Every record must be a DAOCustomPayment, or the cast throws ClassCastException;
			// selection is not read, so every field is copied whatever the caller selected.
			DAOCustomPayment ent = (DAOCustomPayment) it.next();
			// collectableType is converted by enum constant name, so a name with no matching
			// CollectableType constant makes valueOf throw IllegalArgumentException; a null stays
			// null.
			entities.add((CustomPayment) new CustomPaymentImpl()
					.setDescription(ent.getDescription())
					.setChangeEnabled(ent.getChangeEnabled())
					.setCollectableType(ent.getCollectableType() != null ? CollectableType.valueOf(ent.getCollectableType().name()) : null)
					.setLocal(ent.getLocal())
					.setExternalId(ent.getExternalId())
					.setPaymentSystem(ent.getPaymentSystem())
					.setPaymentGateway(ent.getPaymentGateway())
					.setLocalizedDescription(ent.getLocalizedDescription())
					.setClock(ent.getClock())
					.setLastUpdate(ent.getLastUpdate())
					.setLive(ent.getLive())
					.setId(ent.getId()));
		}
		// collectionSizeOrDefault gives the size of a Collection, so the capacity equals
		// entities.size() and the default of 10 is not used.
		ArrayList withDescriptions = new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10));
		for (Iterator it2 = entities.iterator(); it2.hasNext(); ) {
			CustomPayment ret = (CustomPayment) it2.next();
			ret.setLocalizedDescriptions((List) localizedDescriptions.get(ret.getId()));
			withDescriptions.add(ret);
		}
		return new ArrayList(CollectionsKt.toMutableList(withDescriptions));
	}

	@Override
	public final LocalizedStringRepository getLocalizedStringRepository() {
		return null;
	}
}
