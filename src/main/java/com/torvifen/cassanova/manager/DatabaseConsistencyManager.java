package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import app.checks.ArgumentChecks;

import app.collect.ChainedIterable;
import app.collect.EmptySeq;
import app.collect.FluentCollection;
import app.collect.ImmutableSeq;
import app.collect.ImmutableSeqList;
import app.collect.SingletonSeq;

import app.criteria.impl.DepartmentCriteria;
import app.criteria.impl.PermissionFilter;
import app.criteria.impl.PreferenceFilter;
import app.criteria.impl.SearchFilter;
import app.criteria.impl.SettingFilter;
import app.criteria.impl.UserFilter;
import app.criteria.impl.ValueFilter;

import app.dao.AppException;

import app.db2.CategoryDao;
import app.db2.CategoryWriter;
import app.db2.DepartmentQuery;
import app.db2.ItemRetriever;
import app.db2.SqliteItemManager;
import app.db2.TaxReader;

import app.dal.sqlite2.ItemListBindingQuery;
import app.dal.sqlite2.ItemListRetriever;
import app.dal.sqlite2.ItemListSalesPointRetriever;

import app.selection.FieldSelection;

import query.TypedFilter;

import com.torvifen.cassanova.dal.items.entity.Category;
import com.torvifen.cassanova.dal.items.entity.Item;
import com.torvifen.cassanova.dal.items.entity.ItemList;
import com.torvifen.cassanova.dal.items.entity.ItemListSalesPoint;
import com.torvifen.cassanova.dal.items.entity.ItemsItemlistBinding;
import com.torvifen.cassanova.dal.items.entity.impl.DAOCategoryImpl;
import com.torvifen.cassanova.dal.items.entity.impl.DAOItemImpl;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedSet;

import javax.inject.Inject;

/**
 * Recomputes the item flags onWebSale and webSaleActivated and the category flag
 * visibleInItemList. The inputs are the enabled item lists linked to sales points.
 */
public class DatabaseConsistencyManager {

  @Inject
  public DatabaseConsistencyManager() {

  }

  /**
   * Each flag is first reset with a null filter and then set again for the matching rows. The
   * reset must come first, or it would overwrite the selected rows. Later id lookups run after the
   * earlier updates, so the step order matters.
   */
  public static void repairConsistency(
    SQLiteDatabase database
  ) throws AppException {

      SqliteItemManager itemManager0 = new SqliteItemManager(database);
      FieldSelection criteria0 = new FieldSelection();
      criteria0.put("visibleInItemList", true);
      DAOItemImpl item0 = new DAOItemImpl();
      item0.onWebSale = false;
      // Reset with a null filter; the batched update below then applies item1's values to the
      // chosen ids.
      itemManager0.updateItem(null, item0, criteria0);
      String[] idItems = getItemIds(database);
      String[] idCategories = getCategoryIds(database);

      // Keeps only the listed categories that are also visible and enabled.
      PermissionFilter hiddenCategoryFilter = new PermissionFilter();
      ValueFilter h = new ValueFilter();
      h.values = idCategories;
      h.enabled = true;
      hiddenCategoryFilter.idFilter = h;
      hiddenCategoryFilter.visible = true;
      hiddenCategoryFilter.enabled = true;

      FieldSelection hiddenCategorySelect = new FieldSelection();
      hiddenCategorySelect.put("id", true);
      String[] idHiddenCategories = (String[]) FluentCollection.from((ArrayList) new CategoryDao(database).query(hiddenCategorySelect, null, hiddenCategoryFilter).rows)
              .transform(category -> ((Category) category).getId()).toArray();

      DAOItemImpl item1 = new DAOItemImpl();
      item1.onWebSale = true;

      PreferenceFilter p2 = new PreferenceFilter();
      UserFilter f2 = new UserFilter();
      p2.itemIds = idItems;
      p2.categoryIds = idHiddenCategories;
      p2.enabled = true;

      f2.itemFilter = p2;
      List ids = new LinkedList<>(Arrays.asList(idItems));
      int i = 0;
      // update the items in batches of at most 900 ids
      while(i == 0){
          List chunk = ids.subList(0, Math.min(900, ids.size()));
          p2.itemIds = (String[]) chunk.toArray(new String[0]);
          f2.itemFilter = p2;
          itemManager0.updateItem(f2, item1, criteria0);
          chunk.clear();
          if(ids.isEmpty()){
              i = 1;
          }
      }

      SqliteItemManager itemManager = new SqliteItemManager(database);
      FieldSelection criteria1 = new FieldSelection();
      criteria1.put("salable", true);
      DAOItemImpl item2 = new DAOItemImpl();
      item2.webSaleActivated = false;
      // Second reset: item2's webSaleActivated false is written with a null filter before it is
      // enabled on matching items.
      itemManager.updateItem(null, item2, criteria1);
      TaxReader tr = new TaxReader(database);
      DepartmentQuery dr = new DepartmentQuery(database);
      CategoryDao cr = new CategoryDao(database);

      // The chain runs from enabled taxes, to enabled departments using them, to items in those
      // departments and in enabled categories.
      SettingFilter taxFilter = new SettingFilter(0);
      taxFilter.enabled = true;
      FieldSelection taxSelect = new FieldSelection();
      taxSelect.put("id", true);
      String[] taxIds = (String[]) FluentCollection.from((ArrayList) tr.query(taxSelect, null, taxFilter).rows)
              .transform(tax -> ((app.dao.kotlin.settings.Tax) tax).getId()).toArray();

      DepartmentCriteria systemDepartmentsFilter = new DepartmentCriteria();
      systemDepartmentsFilter.taxIds = taxIds;
      systemDepartmentsFilter.enabled = true;

      FieldSelection departmentSelect = new FieldSelection();
      taxSelect.put("id", true);
      String[] systemDepartmentsIds = (String[]) FluentCollection.from((ArrayList) dr.query(departmentSelect, null, systemDepartmentsFilter).rows)
              .transform(department -> ((app.dao.kotlin.settings.Department) department).getId()).toArray();

      PermissionFilter showCategoryFilter = new PermissionFilter();
      showCategoryFilter.enabled = true;
      FieldSelection showCategorySelect = new FieldSelection();
      showCategorySelect.put("id", true);
      String[] visibleCategoryIds = (String[]) FluentCollection.from((ArrayList) cr.query(showCategorySelect, null, showCategoryFilter).rows)
              .transform(category -> ((Category) category).getId()).toArray();

      DAOItemImpl item3 = new DAOItemImpl();
      item3.webSaleActivated = true;
      UserFilter f3 = new UserFilter();
      f3.categoryIds = visibleCategoryIds;
      f3.departmentIds = systemDepartmentsIds;
      // f3 restricts the update by both the category ids and the department ids.
      itemManager.updateItem(f3, item3, criteria1);
      CategoryWriter categoryWriter = new CategoryWriter(database);
      FieldSelection categoryFieldSelection = new FieldSelection();
      categoryFieldSelection.put("visibleInItemList", true);
      DAOCategoryImpl category1 = new DAOCategoryImpl();
      category1.visibleInItemList = false;
      // Every category is hidden first; the final update shows the collected ones again.
      categoryWriter.update(null, category1, categoryFieldSelection);
      String[] categoriesId = getCategoryIds(database);
      String[] items = getItemIds(database);
      PreferenceFilter p = new PreferenceFilter();
      p.itemIds = items;
      p.enabled = true;
      UserFilter f = new UserFilter();
      f.itemFilter = p;
      f.enabled = true;
      f.visible = true;
      FieldSelection categoriesForItemSelection = new FieldSelection();
      categoriesForItemSelection.put("idCategory", true);
      ItemRetriever itemRetriever = new ItemRetriever(database);
      LinkedList itemRows = new LinkedList<>();
      List itemIdList = new LinkedList<>(Arrays.asList(items));
      int i1 = 0;
      // read the categories of the items in batches of at most 900 ids
      while(i1 == 0){
          List chunk = itemIdList.subList(0, Math.min(900, itemIdList.size()));
          p.itemIds = (String[]) chunk.toArray(new String[0]);
          f.itemFilter = p;
          itemRows.addAll((ArrayList) itemRetriever.query(null, null, categoriesForItemSelection, null, f).rows);
          chunk.clear();
          if(itemIdList.isEmpty()){
              i1 = 1;
          }
      }
      ArrayList itemsQueryResult = new ArrayList<>(itemRows);
      itemsQueryResult.size();
      // There is one category id per item row, so duplicates are possible.
      String[] categoryIdsFromItems = (String[]) FluentCollection.from(itemsQueryResult)
              .transform(item -> ((Item) item).getIdCategory()).toArray();
      DAOCategoryImpl categoryx = new DAOCategoryImpl();
      categoryx.visibleInItemList = true;
      ValueFilter k = new ValueFilter();
      FluentCollection categoryIdCollection = FluentCollection.from(Arrays.asList(categoriesId));
      // Item-list category ids come first, then the categories of listed items; duplicates are
      // kept.
      Iterable[] iterables = {(Iterable) categoryIdCollection.delegate.orElse(categoryIdCollection), Arrays.asList(categoryIdsFromItems)};
      for (int i2 = 0; i2 < 2; i2++) {
          // getClass() dereferences each iterable, so a null one fails with NullPointerException
          // before chaining.
          iterables[i2].getClass();
      }
      FluentCollection chained = new ChainedIterable(iterables);
      Iterable iterable = (Iterable) chained.delegate.orElse(chained);
      int characteristics = ImmutableSeqList.characteristics;
      // copy the chained category ids into an immutable list
      ImmutableSeq visibleIds;
      // Copies the chained ids into an immutable sequence. A non-view ImmutableSeqList is reused,
      // and other collections are copied via toArray. For a plain iterable, 0 elements give EMPTY,
      // 1 gives a SingletonSeq, and more go through a builder starting at capacity 4.
      if (iterable instanceof Collection) {
          Collection collection = (Collection) iterable;
          Object[] elements;
          if (collection instanceof ImmutableSeqList && !(collection instanceof SortedSet)) {
              visibleIds = (ImmutableSeqList) collection;
              if (visibleIds.isView()) {
                  elements = collection.toArray();
                  visibleIds = ImmutableSeqList.fromArray(elements.length, elements);
              }
          } else {
              elements = collection.toArray();
              visibleIds = ImmutableSeqList.fromArray(elements.length, elements);
          }
      } else {
          Iterator iterator = iterable.iterator();
          if (!iterator.hasNext()) {
              visibleIds = EmptySeq.EMPTY;
          } else {
              Object first = iterator.next();
              ImmutableSeqList copy;
              if (!iterator.hasNext()) {
                  copy = new SingletonSeq<>(first);
                  visibleIds = copy;
              } else {
                  ImmutableSeqList.Builder builder = new ImmutableSeqList.Builder<>();
                  ArgumentChecks.checkNonNegative(4, "initialCapacity");
                  builder.contents = new Object[4];
                  builder.size = 0;
                  builder.add(first);
                  while (iterator.hasNext()) {
                      builder.add(iterator.next());
                  }
                  int size = builder.size;
                  if (size == 0) {
                      visibleIds = EmptySeq.EMPTY;
                  } else if (size == 1) {
                      Object only = builder.contents[0];
                      // A lone element must be non-null.
                      Objects.requireNonNull(only);
                      visibleIds = new SingletonSeq<>(only);
                  } else {
                      copy = ImmutableSeqList.fromArray(size, builder.contents);
                      builder.size = copy.size();
                      builder.built = true;
                      visibleIds = copy;
                  }
              }
          }
      }
      k.values = (String[]) visibleIds.toArray(new String[0]);
      k.enabled = true;
      PermissionFilter categories2 = new PermissionFilter();
      categories2.idFilter = k;
      // Only the categories whose ids were collected get categoryx's visibleInItemList true.
      categoryWriter.update(categories2, categoryx, categoryFieldSelection);

  }

  /**
   * Returns the category ids from enabled bindings that have a category and belong to the active
   * item lists. The item-list ids are passed in one piece, without batching.
   */
  public static String[] getCategoryIds(SQLiteDatabase databaseContext) throws AppException {
      String[] idItemLists = getItemListIds(databaseContext);
      SearchFilter itemBindingFilter = new SearchFilter(1);
      itemBindingFilter.itemListIds = idItemLists;
      itemBindingFilter.hasCategory = true;
      itemBindingFilter.enabled = true;
      FieldSelection categoryProjection = new FieldSelection();
      categoryProjection.put("idCategory", true);
      ArrayList categoryQueryResult = (ArrayList) new ItemListBindingQuery(databaseContext).query(categoryProjection, null, itemBindingFilter).rows;
      return (String[]) FluentCollection.from(categoryQueryResult).transform(binding -> ((ItemsItemlistBinding) binding).getIdCategory()).toArray();
  }

  /**
   * Same as getCategoryIds, but for bindings that have an item.
   */
  public static String[] getItemIds(SQLiteDatabase databaseContext) throws AppException {
      String[] idItemLists = getItemListIds(databaseContext);
      SearchFilter itemBindingFilter = new SearchFilter(1);
      itemBindingFilter.itemListIds = idItemLists;
      itemBindingFilter.hasItem = true;
      itemBindingFilter.enabled = true;
      FieldSelection itemProjection = new FieldSelection();
      itemProjection.put("idItem", true);
      ArrayList itemsQueryResult = (ArrayList) new ItemListBindingQuery(databaseContext).query(itemProjection, null, itemBindingFilter).rows;
      return (String[]) FluentCollection.from(itemsQueryResult).transform(binding -> ((ItemsItemlistBinding) binding).getIdItem()).toArray();
  }

  /**
   * Works in two steps: it reads the item-list ids from enabled sales-point links, then keeps only
   * the item lists that are themselves enabled.
   */
  public static String[] getItemListIds(SQLiteDatabase databaseContext) throws AppException {
    TypedFilter redirectionFilter = new TypedFilter(1);
    redirectionFilter.enabled = true;
    FieldSelection redirectionProjection = new FieldSelection();
    redirectionProjection.put("idItemList", true);
    ArrayList redirectionQueryResult = (ArrayList) new ItemListSalesPointRetriever(databaseContext).query(redirectionProjection, null, redirectionFilter).rows;
    String[] idPriceList = (String[]) FluentCollection.from(redirectionQueryResult).transform(salesPoint -> ((ItemListSalesPoint) salesPoint).getIdItemList()).toArray();
    SettingFilter priceListFilter = new SettingFilter(1);
    priceListFilter.ids = idPriceList;
    priceListFilter.enabled = true;
    FieldSelection idItemListProjection = new FieldSelection();
    idItemListProjection.put("id", true);
    ArrayList itemListQueryResult = (ArrayList) new ItemListRetriever(databaseContext).query(null, idItemListProjection, null, priceListFilter).rows;
    return (String[]) FluentCollection.from(itemListQueryResult).transform(itemList -> ((ItemList) itemList).getId()).toArray();
  }

}
