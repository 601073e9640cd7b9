/*
 * Turns order-item database rows into order-item entities and fills in each item's related
 * objects. The objects are SKU, sales mode, menu course, order tag, option values and the menu
 * entries that point back to the item. findOrderItems translates an entity filter and field
 * selection into a database query and hands the rows to toOrderItems. toOrderItems fetches each
 * requested relation in one lookup per relation, keyed by id, and assembles the entities.
 * findOrderItems then links menu entries to their parent menu item when both are in the same
 * result. Relation lookups run only when the matching service field is set and the field is
 * selected.
 */
package app.orders;

import app.filter.Constraints2;
import app.filter.Projection;
import app.dao.AppException;
import app.database2.OrderItemQuery;
import app.selection.FieldSelection;
import app.items.mapper.SalesModeService;
import app.items.mapper.SkuLoader;
import app.menu.load.CourseMapper;
import paging.PagedResult;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.service.ServiceException;
import app.model.VariationType;

import com.torvifen.cassanova.bl.items.entity.SalesMode;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.items.entity.impl.SalesModeFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SalesModeImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SkuFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SkuImpl;
import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.managment.entity.impl.UserImpl;
import com.torvifen.cassanova.bl.menu.entity.Course;
import com.torvifen.cassanova.bl.menu.entity.impl.CourseFilterImpl;
import com.torvifen.cassanova.bl.menu.entity.impl.CourseImpl;
import com.torvifen.cassanova.bl.risto.entity.OrderItem;
import com.torvifen.cassanova.bl.risto.entity.OrderItemOptionValue;
import com.torvifen.cassanova.bl.risto.entity.OrderItemOptionValueFilter;
import com.torvifen.cassanova.bl.risto.entity.OrderTag;
import com.torvifen.cassanova.bl.risto.entity.impl.OrderItemFilterImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.OrderItemImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.OrderItemOptionValueFilterImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.OrderTagFilterImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.OrderTagImpl;
import com.torvifen.cassanova.dal.risto.entity.DAOOrderItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Each public service field is optional. When one is null, or its field is not selected, the
 * matching relation is not fetched and the entity gets an id-only stub or a null list instead.
 */
public final class OrderItemLoader {

	public SkuLoader skuService;

	public SalesModeService salesModeService;

	/**
	 * Fixed at construction and used here only by findOrderItems to run the order-item query.
	 */
	public final OrderItemQuery orderItemDao;

	public OrderItemLoader(OrderItemQuery orderItemDao)
	{
		this.orderItemDao = orderItemDao;
	}

	public CourseMapper menuCourseService;

	public OrderTagService orderTagService;

	public OrderItemOptionValueMapper orderItemOptionValueService;

	/**
	 * A loader of the same type, used by toOrderItems to fetch the order items whose
	 * idMenuOrderItem equals the ids of the items being converted.
	 */
	public OrderItemLoader menuOrderItemService;
	
	/**
	 * Each element of records must be a DAOOrderItem, or the casts throw ClassCastException. The
	 * output keeps the input order and size, one OrderItemImpl per row. Any ServiceException from
	 * a relation lookup aborts the whole conversion.
	 */
	public final ArrayList toOrderItems(ArrayList records, FieldSelection fieldSelection) throws ServiceException
	{
		
		// Stays null when SKUs are not requested or no row has an idSku, and the assembly loop
		// then falls back to stubs.
		HashMap mapSkus = null;
		
		if (skuService != null && FieldFilter.isSelected("sku", fieldSelection) )
		{
			ArrayList<String> ids = new ArrayList();
			for (Object item : records)
			{
				// Collects distinct non-null SKU ids in first-seen order. For example, idSku
				// values A, B, A, null give [A, B].
				if (((DAOOrderItem) item).getIdSku() != null && !ids.contains( ((DAOOrderItem) item).getIdSku()))
					ids.add(((DAOOrderItem) item).getIdSku());
			}
			
			if (ids.size() > 0)
			{
				FieldSelection fieldSelectionSku = FieldFilter.subSelection("sku", fieldSelection);
				SkuFilterImpl filter = new SkuFilterImpl();
				
				mapSkus = new HashMap();
				
				Integer offset = 0;
				
				Integer limit = null;
				
				do
				{
				// limit is set to the full id count on the first pass, so the do-while makes
				// exactly one call. For ids [A, B], subList(0, 2) covers both, offset becomes 2
				// and the loop ends.
				if ( limit == null )
					limit = ids.size();
				// The end index is clamped to the list size so the last batch never runs past the
				// end. toArray then copies the slice into the filter's id array.
				List subOrderItems = (List) ids.subList( offset, offset + limit > ids.size() ? ids.size() : offset + limit );
				
				filter.id = (String[])subOrderItems.toArray(new String[subOrderItems.size()]);
				
				Map map = skuService.skusById(fieldSelectionSku, filter);
				
				// The returned map is expected to be keyed by SKU id, because the assembly loop
				// looks SKUs up by item.getIdSku().
				mapSkus.putAll(map);
				
				offset += limit;
					
				}
				while(offset < ids.size());
				
			}
		}
		
		HashMap mapSalesModes = null;
		
		// Same one-batch, id-keyed lookup as for SKUs, here for sales modes.
		if (salesModeService != null && FieldFilter.isSelected("salesMode", fieldSelection) )
		{
			ArrayList<String> ids = new ArrayList();
			for (Object item : records)
			{
				if (((DAOOrderItem) item).getIdSalesMode() != null && !ids.contains( ((DAOOrderItem) item).getIdSalesMode()))
					ids.add(((DAOOrderItem) item).getIdSalesMode());
			}
			
			if (ids.size() > 0)
			{
				FieldSelection fieldSelectionSalesMode = FieldFilter.subSelection("salesMode", fieldSelection);
				SalesModeFilterImpl filter = new SalesModeFilterImpl();
				
				mapSalesModes = new HashMap();
				
				Integer offset = 0;
				
				Integer limit = null;
				
				do
				{
				if ( limit == null )
					limit = ids.size();
				List subOrderItems = (List) ids.subList( offset, offset + limit > ids.size() ? ids.size() : offset + limit );
				
				filter.id = (String[])subOrderItems.toArray(new String[subOrderItems.size()]);
				
				Map map = salesModeService.findSalesModesById(fieldSelectionSalesMode, filter);
				
				mapSalesModes.putAll(map);
				
				offset += limit;
					
				}
				while(offset < ids.size());
				
			}
		}
		
		
		HashMap mapMenuCourses = null;
		// Same lookup pattern for menu courses, except that this filter takes its ids through the
		// ids field.
		if (menuCourseService != null && FieldFilter.isSelected("menuCourse", fieldSelection) )
		{
			ArrayList<String> ids = new ArrayList();
			for (Object item : records)
			{
				if (((DAOOrderItem) item).getIdMenuCourse() != null && !ids.contains( ((DAOOrderItem) item).getIdMenuCourse()))
					ids.add(((DAOOrderItem) item).getIdMenuCourse());
			}
			
			if (ids.size() > 0)
			{
				FieldSelection fieldSelectionMenuCourse = FieldFilter.subSelection("menuCourse", fieldSelection);
				
				CourseFilterImpl filter = new CourseFilterImpl();
				
				mapMenuCourses = new HashMap();
				
				Integer offset = 0;
				
				Integer limit = null;
				
				do
				{
				if ( limit == null )
					limit = ids.size();
				List subOrderItems = (List) ids.subList( offset, offset + limit > ids.size() ? ids.size() : offset + limit );
				
				filter.ids = (String[])subOrderItems.toArray(new String[subOrderItems.size()]);
				
				Map map = menuCourseService.fetchCourseMap(fieldSelectionMenuCourse, filter);
				
				mapMenuCourses.putAll(map);
				
				offset += limit;
					
				}
				while(offset < ids.size());
				
			}
		}
		
		HashMap mapOrderTags = null;
		
		
		if (orderTagService != null && FieldFilter.isSelected("orderTag", fieldSelection) )
		{
		
			ArrayList<String> ids = new ArrayList();
			for (Object item : records)
			{
				if (((DAOOrderItem) item).getIdOrderTag() != null && !ids.contains( ((DAOOrderItem) item).getIdOrderTag()))
					ids.add(((DAOOrderItem) item).getIdOrderTag());
			}
			
			if (ids.size() > 0)
			{
			
				FieldSelection fieldSelectionOrderTag = FieldFilter.subSelection("orderTag", fieldSelection);
				
				OrderTagFilterImpl filter = new OrderTagFilterImpl();
				
				mapOrderTags = new HashMap();
				
				Integer offset = 0;
				
				Integer limit = null;
				
				do
				{
				if ( limit == null )
					limit = ids.size();
				List subOrderItems = (List) ids.subList( offset, offset + limit > ids.size() ? ids.size() : offset + limit );
				
				filter.setId( (String[])subOrderItems.toArray(new String[subOrderItems.size()]) );
				
				HashMap map = new HashMap();
				// The tag service returns a paged result rather than a map, so the tags are
				// re-keyed by their own id to match the getIdOrderTag lookup below.
				for (OrderTag tag : (Collection<OrderTag>) orderTagService.search(fieldSelectionOrderTag, filter).getRecords())
				{
					map.put(tag.getId(), tag);
				}
				
				mapOrderTags.putAll(map);
				
				offset += limit;
					
				}
				while(offset < ids.size());
			
			}

		}
		
		HashMap mapOrderItemOptionValues = null;
		
		// Option values are looked up by the ids of the items themselves, not by a foreign key on
		// the item.
		if (orderItemOptionValueService != null && FieldFilter.isSelected("orderItemOptionValues", fieldSelection) )
		{
			ArrayList<String> ids = new ArrayList();
			
			for (Object item : records)
			{
				// There is no null check here, unlike the relation blocks above, so a row with a
				// null id adds null to the batch.
				if (!ids.contains( ((DAOOrderItem) item).getId()))
					ids.add(((DAOOrderItem) item).getId());
			}
			
			FieldSelection fieldSelectionOrderItemOptionValue = FieldFilter.subSelection("orderItemOptionValues", fieldSelection);
			
			// Only setIdOrderItem is called on this filter, so the other getters copied into
			// filterCriteria return whatever the filter holds by default.
			OrderItemOptionValueFilter filter = new OrderItemOptionValueFilterImpl();
			
			Integer offset = 0;
			
			Integer limit = null;
			
			mapOrderItemOptionValues = new HashMap();
			
			if (ids.size() > 0)
			{
				do
				{
				if ( limit == null )
					limit = ids.size();
				List<String> subOrderItems = ids.subList( offset, offset + limit > ids.size() ? ids.size() : offset + limit );
				
				filter.setIdOrderItem( subOrderItems.toArray(new String[subOrderItems.size()]) );
				
				Projection filterCriteria = new Projection(0);
				filterCriteria.ids = filter.getId();
				// The batch's order-item ids travel to the query in the names slot of the
				// Projection.
				filterCriteria.names = filter.getIdOrderItem();
				filterCriteria.tags = filter.getIdOptionValue();
				filterCriteria.minDate = filter.getClock();
				filterCriteria.maxDate = filter.getClockFrom();
				filterCriteria.minCount = filter.getClockTo();
				filterCriteria.maxCount = filter.getValraTec();
				filterCriteria.deleted = filter.getLive();
				
				// Map the requested entity fields onto the DAO columns
				FieldSelection fieldSelectionDAO = (fieldSelectionOrderItemOptionValue != null) ? new FieldSelection() : null;
				if ( fieldSelectionOrderItemOptionValue != null )
				{
					// Values are grouped by their owning item, so idOrderItem is always loaded.
					fieldSelectionDAO.put("idOrderItem", Boolean.TRUE);
					
					if (FieldFilter.isSelected("percentagePrice", fieldSelectionOrderItemOptionValue))
					{
						fieldSelectionDAO.put("percentagePrice", Boolean.TRUE);
					}
					
					if (FieldFilter.isSelected("idOptionValue", fieldSelectionOrderItemOptionValue))
					{
						fieldSelectionDAO.put("idOptionValue", Boolean.TRUE);
					}
					
					if (FieldFilter.isSelected("optionValue", fieldSelectionOrderItemOptionValue))
					{
						// The optionValue relation is resolved from idOptionValue, so selecting it
						// loads that column.
						fieldSelectionDAO.put("idOptionValue", Boolean.TRUE);
					}
					
					if (FieldFilter.isSelected("price", fieldSelectionOrderItemOptionValue))
					{
						fieldSelectionDAO.put("price", Boolean.TRUE);
					}
					
					if (FieldFilter.isSelected("clock", fieldSelectionOrderItemOptionValue))
					{
						fieldSelectionDAO.put("clock", Boolean.TRUE);
					}
					
					if (FieldFilter.isSelected("lastUpdate", fieldSelectionOrderItemOptionValue))
					{
						fieldSelectionDAO.put("lastUpdate", Boolean.TRUE);
					}
					
					if (FieldFilter.isSelected("live", fieldSelectionOrderItemOptionValue))
					{
						fieldSelectionDAO.put("live", Boolean.TRUE);
					}
					
					if (FieldFilter.isSelected("id", fieldSelectionOrderItemOptionValue))
					{
						fieldSelectionDAO.put("id", Boolean.TRUE);
					}
				}
				
				PagedResult optionValues;
				try
				{
					// This queries the mapper's DAO directly instead of going through a search
					// method. The DAO's AppException is wrapped in a ServiceException, and the
					// rows are converted with the sub-selection so nested fields follow the
					// caller's selection.
					QueryResult queryResult = orderItemOptionValueService.optionValueDao.queryPage(fieldSelectionDAO, null, filterCriteria);
					optionValues = new PagedResult(queryResult.count, orderItemOptionValueService.toOrderItemOptionValues((ArrayList) queryResult.records, fieldSelectionOrderItemOptionValue));
				}
				catch(AppException ex)
				{
					throw new ServiceException(ex);
				}
				
				Collection<OrderItemOptionValue> map = (Collection<OrderItemOptionValue>) optionValues.getRecords();
				
				for (Iterator iterator = map.iterator(); iterator.hasNext(); )
				{
					OrderItemOptionValue t = (OrderItemOptionValue) iterator.next();
					// Groups the values by owning item. For example, values v1 and v2 with
					// idOrderItem X and v3 with Y give X→[v1, v2] and Y→[v3]. An item with no
					// values gets no entry, so its list is null.
					List list = (List)mapOrderItemOptionValues.get(t.getIdOrderItem());
					if (list == null)
					{
						list = new LinkedList();
						mapOrderItemOptionValues.put(t.getIdOrderItem(), list);
					}
					
					list.add(t);
				}
				
				offset += limit;
					
				}
				while(offset < ids.size());
			}
		}
		
		HashMap mapMenuEntry = null;
		
		// Menu entries are the order items whose idMenuOrderItem equals one of these items' ids.
		// They are loaded through menuOrderItemService.findOrderItems, which can recurse into this
		// same conversion.
		if( menuOrderItemService != null && FieldFilter.isSelected("menuEntriesOrderItems", fieldSelection) )
		{
		
			ArrayList<String> ids = new ArrayList();
			
			for (Object item : records)
			{
				if (!ids.contains( ((DAOOrderItem) item).getId()))
					ids.add(((DAOOrderItem) item).getId());
			}
			
			FieldSelection fieldSelectionMenuEntryOrderItem = FieldFilter.subSelection("menuEntriesOrderItems", fieldSelection);
			
			OrderItemFilterImpl filter = new OrderItemFilterImpl();
			
			Integer offset = 0;
			
			Integer limit = null;
			
			mapMenuEntry = new HashMap();
			
			
			if (ids.size() > 0)
			{
				do
				{
				if ( limit == null )
					limit = ids.size();
				List<String> subOrderItems = ids.subList( offset, offset + limit > ids.size() ? ids.size() : offset + limit );
				
				// The filter's idMenuOrderItem becomes the extra criterion in findOrderItems. That
				// method also forces the idMenuOrderItem column so the grouping below can read it.
				filter.setIdMenuOrderItem( subOrderItems.toArray(new String[subOrderItems.size()]) );
				
				Collection<OrderItem> map = (Collection<OrderItem>)menuOrderItemService.findOrderItems(fieldSelectionMenuEntryOrderItem, filter).getRecords();
				
				for (Iterator iterator = map.iterator(); iterator.hasNext(); )
				{
					OrderItem t = (OrderItem) iterator.next();
					// Each entry is filed under its parent's id, so the assembly loop can fetch a
					// parent's list by item.getId().
					List list = (List)mapMenuEntry.get(t.getIdMenuOrderItem());
					if (list == null)
					{
						list = new LinkedList();
						mapMenuEntry.put(t.getIdMenuOrderItem(), list);
					}
					
					list.add(t);
				}
				
				offset += limit;
					
				}
				while(offset < ids.size());
			}
			
		}
		
		// Pre-sized to the input, so the result holds one entity per input row in the same order.
		ArrayList loadedRecords = new ArrayList(records.size());
		
		for ( Iterator i = records.iterator(); i.hasNext(); )
		{
			DAOOrderItem item = (DAOOrderItem) i.next();
			
			// Related entities that were not loaded are replaced by stubs carrying only their id
			Sku sku = item.getIdSku() != null && mapSkus != null ? (Sku) mapSkus.get(item.getIdSku()) : null;
			if (sku == null && item.getIdSku() != null)
				sku = (Sku) new SkuImpl().setId(item.getIdSku());
			
			SalesMode salesMode = item.getIdSalesMode() != null && mapSalesModes != null ? (SalesMode) mapSalesModes.get(item.getIdSalesMode()) : null;
			if (salesMode == null && item.getIdSalesMode() != null)
				salesMode = (SalesMode) new SalesModeImpl().setId(item.getIdSalesMode());
			
			Course menuCourse = item.getIdMenuCourse() != null && mapMenuCourses != null ? (Course) mapMenuCourses.get(item.getIdMenuCourse()) : null;
			if (menuCourse == null && item.getIdMenuCourse() != null)
				menuCourse = (Course) new CourseImpl().setId(item.getIdMenuCourse());
			
			OrderTag orderTag = item.getIdOrderTag() != null && mapOrderTags != null ? (OrderTag) mapOrderTags.get(item.getIdOrderTag()) : null;
			if (orderTag == null && item.getIdOrderTag() != null)
				orderTag = new OrderTagImpl().setId(item.getIdOrderTag());
			
			// The user is always an id-only stub, since no user lookup is done. Option values and
			// menu entries come from Map.get, so they are null when not requested or when nothing
			// matched. variationType is converted between enum types by constant name, and valueOf
			// throws IllegalArgumentException if the name is missing in the target enum.
			loadedRecords.add( new OrderItemImpl()
									.setIdOrder(item.getIdOrder())
									.setUpdated(item.getUpdated())
									.setQuantity(item.getQuantity())
									.setCourse(item.getCourse())
									.setPrice(item.getPrice())
									.setOrderItemOptionValues(item.getId() != null && mapOrderItemOptionValues != null ? (List)mapOrderItemOptionValues.get(item.getId()) : null)
									.setRowNumber(item.getRowNumber())
									.setIdSku(item.getIdSku())
									.setSku(sku)
									.setNote(item.getNote())
									.setPaidQuantity(item.getPaidQuantity())
									.setSalesMode(salesMode)
									.setIdSalesMode(item.getIdSalesMode())
									.setIdUser(item.getIdUser())
									.setUser(item.getIdUser() != null ? (User) new UserImpl().setId (item.getIdUser()) : null)
									.setMenu(item.getMenu())
									.setIdMenuOrderItem(item.getIdMenuOrderItem())
									.setIdMenuCourse(item.getIdMenuCourse())
									.setMenuCourse(menuCourse)
									.setMultiplier(item.getMultiplier())
									.setMenuNumber(item.getMenuNumber())
									.setMenuEntriesOrderItems(item.getId() != null && mapMenuEntry != null ? (List)mapMenuEntry.get(item.getId()) : null)
									.setWeight(item.getWeight())
									.setComposition(item.getComposition())
									.setComponentPrice(item.getComponentPrice())
									.setIdOrderTag(item.getIdOrderTag())
									.setOrderTag(orderTag)
									.setVariation(item.getVariation())
									.setPercentageVariation(item.getPercentageVariation())
									.setVariationType(item.getVariationType() != null ? VariationType.valueOf(item.getVariationType().name()) : null)
									.setIdPresetVariation(item.getIdPresetVariation())
									.setClock(item.getClock())
									.setLastUpdate(item.getLastUpdate())
									.setLive(item.getLive())
									.setId(item.getId())
								);
		}
		
		return loadedRecords;
		
	}
	
	
	/**
	 * Query fields are derived from the entity selection, rows are converted with toOrderItems,
	 * and then menu entries are linked to their parents. The returned count is the DAO's count,
	 * while the records are the converted entities.
	 */
	public final PagedResult findOrderItems(FieldSelection fieldSelection, OrderItemFilterImpl filter) throws ServiceException
	{
		
		PagedResult result;
		// Copies the filter's criteria into the database constraint slots one-for-one. For
		// example, the order id goes into lower and the SKU id into upper.
		Constraints2 filterCriteria = new Constraints2(false);
		filterCriteria.keys = filter.getId();
		filterCriteria.lower = filter.getIdOrder();
		filterCriteria.upper = filter.getIdSku();
		filterCriteria.extra = filter.getIdMenuOrderItem();
		filterCriteria.fromTs = filter.getClock();
		filterCriteria.toTs = filter.getClockFrom();
		filterCriteria.sinceTs = filter.getClockTo();
		filterCriteria.untilTs = filter.getValraTec();
		filterCriteria.enabled = filter.getLive();
		
		// With a null selection, null is passed to the DAO and to toOrderItems. FieldFilter then
		// decides what a null selection means for the relation lookups.
		FieldSelection fieldSelectionDAO = (fieldSelection != null) ? new FieldSelection() : null;
		if ( fieldSelection != null )
		{
			if (FieldFilter.isSelected("idOrder", fieldSelection))
			{
				fieldSelectionDAO.put("idOrder", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("updated", fieldSelection))
			{
				fieldSelectionDAO.put("updated", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("quantity", fieldSelection))
			{
				fieldSelectionDAO.put("quantity", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("course", fieldSelection))
			{
				fieldSelectionDAO.put("course", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("price", fieldSelection))
			{
				fieldSelectionDAO.put("price", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("rowNumber", fieldSelection))
			{
				fieldSelectionDAO.put("rowNumber", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("idSku", fieldSelection))
			{
				fieldSelectionDAO.put("idSku", Boolean.TRUE);
			}
			
			// A related entity is resolved from its id column, so selecting sku, salesMode, user,
			// menuCourse or orderTag loads the matching id* column.
			if (FieldFilter.isSelected("sku", fieldSelection))
			{
				fieldSelectionDAO.put("idSku", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("note", fieldSelection))
			{
				fieldSelectionDAO.put("note", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("paidQuantity", fieldSelection))
			{
				fieldSelectionDAO.put("paidQuantity", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("salesMode", fieldSelection))
			{
				fieldSelectionDAO.put("idSalesMode", Boolean.TRUE);
			}
			
			
			if (FieldFilter.isSelected("idSalesMode", fieldSelection))
			{
				fieldSelectionDAO.put("idSalesMode", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("idUser", fieldSelection))
			{
				fieldSelectionDAO.put("idUser", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("user", fieldSelection))
			{
				fieldSelectionDAO.put("idUser", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("menu", fieldSelection))
			{
				fieldSelectionDAO.put("menu", Boolean.TRUE);
			}
			
			// When filtering by parent menu item, idMenuOrderItem is loaded even if it is not
			// selected, because toOrderItems groups menu entries by it.
			if (FieldFilter.isSelected("idMenuOrderItem", fieldSelection) || filter.getIdMenuOrderItem() != null)
			{
				fieldSelectionDAO.put("idMenuOrderItem", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("idMenuCourse", fieldSelection))
			{
				fieldSelectionDAO.put("idMenuCourse", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("menuCourse", fieldSelection))
			{
				fieldSelectionDAO.put("idMenuCourse", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("multiplier", fieldSelection))
			{
				fieldSelectionDAO.put("multiplier", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("menuNumber", fieldSelection))
			{
				fieldSelectionDAO.put("menuNumber", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("weight", fieldSelection))
			{
				fieldSelectionDAO.put("weight", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("composition", fieldSelection))
			{
				fieldSelectionDAO.put("composition", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("componentPrice", fieldSelection))
			{
				fieldSelectionDAO.put("componentPrice", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("idOrderTag", fieldSelection))
			{
				fieldSelectionDAO.put("idOrderTag", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("orderTag", fieldSelection))
			{
				fieldSelectionDAO.put("idOrderTag", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("variation", fieldSelection))
			{
				fieldSelectionDAO.put("variation", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("percentageVariation", fieldSelection))
			{
				fieldSelectionDAO.put("percentageVariation", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("variationType", fieldSelection))
			{
				fieldSelectionDAO.put("variationType", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("idPresetVariation", fieldSelection))
			{
				fieldSelectionDAO.put("idPresetVariation", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("clock", fieldSelection))
			{
				fieldSelectionDAO.put("clock", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("lastUpdate", fieldSelection))
			{
				fieldSelectionDAO.put("lastUpdate", Boolean.TRUE);
			}
			
			if (FieldFilter.isSelected("live", fieldSelection))
			{
				fieldSelectionDAO.put("live", Boolean.TRUE);
			}
			
			// Option values and menu entries are keyed by the item's own id, so id is loaded
			// whenever either is selected.
			if (FieldFilter.isSelected("id", fieldSelection) || FieldFilter.isSelected("orderItemOptionValues", fieldSelection) || FieldFilter.isSelected("menuEntriesOrderItems", fieldSelection))
			{
				fieldSelectionDAO.put("id", Boolean.TRUE);
			}
			
		}
		
		try
		{
			QueryResult queryResult = orderItemDao.queryOrderItems(fieldSelectionDAO, null, filterCriteria);
			// A DAO failure surfaces as a ServiceException wrapping the AppException.
			// ServiceExceptions from the relation lookups inside toOrderItems pass through
			// unchanged.
			result = new PagedResult(queryResult.count, toOrderItems((ArrayList) queryResult.records, fieldSelection));
		}
		catch(AppException ex)
		{
			throw new ServiceException(ex);
		}
		
		// Link each menu entry to the menu order item it belongs to
		if ( result.getRecords() != null)
		{
			// Each item that has an idMenuOrderItem is checked against the page for its parent.
			// Linking happens only when the parent is in the same result. For example, an entry
			// with idMenuOrderItem M gets the record whose id is M, and otherwise menuOrderItem is
			// left unset. The search is a nested scan over the result, so the cost grows with the
			// square of the page size.
			for ( Iterator listIt = result.getRecords().iterator(); listIt.hasNext(); )
			{
				OrderItem os =(OrderItem)  listIt.next();
				
				if (os.getIdMenuOrderItem() != null)
				{
				
					for ( Iterator listIt2 = result.getRecords().iterator(); listIt2.hasNext(); )
					{
						
						OrderItem os2 =(OrderItem)  listIt2.next();
						
						// The equals is called on the child's idMenuOrderItem, which was checked
						// non-null above, so a parent candidate with a null id just fails to
						// match.
						if (os.getIdMenuOrderItem().equals(os2.getId()))
						{
							os.setMenuOrderItem(os2);
							
							break;
						
						}
					}
				}
			}
		}
		return result;
	
	}
}
