/*
 * Loads bill item course SKU option value records and enriches each with its option value.
 * fetchOptionValues maps the caller's filter and field selection onto one reader query, then
 * passes the raw records to attachOptionValues, which collects their distinct option value ids,
 * fetches those values in batches from the optional mapper and builds the result entities. When
 * the mapper is unset or the option value field is not selected, each entity gets at most an
 * id-only option value.
 */
package app.menu.load;

import app.items.mapper.OptionValueMapper;

import app.selection.FieldFilter;

import app.course.db.BillItemCourseSkuOptionValueReader;

import app.dao.AppException;

import com.torvifen.cassanova.bl.items.entity.OptionValue;
import com.torvifen.cassanova.bl.items.entity.impl.OptionValueFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.OptionValueImpl;
import com.torvifen.cassanova.bl.menu.entity.BillItemCourseSkuOptionValue;
import com.torvifen.cassanova.bl.menu.entity.ItemOptionValue;
import com.torvifen.cassanova.bl.menu.entity.impl.BillItemCourseSkuOptionValueFilterImpl;
import com.torvifen.cassanova.bl.menu.entity.impl.BillItemCourseSkuOptionValueImpl;
import com.torvifen.cassanova.dal.menu.entity.DAOBillItemCourseSkuOptionValue;

import paging.PagedResult;

import app.service.ServiceException;

import app.result.QueryResult;

import app.selection.FieldSelection;

import zalladex.StringArrayFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OptionValueLoader {

	/**
	 * Optional; while it is null, no option values are fetched.
	 */
	public OptionValueMapper optionValueService;

	public final BillItemCourseSkuOptionValueReader billItemService;

	/**
	 * Maximum number of ids per fetchById call; null means a single call for all ids.
	 */
	public final Integer batchSize;

	public OptionValueLoader(BillItemCourseSkuOptionValueReader billItemService, Integer batchSize) {
		this.billItemService = billItemService;
		this.batchSize = batchSize;
	}

	public final ArrayList attachOptionValues(ArrayList billItemRecords, FieldSelection fieldSelection) throws ServiceException {
		HashMap optionValueMap = null;
		if (optionValueService != null && FieldFilter.contains("optionValue", fieldSelection)) {
			ArrayList<String> ids = new ArrayList<String>();
			// Collects distinct non-null ids in first-seen order, e.g. records with ids a, null,
			// b, a give [a, b].
			for (DAOBillItemCourseSkuOptionValue billItem :(ArrayList<DAOBillItemCourseSkuOptionValue>)billItemRecords) {
				if (billItem.getIdOptionValue()!=null && !ids.contains(billItem.getIdOptionValue())) {
					ids.add(billItem.getIdOptionValue());
				}
			}
			if (ids.size()>0) {
				// The fetched values are selected with the selection nested under optionValue.
				FieldSelection _fieldSelection = FieldFilter.nested("optionValue", fieldSelection);
				OptionValueFilterImpl _filter = new OptionValueFilterImpl();
				Integer pageIndex = 0;
				// Without a batch size all ids are loaded in a single request
				Integer batchSize = this.batchSize==null?ids.size():this.batchSize;
				optionValueMap = new HashMap();
				// Walks the ids in windows of batchSize: with 5 ids and batchSize 2 the windows
				// are [0,2), [2,4) and [4,5), then pageIndex reaches 6 and the loop ends. One
				// filter object is reused with its id array replaced each pass, and every batch's
				// results are merged into one map.
				do {
					List<String> page = ids.subList(pageIndex, pageIndex + batchSize > ids.size() ? ids.size() : pageIndex + batchSize);
					_filter.id = page.toArray(new String[page.size()]);
					optionValueMap.putAll(optionValueService.fetchById(_fieldSelection, _filter));
				} while ((pageIndex += batchSize) < ids.size());
			}
		}
		// One output entity per input record, in the same order, including records with no option
		// value id, whose option value stays null.
		ArrayList<BillItemCourseSkuOptionValue> result = new ArrayList<BillItemCourseSkuOptionValue>(billItemRecords.size());
		for (DAOBillItemCourseSkuOptionValue billItem : (ArrayList<DAOBillItemCourseSkuOptionValue>)billItemRecords) {
			ItemOptionValue billItemValue = new BillItemCourseSkuOptionValueImpl()
					.setIdBillItemCourseSku(billItem.getIdBillItemCourseSku()).setIdOptionValue(billItem.getIdOptionValue());
			OptionValue optionValue = null;
			String idOptionValue = billItem.getIdOptionValue();
			// The map is null when nothing was fetched, so the lookup is skipped.
			if (idOptionValue!=null && optionValueMap!=null) {
				optionValue = (OptionValue)optionValueMap.get(idOptionValue);
			}
			// Unloaded option values are represented by their id only
			if (optionValue == null && idOptionValue != null) {
				optionValue = (OptionValue) new OptionValueImpl().setId(idOptionValue);
			}
			// Price and id are copied from the record whatever the selection asked for.
			result.add((BillItemCourseSkuOptionValue) billItemValue.setOptionValue(optionValue).setPrice(billItem.getPrice()).setId(billItem.getId()));
		}
		return result;
	}

	public final PagedResult fetchOptionValues(FieldSelection fieldSelection, BillItemCourseSkuOptionValueFilterImpl filter) throws ServiceException {
		// Only ids, tableIds and openerUserIds are carried into the reader filter.
		StringArrayFilter _filter = new StringArrayFilter();
		_filter.ids = filter.ids;
		_filter.tableIds = filter.tableIds;
		_filter.openerUserIds = filter.openerUserIds;

		// A null selection stays null; otherwise only the recognised columns are kept.
		FieldSelection _fieldSelection = null;
		if (fieldSelection != null) {
			_fieldSelection = new FieldSelection();
			if (FieldFilter.contains("idBillItemCourseSku", fieldSelection)) {
				_fieldSelection.put("idBillItemCourseSku", true);
			}
			if (FieldFilter.contains("idOptionValue", fieldSelection)) {
				_fieldSelection.put("idOptionValue", true);
			}
			// The option value itself is resolved later from its id
			if (FieldFilter.contains("optionValue", fieldSelection)) {
				_fieldSelection.put("idOptionValue", true);
			}
			if (FieldFilter.contains("price", fieldSelection)) {
				_fieldSelection.put("price", true);
			}
			if (FieldFilter.contains("id", fieldSelection)) {
				_fieldSelection.put("id", true);
			}
		}

		try {
			// No sort order is sent, and attachOptionValues receives the caller's selection so its
			// optionValue check sees the original request rather than the column list.
			QueryResult queryResult = billItemService.query(_fieldSelection, null, _filter);
			return new PagedResult<BillItemCourseSkuOptionValue>(queryResult.count, attachOptionValues((ArrayList) queryResult.records, fieldSelection));
		} catch (AppException appException) {
			// Reader failures reach callers only as ServiceException.
			throw new ServiceException(appException);
		}

	}

}
