/*
 * Converts preset variation rows from the data layer into PresetVariation entities for the
 * inherited query logic. mapRecords copies each field and then sets the localized description
 * list, which is always null because the lookup map stays empty.
 */
package app.items.mapper;

import com.torvifen.cassanova.bl.items.entity.PresetVariation;
import com.torvifen.cassanova.bl.items.entity.impl.PresetVariationImpl;
import com.torvifen.cassanova.dal.items.entity.DAOPresetVariation;
import data.locale.LocalizedStringRepository;
import app.payment.provider.CustomPaymentProvider;
import app.selection.FieldSelection;
import kotlin.collections.CollectionsKt;
import java.util.Collection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PresetVariationReader extends PresetVariationQuery implements CustomPaymentProvider {
  /**
   * The parameter type is written with its full package name because this class has the same
   * simple name, PresetVariationReader.
   */
  public PresetVariationReader(app.db2.PresetVariationReader dao) {
    this.dao = dao;
  }

  /**
   * Always returns null, so no localized string repository is available.
   */
  @Override
  public final LocalizedStringRepository getLocalizedStringRepository() {
    return null;
  }

  /**
   * Expects DAOPresetVariation rows and keeps their order. The field selection is ignored, and
   * every mapped field is copied regardless.
   */
  @Override
  public final ArrayList mapRecords(ArrayList records, FieldSelection fieldSelection) {
    // Localized descriptions are not loaded here, so every record gets null
    HashMap<String, List> hashMap = new HashMap<String, List>();
    ArrayList<PresetVariation> result = new ArrayList<PresetVariation>(records.size());
    for (DAOPresetVariation bo : (ArrayList<DAOPresetVariation>) records) {
      PresetVariationImpl entity = new PresetVariationImpl();
      entity.setDescription(bo.getDescription());
      entity.setDescriptionReceipt(bo.getDescriptionReceipt());
      entity.setPercentageVariation(bo.getPercentageVariation());
      entity.setVariation(bo.getVariation());
      entity.setLocalizedDescription(bo.getLocalizedDescription());
      entity.setClock(bo.getClock());
      entity.setLastUpdate(bo.getLastUpdate());
      entity.setLive(bo.getLive());
      entity.setId(bo.getId());
      result.add(entity);
    } 
    // collectionSizeOrDefault gives result's size here; the default of 10 is never used for a
    // Collection.
    ArrayList<PresetVariation> localizedResult = new ArrayList<PresetVariation>(CollectionsKt.collectionSizeOrDefault(result, 10));
    PresetVariation entity;
    // The add happens in the update clause, so each entity is added after its localized
    // descriptions are set.
    for (Iterator iterator = result.iterator(); iterator.hasNext(); localizedResult.add(entity)) {
      entity = (PresetVariation)iterator.next();
      entity.setLocalizedDescriptions(hashMap.get(entity.getId()));
    } 
    // The result is copied into a new mutable list before it is returned.
    return (ArrayList) CollectionsKt.toMutableList((java.util.Collection) localizedResult);
  }
}
