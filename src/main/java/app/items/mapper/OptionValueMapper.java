/*
 * Maps option value rows from the data layer into OptionValue entities and attaches the Option
 * each row refers to. The dao, batchSize and converter used here are inherited, and mapRecords is
 * an override called by that inherited code. Options are loaded in chunks of ids through
 * converter.findOptions only when the selection includes "option". A second pass sets the
 * localized values list, which is always null here because the lookup map is never filled.
 */
package app.items.mapper;

import app.db2.OptionValueReader;
import app.selection.FieldFilter;
import com.torvifen.cassanova.bl.items.entity.Option;
import com.torvifen.cassanova.bl.items.entity.OptionValue;
import com.torvifen.cassanova.bl.items.entity.impl.OptionFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.OptionImpl;
import com.torvifen.cassanova.bl.items.entity.impl.OptionValueImpl;
import com.torvifen.cassanova.dal.items.entity.DAOOptionValue;
import model.OptionValueType;
import app.payment.provider.CustomPaymentProvider;
import data.locale.LocalizedStringRepository;
import app.service.ServiceException;
import app.selection.FieldSelection;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class OptionValueMapper extends OptionValueQuery implements CustomPaymentProvider {
  /**
   * Sets the inherited reader and the chunk size; a null batchSize means one lookup call for all
   * ids.
   */
  public OptionValueMapper(OptionValueReader dao, Integer batchSize) {
    this.dao = dao;
    this.batchSize = batchSize;
  }

  /**
   * No localized string repository is provided, and this method always returns null.
   */
  @Override
  public final LocalizedStringRepository getLocalizedStringRepository() {
    return null;
  }

  /**
   * Expects records to hold DAOOptionValue rows and returns OptionValue entities in the same
   * order.
   */
  @Override
  public final ArrayList mapRecords(ArrayList records, FieldSelection fieldSelection)
      throws ServiceException {
    Integer chunkSize = this.batchSize;
    // Localized values are not loaded here, so every record gets null
    Map<String, List> localizedValuesByRecordId = new HashMap<String, List>();
    HashMap<String, Option> optionById;
    if (this.converter != null && FieldFilter.includes("option", fieldSelection)) {
      ArrayList<String> ids = new ArrayList<String>();
      for (DAOOptionValue bo : (ArrayList<DAOOptionValue>) records) {
        if (bo.getIdOption() != null) {
          // Each option id is added only once, so an option shared by many values is fetched once.
          if (!ids.contains(bo.getIdOption()))
            ids.add(bo.getIdOption());
        }
      }
      if (ids.size() > 0) {
        FieldSelection optionFieldSelection = FieldFilter.subSelection("option", fieldSelection);
        OptionFilterImpl optionFilter = new OptionFilterImpl();
        int chunkStart = 0;
        // Example: 7 ids with batchSize 3 give three findOptions calls, for slices of sizes 3, 3
        // and 1.
        chunkSize = (this.batchSize != null) ? this.batchSize : ids.size();
        optionById = new HashMap<String, Option>();
        // Load the referenced options in chunks of chunkSize ids
        do {
          List<String> subL = ids.subList(chunkStart, (chunkStart + chunkSize.intValue()) > ids.size() ? ids.size() : (chunkStart + chunkSize.intValue()));
          String[] chunkIds = subL.toArray(new String[subL.size()]);
          optionFilter.ids = chunkIds;
          // Each chunk's records are keyed by option id and merged into optionById; if the same id
          // appears more than once, the later record wins.
          HashMap<String, Option> chunkOptionById = new HashMap<String, Option>();
          for (Option option : (Collection<Option>) this.converter.findOptions(optionFieldSelection, null,
                optionFilter).getRecords()) {
            chunkOptionById.put(option.getId(), option);
          }
          optionById.putAll(chunkOptionById);
          chunkStart += chunkSize.intValue();
        } while (chunkStart < ids.size());
      } else {
        optionById = null;
      }
    } else {
      optionById = null;
    }
    ArrayList<OptionValue> result = new ArrayList<OptionValue>(records.size());
    for (DAOOptionValue bo : (ArrayList<DAOOptionValue>) records) {
      OptionValueImpl entity = new OptionValueImpl();
      entity.setIdOption(bo.getIdOption());
      entity.setValue(bo.getValue());
      entity.setLocal(bo.getLocal());
      // The enum is converted by constant name; a name with no matching OptionValueType constant
      // makes valueOf throw IllegalArgumentException.
      entity.setValueType((bo.getValueType() != null) ? OptionValueType.valueOf(bo.getValueType().name()) : null);
      entity.setPosition(bo.getPosition());
      Option option = null;
      if (bo.getIdOption() != null)
        if (optionById != null)
          option = optionById.get(bo.getIdOption());
      // If the option is missing, an id-only OptionImpl stub takes its place.
      if (option == null && bo.getIdOption() != null) {
        option = (Option) new OptionImpl().setId(bo.getIdOption());
      }
      entity.setOption(option);
      entity.setExternalId(bo.getExternalId());
      entity.setLocalizedValue(bo.getLocalizedValue());
      entity.setClock(bo.getClock());
      entity.setLastUpdate(bo.getLastUpdate());
      entity.setLive(bo.getLive());
      entity.setId(bo.getId());
      result.add((OptionValue)entity);
    } 
    // Because result is a Collection, collectionSizeOrDefault returns its actual size; the 10
    // applies only to non-collection iterables.
    ArrayList<OptionValue> localizedResult = new ArrayList<OptionValue>(CollectionsKt.collectionSizeOrDefault(result, 10));
    OptionValue entity;
    // The entity is added in the loop's update clause, after the body has set its localized
    // values.
    for (Iterator iterator = result.iterator(); iterator.hasNext(); localizedResult.add(entity)) {
      entity = (OptionValue)iterator.next();
      entity.setLocalizedValues(localizedValuesByRecordId.get(entity.getId()));
    } 
    // toMutableList copies the list into a new mutable list, which is returned as an ArrayList.
    return (ArrayList) CollectionsKt.toMutableList((java.util.Collection) localizedResult);
  }
}
