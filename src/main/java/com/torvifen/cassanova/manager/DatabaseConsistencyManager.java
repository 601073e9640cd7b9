/*
 * Rebuilds three flags from the item lists reached through sales points: visibleInItemList and
 * salable on items, and visibleInItemList on categories. repairConsistency handles each flag the
 * same way: it first clears the flag on every row with a null filter, then sets it on the rows
 * picked by filters built from id arrays. Those arrays come from getItemListIds, whose result
 * getItemIds and getCategoryIds use to narrow item-list bindings. Long id arrays go to the filters
 * in batches of at most 900. All work runs on the caller's SQLiteDatabase, and the static methods
 * keep no state.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import app.criteria.impl.DepartmentCriteria;
import app.criteria.impl.PermissionFilter;
import app.criteria.impl.PreferenceFilter;
import app.criteria.impl.SearchFilter;
import app.criteria.impl.SettingFilter;
import app.criteria.impl.UserFilter;
import app.criteria.impl.ValueFilter;
import filters.ItemFilter;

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

import com.torvifen.cassanova.dal.items.entity.DAOCategory;
import com.torvifen.cassanova.dal.items.entity.DAOItem;
import com.torvifen.cassanova.app.dal.listini.entity.DAOItemList;
import com.torvifen.cassanova.app.dal.listini.entity.DAOItemListSalesPoint;
import com.torvifen.cassanova.app.dal.listini.entity.DAOItemListBinding;
import com.torvifen.cassanova.dal.items.entity.impl.DAOCategoryImpl;
import com.torvifen.cassanova.dal.items.entity.impl.DAOItemImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class DatabaseConsistencyManager {

  @Inject
  public DatabaseConsistencyManager() {

  }

  /**
   * Order matters: each flag is cleared on all rows before being set on the chosen ones, so a row
   * that no longer qualifies ends up false. This method begins no transaction of its own.
   * getItemIds and getCategoryIds are each called twice, and every call reruns the getItemListIds
   * queries.
   */
  public static void repairConsistency(
    SQLiteDatabase database
  ) throws AppException {

      // First pass: visibleInItemList is cleared on every item. criteria0 selects the field
      // updateItem writes, and the batched update below reuses it.
      SqliteItemManager itemManager0 = new SqliteItemManager(database);
      FieldSelection criteria0 = new FieldSelection();
      criteria0.put("visibleInItemList", true);
      DAOItemImpl item0 = new DAOItemImpl();
      item0.visibleInItemList = false;
      itemManager0.updateItem(null, item0, criteria0);
      String[] idItems = getItemIds(database);
      String[] idCategories = getCategoryIds(database);

      // Combines the negated ValueFilter of the item lists' category ids with hidden and active.
      // Only the id column of the matching categories is projected.
      PermissionFilter hiddenCategoryFilter = new PermissionFilter();
      ValueFilter h = new ValueFilter();
      h.values = idCategories;
      h.negated = true;
      hiddenCategoryFilter.ownerFilter = h;
      hiddenCategoryFilter.hidden = true;
      hiddenCategoryFilter.active = true;

      FieldSelection hiddenCategorySelect = new FieldSelection();
      hiddenCategorySelect.put("id", true);
      String[] idHiddenCategories = (String[]) FluentIterable.from((ArrayList) new CategoryDao(database).queryCategories(hiddenCategorySelect, null, hiddenCategoryFilter).records)
              .transform(category -> ((DAOCategory) category).getId()).toArray(String.class);

      DAOItemImpl item1 = new DAOItemImpl();
      item1.visibleInItemList = true;

      PreferenceFilter p2 = new PreferenceFilter();
      ItemFilter f2 = new ItemFilter();
      p2.names = idItems;
      p2.values = idHiddenCategories;
      p2.enabled = true;

      f2.preferences = p2;
      // The copy into a LinkedList is needed because subList(...).clear() below removes each
      // processed batch from the backing list. The fixed-size list from Arrays.asList would throw
      // UnsupportedOperationException on clear.
      List ids = new LinkedList<>(Arrays.asList(idItems));
      int i = 0;
      // update the items in batches of at most 900 ids
      while(i == 0){
          // Example: 2000 ids give batches of 900, 900 and 200, after which ids is empty and the
          // loop ends. With no ids, the loop still runs once with an empty names array.
          List chunk = ids.subList(0, Math.min(900, ids.size()));
          p2.names = (String[]) chunk.toArray(new String[0]);
          f2.preferences = p2;
          itemManager0.updateItem(f2, item1, criteria0);
          chunk.clear();
          if(ids.isEmpty()){
              i = 1;
          }
      }

      // Second pass: salable is cleared on every item, then set again only on items matched by the
      // active category ids and the live departments of active taxes.
      SqliteItemManager itemManager = new SqliteItemManager(database);
      FieldSelection criteria1 = new FieldSelection();
      criteria1.put("salable", true);
      DAOItemImpl item2 = new DAOItemImpl();
      item2.salable = false;
      itemManager.updateItem(null, item2, criteria1);
      TaxReader tr = new TaxReader(database);
      DepartmentQuery dr = new DepartmentQuery(database);
      CategoryDao cr = new CategoryDao(database);

      SettingFilter taxFilter = new SettingFilter(0);
      taxFilter.active = true;
      FieldSelection taxSelect = new FieldSelection();
      taxSelect.put("id", true);
      String[] taxIds = (String[]) FluentIterable.from((ArrayList) tr.query(taxSelect, null, taxFilter).records)
              .transform(tax -> ((com.torvifen.cassanova.dal.items.entity.DAOTax) tax).getId()).toArray(String.class);

      // Departments are kept only if they are live and match the active tax ids collected just
      // above.
      DepartmentCriteria systemDepartmentsFilter = new DepartmentCriteria();
      systemDepartmentsFilter.taxIds = taxIds;
      systemDepartmentsFilter.live = true;

      FieldSelection departmentSelect = new FieldSelection();
      departmentSelect.put("id", true);
      String[] systemDepartmentsIds = (String[]) FluentIterable.from((ArrayList) dr.query(departmentSelect, null, systemDepartmentsFilter).records)
              .transform(department -> ((com.torvifen.cassanova.dal.items.entity.DAODepartment) department).getId()).toArray(String.class);

      PermissionFilter showCategoryFilter = new PermissionFilter();
      showCategoryFilter.active = true;
      FieldSelection showCategorySelect = new FieldSelection();
      showCategorySelect.put("id", true);
      String[] visibleCategoryIds = (String[]) FluentIterable.from((ArrayList) cr.queryCategories(showCategorySelect, null, showCategoryFilter).records)
              .transform(category -> ((DAOCategory) category).getId()).toArray(String.class);

      DAOItemImpl item3 = new DAOItemImpl();
      item3.salable = true;
      ItemFilter f3 = new ItemFilter();
      f3.names = visibleCategoryIds;
      f3.roles = systemDepartmentsIds;
      // f3.names carries the active category ids and f3.roles the department ids. criteria1 again
      // limits the write to salable.
      itemManager.updateItem(f3, item3, criteria1);
      CategoryWriter categoryWriter = new CategoryWriter(database);
      FieldSelection categoryFieldSelection = new FieldSelection();
      categoryFieldSelection.put("visibleInItemList", true);
      DAOCategoryImpl category1 = new DAOCategoryImpl();
      category1.visibleInItemList = false;
      // Third pass: visibleInItemList is cleared on all categories, then set again below on those
      // chosen from the collected ids.
      categoryWriter.update(null, category1, categoryFieldSelection);
      String[] categoriesId = getCategoryIds(database);
      String[] items = getItemIds(database);
      PreferenceFilter p = new PreferenceFilter();
      p.names = items;
      p.enabled = true;
      UserFilter f = new UserFilter();
      f.preferences = p;
      f.deleted = true;
      f.visible = true;
      FieldSelection categoriesForItemSelection = new FieldSelection();
      categoriesForItemSelection.put("idCategory", true);
      ItemRetriever itemRetriever = new ItemRetriever(database);
      // Rows from every batch accumulate here, and only their idCategory column is projected.
      LinkedList itemRows = new LinkedList<>();
      List itemIdList = new LinkedList<>(Arrays.asList(items));
      int i1 = 0;
      // read the categories of the items in batches of at most 900 ids
      while(i1 == 0){
          // Same batching as above: at most 900 ids per fetch, each processed batch is removed,
          // and an empty list still runs one fetch.
          List chunk = itemIdList.subList(0, Math.min(900, itemIdList.size()));
          p.names = (String[]) chunk.toArray(new String[0]);
          f.preferences = p;
          itemRows.addAll((ArrayList) itemRetriever.fetchItems(null, null, categoriesForItemSelection, null, f).records);
          chunk.clear();
          if(itemIdList.isEmpty()){
              i1 = 1;
          }
      }
      ArrayList itemsQueryResult = new ArrayList<>(itemRows);
      itemsQueryResult.size();
      String[] categoryIdsFromItems = (String[]) FluentIterable.from(itemsQueryResult)
              .transform(item -> ((DAOItem) item).getIdCategory()).toArray(String.class);
      DAOCategoryImpl categoryx = new DAOCategoryImpl();
      categoryx.visibleInItemList = true;
      ValueFilter k = new ValueFilter();
      FluentIterable categoryIdCollection = FluentIterable.from(Arrays.asList(categoriesId));
      // Category ids bound directly to item lists come first, then the categories of those lists'
      // items. Duplicates are kept.
      Iterable[] iterables = {categoryIdCollection, Arrays.asList(categoryIdsFromItems)};
      for (int i2 = 0; i2 < 2; i2++) {
          iterables[i2].getClass();
      }
      FluentIterable chained = FluentIterable.concat(iterables);
      Iterable iterable = chained;
      // copy the chained category ids into an immutable list
      ImmutableList visibleIds = ImmutableList.copyOf(iterable);
      k.negated = true;
      PermissionFilter categories2 = new PermissionFilter();
      categories2.ownerFilter = k;
      List visibleIdList = new LinkedList<>(visibleIds);
      int i3 = 0;
      // update the categories in batches of at most 900 ids
      while(i3 == 0){
          // Each batch of up to 900 ids becomes the negated value set of the category filter. An
          // empty list still runs one update with an empty values array.
          List chunk = visibleIdList.subList(0, Math.min(900, visibleIdList.size()));
          k.values = (String[]) chunk.toArray(new String[0]);
          categories2.ownerFilter = k;
          // Only the categories whose ids were collected, and local ones, get categoryx's visibleInItemList true.
          categoryWriter.update(categories2, categoryx, categoryFieldSelection);
          chunk.clear();
          if(visibleIdList.isEmpty()){
              i3 = 1;
          }
      }

  }

  /**
   * Returns the category ids of the bindings of the active item lists, filtered by those list ids
   * with value and active set and projecting only idCategory.
   */
  public static String[] getCategoryIds(SQLiteDatabase databaseContext) throws AppException {
      String[] idItemLists = getItemListIds(databaseContext);
      SearchFilter itemBindingFilter = new SearchFilter(1);
      itemBindingFilter.names = idItemLists;
      itemBindingFilter.value = true;
      itemBindingFilter.active = true;
      FieldSelection categoryProjection = new FieldSelection();
      categoryProjection.put("idCategory", true);
      ArrayList categoryQueryResult = (ArrayList) new ItemListBindingQuery(databaseContext).query(categoryProjection, null, itemBindingFilter).records;
      return (String[]) FluentIterable.from(categoryQueryResult).transform(binding -> ((DAOItemListBinding) binding).getIdCategory()).toArray(String.class);
  }

  /**
   * Works like getCategoryIds but sets extra instead of value and projects idItem, so it returns
   * the item ids of the bindings.
   */
  public static String[] getItemIds(SQLiteDatabase databaseContext) throws AppException {
      String[] idItemLists = getItemListIds(databaseContext);
      SearchFilter itemBindingFilter = new SearchFilter(1);
      itemBindingFilter.names = idItemLists;
      itemBindingFilter.extra = true;
      itemBindingFilter.active = true;
      FieldSelection itemProjection = new FieldSelection();
      itemProjection.put("idItem", true);
      ArrayList itemsQueryResult = (ArrayList) new ItemListBindingQuery(databaseContext).query(itemProjection, null, itemBindingFilter).records;
      return (String[]) FluentIterable.from(itemsQueryResult).transform(binding -> ((DAOItemListBinding) binding).getIdItem()).toArray(String.class);
  }

  /**
   * Two-step lookup: first the list ids of live sales-point links, then only those item lists that
   * are active. The result holds the ids of the item lists themselves.
   */
  public static String[] getItemListIds(SQLiteDatabase databaseContext) throws AppException {
    TypedFilter redirectionFilter = new TypedFilter(1);
    redirectionFilter.live = true;
    FieldSelection redirectionProjection = new FieldSelection();
    redirectionProjection.put("idItemList", true);
    ArrayList redirectionQueryResult = (ArrayList) new ItemListSalesPointRetriever(databaseContext).queryItems(redirectionProjection, null, redirectionFilter).records;
    String[] idPriceList = (String[]) FluentIterable.from(redirectionQueryResult).transform(salesPoint -> ((DAOItemListSalesPoint) salesPoint).getItemListId()).toArray(String.class);
    SettingFilter priceListFilter = new SettingFilter(1);
    priceListFilter.ids = idPriceList;
    priceListFilter.active = true;
    FieldSelection idItemListProjection = new FieldSelection();
    idItemListProjection.put("id", true);
    ArrayList itemListQueryResult = (ArrayList) new ItemListRetriever(databaseContext).queryItems(null, idItemListProjection, null, priceListFilter).records;
    return (String[]) FluentIterable.from(itemListQueryResult).transform(itemList -> ((DAOItemList) itemList).getId()).toArray(String.class);
  }

}
