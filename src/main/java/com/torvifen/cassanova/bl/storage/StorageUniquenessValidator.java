package com.torvifen.cassanova.bl.storage;

import app.util.DatabaseHelpers;
import app.util.ListHashing;

import android.database.sqlite.SQLiteDatabase;

import app.items.mapper.AbstractItemQuery;
import app.items.mapper.ItemListMapper;
import app.items.mapper.SkuLoader;

import com.torvifen.cassanova.app.dal.listini.entity.DAOItemList;
import com.torvifen.cassanova.app.dal.listini.entity.DAOItemListBinding;
import com.torvifen.cassanova.app.dal.listini.entity.DAOItemListSalesPoint;
import com.torvifen.cassanova.app.dal.listini.entity.impl.DAOItemListBindingImpl;
import com.torvifen.cassanova.app.dal.listini.entity.impl.DAOItemListImpl;
import com.torvifen.cassanova.app.dal.listini.entity.impl.DAOItemListSalesPointImpl;
import com.torvifen.cassanova.app.dal.supplier.entity.DAOCost;
import com.torvifen.cassanova.app.dal.supplier.entity.DAOItemSupplier;
import com.torvifen.cassanova.app.dal.supplier.entity.DAOSkuSupplierCode;
import com.torvifen.cassanova.app.dal.supplier.entity.DAOSupplier;
import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering;
import com.torvifen.cassanova.bl.documents.entity.DocumentNumberingFilter;
import com.torvifen.cassanova.bl.documents.entity.DocumentNumberingPeriod;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingFilterImpl;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingPeriodFilterImpl;
import com.torvifen.cassanova.bl.items.entity.PresetVariation;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.bl.items.entity.impl.SkuFilterImpl;
import com.torvifen.cassanova.bl.payment.entity.CustomPayment;
import com.torvifen.cassanova.bl.payment.entity.impl.CustomPaymentFilterImpl;
import com.torvifen.cassanova.bl.util.entity.StorageResponse;
import com.torvifen.cassanova.bl.util.entity.impl.StorageResponseImpl;
import com.torvifen.cassanova.dal.barcodescanner.entity.DAOBarcode;
import com.torvifen.cassanova.dal.barcodescanner.entity.impl.DAOBarcodeImpl;
import com.torvifen.cassanova.dal.customer.entity.DAOCustomer;
import com.torvifen.cassanova.dal.customer.entity.impl.DAOCustomerImpl;
import com.torvifen.cassanova.dal.items.entity.DAOCategory;
import com.torvifen.cassanova.dal.items.entity.DAODepartment;
import com.torvifen.cassanova.dal.items.entity.DAOItem;
import com.torvifen.cassanova.dal.items.entity.DAOOption;
import com.torvifen.cassanova.dal.items.entity.DAOOptionBinding;
import com.torvifen.cassanova.dal.items.entity.DAOOptionValue;
import com.torvifen.cassanova.dal.items.entity.DAOOptionValueBinding;
import com.torvifen.cassanova.dal.items.entity.DAOPrice;
import com.torvifen.cassanova.dal.items.entity.DAOSkuOptionValue;
import com.torvifen.cassanova.dal.items.entity.DAOStockConfig;
import com.torvifen.cassanova.dal.items.entity.DAOTax;
import com.torvifen.cassanova.dal.items.entity.impl.DAOCategoryImpl;
import com.torvifen.cassanova.dal.items.entity.impl.DAODepartmentImpl;
import com.torvifen.cassanova.dal.items.entity.impl.DAOItemImpl;
import com.torvifen.cassanova.dal.items.entity.impl.DAOOptionBindingImpl;
import com.torvifen.cassanova.dal.items.entity.impl.DAOOptionImpl;
import com.torvifen.cassanova.dal.items.entity.impl.DAOOptionValueBindingImpl;
import com.torvifen.cassanova.dal.items.entity.impl.DAOOptionValueImpl;
import com.torvifen.cassanova.dal.items.entity.impl.DAOPriceImpl;
import com.torvifen.cassanova.dal.items.entity.impl.DAOSkuImpl;
import com.torvifen.cassanova.dal.items.entity.impl.DAOSkuOptionValueImpl;
import com.torvifen.cassanova.dal.managment.entity.DAOUser;
import com.torvifen.cassanova.dal.managment.entity.impl.DAOUserImpl;
import com.torvifen.cassanova.dal.menu.entity.DAOCourseChoice;
import com.torvifen.cassanova.dal.organization.entity.DAOOrganization;
import com.torvifen.cassanova.dal.organization.entity.impl.DAOOrganizationImpl;
import com.torvifen.cassanova.dal.permission.entity.DAOPermission;
import com.torvifen.cassanova.dal.permission.entity.DAORoleLog;
import com.torvifen.cassanova.dal.position.entity.DAOPosition;
import com.torvifen.cassanova.dal.postazioni.entity.DAOWorkstationBinding;
import com.torvifen.cassanova.dal.postazioni.entity.impl.DAOWorkstationBindingImpl;
import com.torvifen.cassanova.dal.printer.entity.DAODepartmentPrinterMap;
import com.torvifen.cassanova.dal.printer.entity.impl.DAODepartmentPrinterMapImpl;
import com.torvifen.cassanova.dal.schedaprodotto.entity.DAOItemConnection;
import com.torvifen.cassanova.dal.schedaprodotto.entity.DAOItemTag;
import com.torvifen.cassanova.dal.schedaprodotto.entity.DAOTag;
import com.torvifen.cassanova.manager.CustomPaymentManager;

import app.database.sqlite.CostReader;
import app.database.sqlite.ItemSupplierRetriever;
import app.database.sqlite.SkuSupplierCodeRetriever;
import app.database.sqlite.SqliteSupplierRetriever;

import app.db2.CategoryDao;
import app.db2.DepartmentQuery;
import app.db2.ItemRetriever;
import app.db2.OptionBindingDao2;
import app.db2.OptionRetriever;
import app.db2.OptionValueBindingQuery;
import app.db2.OptionValueReader;
import app.db2.PriceDao;
import app.db2.SkuOptionValueReader;
import app.db2.SkuRetriever;
import app.db2.StockConfigQuery;
import app.db2.TaxReader;

import app.user.cursor.UserSqliteReader;
import userfilter.UserFilter;
import app.position.cursor.PositionSqliteDao;

import app.db.role.PermissionReader;
import app.db.role.RoleLogReader;

import app.criteria.impl.AccountFilter;
import app.criteria.impl.DepartmentCriteria;
import app.criteria.impl.GroupFilter;
import filters.PriceCriteria;
import app.criteria.impl.PermissionFilter;
import app.criteria.impl.RoleFilter;
import app.criteria.impl.ScopeFilter;
import app.criteria.impl.SettingFilter;
import app.criteria.impl.StatusFilter;
import app.criteria.impl.TagFilter;

import query.SearchFilter;
import query.TypedFilter;

import app.filter.Constraints2;
import app.filter2.ItemConnectionFilter;
import app.filter2.OptionFilter;
import app.filter2.ValueFilter;
import app.model.imagefilter.ImageFilter2;
import zalladex.ZallaDexData;
import app.db.filter.BillFilter2;
import sqlite.organization.OrganizationSqliteRetriever;
import app.db.printer.DepartmentPrinterMapSelector;
import app.dal.sqlite.ItemConnectionDao;
import app.dal.sqlite.ItemTagRetriever;
import app.dal.sqlite.TagRetriever;
import app.course.db.CourseChoiceReader;
import app.db.customer.CustomerSqliteReader;
import app.query.filter.CriteriaFilter;
import app.db.numbering.DocumentNumberingPeriodReader;
import app.db.numbering.DocumentNumberingRetriever;
import app.documents.numbering.DocumentNumberingPeriodSearcher;
import app.documents.numbering.DocumentNumberingService;
import app.dal.sqlite2.ItemListBindingQuery;
import app.dal.sqlite2.ItemListRetriever;
import app.dal.sqlite2.ItemListSalesPointRetriever;
import app.barcode.sqlite.BarcodeRetriever;
import app.filter.BarcodeSelection;
import app.database.BindingReader;
import veldano.VeldaNo;
import app.filter.CostFilter;
import app.queryparams.SkuSupplierCodeQueryParams;
import app.queryparams.SupplierQueryParams;

import app.dao.AppException;
import app.service.ServiceException;
import app.result.QueryResult;
import paging.PagedResult;
import errors.ErrorCode;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Class that performs all the constraint checks necessary to check that the entity can be persisted with correctness.
 */
final public class StorageUniquenessValidator {

	//region RoleLog	
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkRoleLogUnique(DAORoleLog entity, SQLiteDatabase database) throws AppException {
		
		// Role logs that are not live pass without a query.
		if(!entity.getLive())
			return new StorageResponseImpl().setResult(true);
		
		RoleLogReader retriever = new RoleLogReader(database);
		
		SearchFilter filter = new SearchFilter();				
		
		// idRole takes precedence over defaultRole. When idRole is set, matches must have a null
		// default role. When only the default role is set, matches must have a null idRole. With
		// both null, neither id condition is set and only the log narrows the query.
		if(entity.getIdRole()!=null ){
			filter.models = new String[] {entity.getIdRole()};
			filter.live = true;
		}else if (entity.getDefaultRole()!=null) {
			filter.codes = new String[] {entity.getDefaultRole()};
			filter.active = true;
		}
		
		// The log value is always part of the key, whichever role branch applied.
		filter.names = new String[] {entity.getLog()};
			
		QueryResult result = retriever.query(null, null, filter);			
		Integer totalCount = result.count;
		
		// All checks below share this counting rule. More than one match fails, because at least
		// one of them is another row. Exactly one match fails unless it has the entity's own id,
		// which is the case of updating a stored row. Zero matches pass. Example: saving id A with
		// one stored match of id A passes; one match of id B fails; two matches fail whatever
		// their ids.
		if(totalCount > 1)
			return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_USER_USERNAME);
		else if(totalCount == 1) {
			// The single record is taken from the records list cast to ArrayList. The retriever
			// must return an ArrayList there, or the cast throws.
			DAORoleLog obj = (DAORoleLog) ((ArrayList) result.records).iterator().next();
			if(!obj.getId().equals(entity.getId()))
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_USER_USERNAME);
		}			

		return new StorageResponseImpl().setResult(true);	
		
	}
	
	//endregion
	
	//region Sku
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkSkuUnique(DAOSkuImpl entity, SQLiteDatabase database) throws AppException, ServiceException {
		
		// Only local, live skus that carry an external id are checked. Any other sku passes at
		// once, so external id uniqueness is enforced only among local live rows.
		if(!(entity.local && entity.getLive() && entity.externalId != null))
			return new StorageResponseImpl().setResult(true);
		
		SkuRetriever retriever = new SkuRetriever(database);
		// The loader is built with a null mapper here, and the mapper is assigned to its field
		// afterwards. That assignment must happen before querySkus runs further down.
		ItemListMapper itemListMapper =null;
		SkuLoader loader= new SkuLoader(retriever, (Integer) null);
		ItemRetriever itemRetriever= new ItemRetriever(database);		
		itemListMapper= new ItemListMapper(itemRetriever, null);
		loader.itemMapper = itemListMapper;
		
		SkuFilterImpl skuFilter = new SkuFilterImpl();
		skuFilter.local=true;
		skuFilter.live=true;
		skuFilter.externalId=new String[]{entity.externalId};
		
		//If the item of the sku is deleted, it is useless to check for conflicts
		app.criteria.impl.UserFilter filter = new app.criteria.impl.UserFilter();
		// The sku's own item is looked up by idItem. This lets a sku whose item is already deleted
		// skip the conflict search below.
		filter.ids = new String[]{entity.idItem};

		QueryResult results = itemRetriever.fetchItems(null, null, null, null, filter);
		// Only an exact single match that is not live short-circuits. With zero or several items
		// found, the check goes on to the sku query.
		if (results.count == 1 && !((DAOItem) ((ArrayList) results.records).iterator().next()).getLive()) {
			return DatabaseHelpers.toStorageResponse(true);
		} 

		PagedResult result= loader.querySkus(null, null, skuFilter);
		
		if(result.getTotalCount() > 0) {
			for(Sku obj : (Collection<Sku>) result.getRecords()) {
				// The entity's own stored row is skipped, so saving an existing sku never
				// conflicts with itself.
				if(obj.getId().equals(entity.id))
					continue;
					
				// A matching sku blocks the save only when it is live and has an item that is also
				// live. A match whose item is missing or deleted is ignored.
				if(obj.getLive()&& obj.getItem()!=null && obj.getItem().getLive())
					return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_SKU);
			}
		}

		return new StorageResponseImpl().setResult(true);
		
	}

	//endregion

	//region SkuOptionValue

	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkSkuOptionValueUnique(DAOSkuOptionValueImpl entity, SQLiteDatabase database) throws AppException {

		// No local or live guard applies. Every stored row with the same option binding and sku
		// counts, deleted ones included.
		SkuOptionValueReader retriever = new SkuOptionValueReader(database);
		
		StatusFilter filter = new StatusFilter();		
		// The key is the pair of option binding and sku. Each sku may hold one value per option
		// binding.
		filter.tags = new String[] {entity.idOptionValueBinding};
		filter.names = new String[] {entity.idSku};
		
		QueryResult result = retriever.query(null, null, filter);
		Integer totalCount = result.count;

		if(totalCount > 1)
			return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_SKU_OPTION_VALUE);
		else if(totalCount == 1) {
			DAOSkuOptionValue obj = (DAOSkuOptionValue) ((ArrayList) result.records).iterator().next();
			if(!obj.getId().equals(entity.id))
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_SKU_OPTION_VALUE);
		}

		return new StorageResponseImpl().setResult(true);

	}
	
	//endregion

	//region SkuSupplierCode
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkSkuSupplierCodeUnique(DAOSkuSupplierCode entity, SQLiteDatabase database) throws ServiceException, AppException {
		
		// Codes that are not live pass without a query.
		if(!entity.getLive())
			return new StorageResponseImpl().setResult(true);
		
		SkuSupplierCodeQueryParams filter = new SkuSupplierCodeQueryParams();
		// The key is the code together with the supplier. The same code under another supplier is
		// not a conflict.
		filter.codes = new String[]{entity.getCode()};
		filter.supplierIds = new String[]{entity.getIdSupplier()};
		filter.local = true;
		filter.live = true;

		QueryResult result = new SkuSupplierCodeRetriever(database).retrieve(null, null, filter);

		final ArrayList<DAOSkuSupplierCode> records = (ArrayList<DAOSkuSupplierCode>) result.records;
		final Integer totalCount = result.count;

		// With no local live code for this supplier and code, the save passes without loading any
		// sku.
		if (totalCount == 0) {
			return DatabaseHelpers.toStorageResponse(true);
		} else if (totalCount == 1) {
			// A single match that is the entity itself passes. A single match with another id does
			// not fail yet; it goes on to the sku check below, like several matches do.
			if (records.iterator().next().getId().equals(entity.getId())) {
				return DatabaseHelpers.toStorageResponse(true);
			}
		}

		//Check SKUs Live status
		ItemRetriever itemRetriever= new ItemRetriever(database);
		SkuRetriever skuRetriever = new SkuRetriever(database);
		
		// The loader starts with a null mapper, and the mapper is set on its field before the
		// loop. The later getItem() calls read items through it.
		ItemListMapper itemListMapper =null;
		SkuLoader loader= new SkuLoader(skuRetriever, (Integer) null);
		itemListMapper= new ItemListMapper(itemRetriever, null);
		loader.itemMapper = itemListMapper;

		boolean foundValid = false;

		// Each matching code is resolved to its sku. The save fails only if at least one of those
		// skus is live and its item is live. Example: two matching codes whose skus are both
		// deleted still let the save pass.
		for (DAOSkuSupplierCode code : records) {
			SkuFilterImpl skuFilter = new SkuFilterImpl();
			skuFilter.id = new String[]{code.getIdSku()};

			PagedResult skuQueryResult = loader.querySkus(null, null, skuFilter);

			for(Sku obj : (Collection<Sku>) skuQueryResult.getRecords()) {
				if(obj.getLive()&& obj.getItem().getLive()) {
					foundValid = true;
					// The break leaves only the inner loop. The remaining codes are still queried,
					// but foundValid cannot go back to false.
					break;
				}
			}
		}

		if (!foundValid) {
			return new StorageResponseImpl().setResult(true);
		} else {
			// The failing response carries the entity as its argument, not the conflicting record.
			return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_BARCODE).setArgs(entity);
		}

	}
	//endregion

	//region StockConfig

	/**
	 * Check if the entity contains a persistable entity.
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 *
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkStockConfigUnique(DAOStockConfig entity, SQLiteDatabase database) throws AppException {

		StockConfigQuery retriever = new StockConfigQuery(database);

		// The key is the sku alone. Each sku may have one stock configuration, counted over all
		// stored rows.
		ScopeFilter filter = new ScopeFilter();
		filter.names = new String[] {entity.getIdSku()};

		QueryResult result = retriever.query(null, null, filter);
		Integer totalCount = result.count;

		if(totalCount > 1)
			return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_SKU_OPTION_VALUE);
		else if(totalCount == 1) {
			DAOStockConfig obj = (DAOStockConfig) ((ArrayList) result.records).iterator().next();
			if(!obj.getId().equals(entity.getId()))
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_SKU_OPTION_VALUE);
		}

		return new StorageResponseImpl().setResult(true);

	}

	//endregion

	//region Supplier
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkSupplierUnique(DAOSupplier entity, SQLiteDatabase database) throws AppException {

		// Only local, live suppliers with an external id are checked. The query is limited to
		// local live rows as well, so deleted suppliers never conflict.
		if(entity.getLocal()&&entity.getLive()&&entity.getExternalId()!=null) {
			
			SqliteSupplierRetriever retriever= new SqliteSupplierRetriever(database);
			
			SupplierQueryParams filter = new SupplierQueryParams();
			filter.local = true;
			filter.live = true;
			filter.externalIds = new String[] {entity.getExternalId()};
			
			QueryResult result = retriever.retrieve(null, null, filter);
			Integer totalCount = result.count;
			
			if(totalCount > 1)
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_CATEGORY);
			else if(totalCount == 1) {
				DAOSupplier obj = (DAOSupplier) ((ArrayList) result.records).iterator().next();
				if(!obj.getId().equals(entity.getId()))
					return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_CATEGORY);
			}
			
			return DatabaseHelpers.toStorageResponse(true);
			
		} else {
			return new StorageResponseImpl().setResult(true);
		}
		
	}
		
	//endregion
	
	//region Tag
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkTagUnique(DAOTag entity, SQLiteDatabase database) throws AppException {
		
		// Only local, live tags are checked.
		if(entity.getLocal() && entity.getLive())
		{
			// A local live tag without a value fails before any query, with the same code used for
			// duplicates.
			if(entity.getValue() == null)
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_ORGANIZATION_VAT);
			
			TagRetriever retriever= new TagRetriever(database);
			// Values are compared only among local live tags.
			ValueFilter filter = new ValueFilter(0);
			filter.active = true;
			filter.value = true;
			filter.maxValue = new String[] {entity.getValue()};
			
			QueryResult result = retriever.query(null, null, filter);
			Integer totalCount = result.count;
			
			if(totalCount > 1)
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_ORGANIZATION_VAT);
			else if(totalCount == 1) {
				DAOTag obj = (DAOTag) ((ArrayList) result.records).iterator().next();
				if(!obj.getId().equals(entity.getId()))
					return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_ORGANIZATION_VAT);
			}
			
			return DatabaseHelpers.toStorageResponse(true);
			
		} else {
			return new StorageResponseImpl().setResult(true);
		}
		
	}
	
	//endregion
	
	//region Tax
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws ServiceException Uniqueness query fails
	 */
	public static StorageResponse checkTaxUnique(Tax entity, SQLiteDatabase database) throws ServiceException {
		
		// The AppException from the reader is wrapped, so callers of this check see only
		// ServiceException.
		try {
			// Only local, live taxes with an external id are checked; all others pass.
			if(entity.getLocal() && entity.getLive() && entity.getExternalId()!= null) {
				
				TaxReader retriever= new TaxReader(database);
				
				SettingFilter filter = new SettingFilter(0);
				filter.active = true;
				filter.hidden = true;
				filter.names = new String[] {entity.getExternalId()};
				
				QueryResult result = retriever.query(null, null, filter);
				Integer totalCount = result.count;
				
				if(totalCount > 1)
					return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_TAX);
				else if(totalCount == 1) {
					DAOTax obj = (DAOTax) ((ArrayList) result.records).iterator().next();
					if(!obj.getId().equals(entity.getId()))
						return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_TAX);
				}
				
				return new StorageResponseImpl().setResult(true);
				
			} else {
				return new StorageResponseImpl().setResult(true);
			}
		} catch (AppException e) {
			throw new ServiceException(e);
		}
		
	}
	
	//endregion
	
	//region User
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkUserUnique(DAOUserImpl entity, SQLiteDatabase database) throws AppException {
		
		// Users that are not live pass. Live users are matched by username among live users only,
		// without a local condition.
		if(!entity.getLive())
			return new StorageResponseImpl().setResult(true);
		
		UserSqliteReader retriever = new UserSqliteReader(database);
		
		UserFilter filter = new UserFilter();				
		filter.live=true;
		filter.username=entity.username;
		
		QueryResult result = retriever.queryUsers(null, null, filter);			
		Integer totalCount = result.count;
		
		if(totalCount > 1)
			return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_USER_USERNAME);
		else if(totalCount == 1) {
			DAOUser obj = (DAOUser) ((ArrayList) result.records).iterator().next();
			if(!obj.getId().equals(entity.id))
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_USER_USERNAME);
		}			

		return DatabaseHelpers.toStorageResponse(true);	
		
	}

	//endregion

	//region WorkstationBinding
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkWorkstationBindingUnique(DAOWorkstationBindingImpl entity, SQLiteDatabase database) throws AppException {

		// The workstation is always part of the key.
		VeldaNo filter = new VeldaNo();
		filter.tableIds = new String[] {entity.idWorkstation};

		// The category takes precedence over the item. When it is set, matches
		// must have a null item, and the reverse holds in the other branch. With both
		// null, only the workstation narrows the query.
		if (entity.idCategory != null) {
			filter.openerUserIds = new String[] {entity.idCategory};
			filter.valraTec = true;
		} else if (entity.idItem != null) {
			filter.seatsAvailable = new String[] {entity.idItem};
			filter.live = true;
		}

		BindingReader reader = new BindingReader(database);
		QueryResult result = reader.query(null, null, filter);

		ArrayList<DAOWorkstationBinding> list = (ArrayList<DAOWorkstationBinding>) result.records;
		Integer total = result.count;

		if(total > 1)
			return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.WORKSTATION_BINDING_CONSTRAINT);
		else if(total == 1) {
			DAOWorkstationBinding obj = list.iterator().next();
			if(!obj.getId().equals(entity.id))
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.WORKSTATION_BINDING_CONSTRAINT);
		}

		return new StorageResponseImpl().setResult(true);

	}

	//endregion

	//region Barcode
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkBarcodeUnique(DAOBarcodeImpl entity, SQLiteDatabase database) throws ServiceException, AppException {
		
		// Only local, live barcodes flagged unique are checked. Barcodes that are not flagged
		// unique may repeat freely.
		if(entity.local&&entity.getLive()&&entity.enableForSale) {
			
			BarcodeRetriever retriever = new BarcodeRetriever(database);

			BarcodeSelection filter = new BarcodeSelection();
			filter.clockIds = new String[] {entity.value};
			filter.liveFilter= true;
			filter.descriptionFilter= true;

			QueryResult result = retriever.queryBarcodes(null, null, filter);

			ArrayList<DAOBarcode> records= (ArrayList<DAOBarcode>) result.records;
			Integer totalCount= result.count;
			
			// No local live match, or a single match that is the entity itself, passes at once.
			// Any other result goes on to the sku liveness check.
			if(totalCount==0)
				return DatabaseHelpers.toStorageResponse(true);
			else if(totalCount==1)
				if(records.iterator().next().getId().equals(entity.id))
					return DatabaseHelpers.toStorageResponse(true);
				
			ItemRetriever itemRetriever= new ItemRetriever(database);
			SkuRetriever skuRetriever = new SkuRetriever(database);
			
			ItemListMapper itemListMapper= new ItemListMapper(itemRetriever, null);
			// The loader is created with a null mapper, and itemMapper is assigned on the next
			// line. Keep that assignment ahead of the querySkus call in the loop.
			SkuLoader loader= new SkuLoader(skuRetriever, (Integer) null);
			loader.itemMapper = itemListMapper;

			boolean foundValid = false;
			// A barcode conflicts only when some matching row points to a live sku whose item is
			// live. Matches on deleted skus or deleted items do not block.
			for (DAOBarcode be : records) {
				SkuFilterImpl skuFilter = new SkuFilterImpl();
				skuFilter.id = new String[]{be.getIdSku()};
				PagedResult skuQueryResult = loader.querySkus(null, null, skuFilter);

				for (Sku sku : (Collection<Sku>) skuQueryResult.getRecords()) {
					if(sku.getLive()&& sku.getItem().getLive()) {
						foundValid = true;
						// This break exits only the inner loop. Later barcodes are still queried,
						// but the outcome is already fixed.
						break;
					}
				}
			}

			if (!foundValid)
				return new StorageResponseImpl().setResult(true);


			// The error response carries the entity being saved as its argument.
			return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_BARCODE).setArgs(entity);
			
		}else
			return new StorageResponseImpl().setResult(true);
		
	}

	//endregion
	
	//region Category
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkCategoryUnique(DAOCategoryImpl entity, SQLiteDatabase database) throws AppException {
		
		// Only local, live categories with an external id are checked. Matches are also limited to
		// local live rows.
		if(entity.local&&entity.getLive()&&entity.externalId!=null) {
			
			CategoryDao retriever = new CategoryDao(database);
		
			PermissionFilter filter = new PermissionFilter();
			filter.live=true;
			filter.active=true;
			filter.roleIds=new String[] {entity.externalId};
			
			QueryResult result = retriever.queryCategories(null, null, filter);
			Integer totalCount = result.count;
			
			if(totalCount > 1)
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_CATEGORY);
			else if(totalCount == 1) {
				DAOCategory obj = (DAOCategory) ((ArrayList) result.records).iterator().next();
				if(!obj.getId().equals(entity.id))
					return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_CATEGORY);
			}
			
			return DatabaseHelpers.toStorageResponse(true);
			
		} else {
			return new StorageResponseImpl().setResult(true);
		}
		
	}
	
	//endregion
	
	//region Cost

	/**
	 * Check if the entity contains a persistable entity.
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 *
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkCostUnique(DAOCost entity, SQLiteDatabase database) throws AppException {

		// Only local costs are checked, and only against other local costs. Live status is not
		// considered.
		if(!entity.getLocal())
			return new StorageResponseImpl().setResult(true);

		CostReader retriever = new CostReader(database);

		CostFilter filter = new CostFilter();
		filter.local=true;

		// The sku takes precedence over the item. A cost with a sku is compared only with sku
		// costs that have a null item. With both null, every local cost matches.
		if(entity.getIdSku()!=null ) {
			filter.skuIds=new String[] {entity.getIdSku()};
			filter.itemIsNull=true;
		} else if(entity.getIdItem()!=null) {
			filter.itemIds=new String[] {entity.getIdItem()};
			filter.skuIsNull=true;
		}

		QueryResult result = retriever.query(null, null, filter);
		Integer totalCount = result.count;

		if(totalCount > 1)
			return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_PRICE);
		else if(totalCount == 1) {
			DAOCost obj = (DAOCost) ((ArrayList) result.records).iterator().next();
			if(!obj.getId().equals(entity.getId()))
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_PRICE);
		}

		return DatabaseHelpers.toStorageResponse(true);

	}
	
	//endregion
	
	//region CourseChoice
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkCourseChoiceUnique(DAOCourseChoice entity, SQLiteDatabase database) throws AppException {
		
		// Only local course choices are checked.
		if(!entity.getLocal())
			return new StorageResponseImpl().setResult(true);
		
		CourseChoiceReader retriever = new CourseChoiceReader(database);
		
		ZallaDexData filter = new ZallaDexData();
		filter.clockFrom=true;
		filter.tableIds=new String[] {entity.getIdCourse()};
		
		// A null item selects the category key, even if the category is also null. A null category
		// with an item set selects the item key. When both are set, only the course narrows the
		// query.
		if (entity.getIdItem()==null) {
			filter.valraTec=true;
			filter.seatsAvailable=new String[] {entity.getIdCategory()};
		}  else if (entity.getIdCategory()==null) {
			filter.live=true;
			filter.openerUserIds=new String[] {entity.getIdItem()};
		}
		
		QueryResult result = retriever.query(null, null, filter);
		Integer totalCount = result.count;
		
		if(totalCount > 1)
			return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_COURSE_CHOICE);
		else if(totalCount == 1) {
			DAOCourseChoice obj = (DAOCourseChoice) ((ArrayList) result.records).iterator().next();
			if(!obj.getId().equals(entity.getId()))
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_COURSE_CHOICE);
		}
		
		return DatabaseHelpers.toStorageResponse(true);
		
	}
	
	//endregion
	
	//region CustomPayment
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws ServiceException Uniqueness query fails
	 */
	public static StorageResponse checkCustomPaymentUnique(CustomPayment entity, SQLiteDatabase database) throws ServiceException {
		
		// The check runs only when the payment is live, has an external id, and either local is
		// true or local is null while a sales point id is set. A null local with no sales point,
		// or a false local, skips the check and passes.
		if(!((entity.getLocal()==null && entity.getIdSalesPoint()==null) || (entity.getLocal()!=null && !entity.getLocal()) || !entity.getLive() || entity.getExternalId()==null)) {

			CustomPaymentFilterImpl filter= new CustomPaymentFilterImpl();
			filter.idsSecondary= new String[] {entity.getExternalId()};
			filter.liveFilter= true;
			filter.descriptionFilter= "1";
			
			// Only one record is requested, page 0 with size 1. The total count decides when
			// several payments match.
			app.paging.QueryResult result = CustomPaymentManager.query(database, filter, 0, 1).execute();
			
			// As in the other checks, a total above one fails outright. A total of one fails
			// unless that record is the entity itself.
			if(result.getTotalCount() > 1)
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_CUSTOM_PAYMENT).setArgs(result.getRecords().iterator().next());
			else if(result.getTotalCount() == 1) {
				CustomPayment obj = (CustomPayment) result.getRecords().iterator().next();
				if(!obj.getId().equals(entity.getId()))
					return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_CUSTOM_PAYMENT).setArgs(result.getRecords().iterator().next());
			}
			
			return DatabaseHelpers.toStorageResponse(true);
			
		} else {
			return new StorageResponseImpl().setResult(true);
		}
		
	}
	
	//endregion
	
	//region Customer
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkCustomerUnique(DAOCustomerImpl entity, SQLiteDatabase database) throws AppException {
		
		// Only local, live customers with an external id are checked, against local live rows.
		if(entity.getLocal()&&entity.getLive()&&entity.getExternalId()!=null) {
			
			CustomerSqliteReader retriever= new CustomerSqliteReader(database);
			
			CriteriaFilter filter = new CriteriaFilter();
			filter.active = true;
			filter.administrator = true;
			filter.idAuthenticators = new String[] {entity.getExternalId()};
			
			QueryResult result = retriever.queryCustomers(null, null, filter);
			Integer totalCount = result.count;
			
			if(totalCount > 1)
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_CATEGORY);
			else if(totalCount == 1) {
				DAOCustomer obj = (DAOCustomer) ((ArrayList) result.records).iterator().next();
				if(!obj.getId().equals(entity.getId()))
					return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_CATEGORY);
			}
			
			return DatabaseHelpers.toStorageResponse(true);
			
		} else {
			return new StorageResponseImpl().setResult(true);
		}
		
	}
		
	//endregion
	
	//region Department

	/**
	 * Check if the entity contains a persistable entity.
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 *
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkDepartmentUnique(DAODepartmentImpl entity, SQLiteDatabase database) throws AppException {

		// Departments that are not local, not live or lack an external id pass at once.
		if(!(entity.local&&entity.getLive()&&entity.externalId!=null))
			return new StorageResponseImpl().setResult(true);

		DepartmentQuery retriever = new DepartmentQuery(database);

		DepartmentCriteria filter= new DepartmentCriteria();
		filter.externalIds=new String[] {entity.externalId};
		filter.local=true;
		filter.live=true;

		QueryResult result = retriever.query(null, null, filter);
		Integer totalCount = result.count;

		if(totalCount > 1)
			return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_DEPARTMENT);
		else if(totalCount == 1) {
			DAODepartment obj = (DAODepartment) ((ArrayList) result.records).iterator().next();
			if(!obj.getId().equals(entity.id))
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_DEPARTMENT);
		}

		return DatabaseHelpers.toStorageResponse(true);

	}
	
	//endregion
	
	//region DepartmentPrinterMap
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkDepartmentPrinterMapUnique(DAODepartmentPrinterMapImpl entity, SQLiteDatabase database) throws AppException {
		
		DepartmentPrinterMapSelector selector = new DepartmentPrinterMapSelector(database);
		
		Constraints2 filter = new Constraints2(2);
		// The key is the department together with the entity's own printer id array.
		filter.keys = new String[] {entity.idDepartment};
		filter.upper = entity.idPrinter;

		QueryResult result = selector.query(null, null, filter);
		Integer totalCount = result.count;
				
		if(totalCount > 1)
			return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_DEPARTMENT_PRINTER_MAP);
		else if(totalCount == 1) {
			DAODepartmentPrinterMap obj = (DAODepartmentPrinterMap) ((ArrayList) result.records).iterator().next();
			if(!obj.getId().equals(entity.id))
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_DEPARTMENT_PRINTER_MAP);
		}		
		
		return new StorageResponseImpl().setResult(true);
		
	}
		
//endregion
	
	//region DocumentNumbering
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws ServiceException Uniqueness query fails
	 */
	public static StorageResponse checkDocumentNumberingUnique(DocumentNumbering entity, SQLiteDatabase database) throws ServiceException {
		
		DocumentNumberingFilterImpl filter = new DocumentNumberingFilterImpl();
		filter.setDocumentType(entity.getDocumentType());
		// A null prefix or suffix becomes the matching isNull flag instead of being left unset.
		// The filter then stays on the full key of type, prefix and suffix.
		if (entity.getPrefix()!= null)
			filter.setPrefix(entity.getPrefix());
		else
			filter.setIsNullPrefix(true);
		if (entity.getSuffix()!= null)
			filter.setSuffix(entity.getSuffix());
		else
			filter.setIsNullSuffix(true);
		
		// The reader is configured by its fields, database and table name, before the service uses
		// it.
		DocumentNumberingRetriever reader = new DocumentNumberingRetriever();
		reader.database = database;
		reader.tableName = "document_numbering";
		
		DocumentNumberingService service = new DocumentNumberingService(reader);
		
		PagedResult result = service.search(null, null, filter);
		
		// The first record is attached as the argument even when several match.
		if(result.getTotalCount() > 1) {
			return new StorageResponseImpl().setResult(false)
					.setStorageResponseCode(ErrorCode.UQ_DOCUMENT_NUMBERING)
					.setArgs(result.getRecords().iterator().next());
			} else if(result.getTotalCount() == 1) {
			// The single record is the first of the page's records.
			DocumentNumbering obj = (DocumentNumbering) result.getRecords().iterator().next();
			if(!obj.getId().equals(entity.getId()))
				return new StorageResponseImpl().setResult(false)
						.setStorageResponseCode(ErrorCode.UQ_DOCUMENT_NUMBERING)
						.setArgs(result.getRecords().iterator().next());
			}		
		
		return new StorageResponseImpl().setResult(true);
		
	}
	
	//endregion
	
	//region DocumentNumberingPeriod
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws ServiceException Uniqueness query fails
	 */
	public static StorageResponse checkDocumentNumberingPeriodUnique(DocumentNumberingPeriod entity, SQLiteDatabase database) throws ServiceException {
		
		DocumentNumberingPeriodFilterImpl filter = new DocumentNumberingPeriodFilterImpl();
		filter.setDocumentType(entity.getDocumentType());
		// A null numbering id is turned into the isNull flag rather than left unset. The search is
		// then narrowed to periods without a numbering.
		if (entity.getIdDocumentNumbering()!= null) {
			filter.setIdDocumentNumbering(new String[] {entity.getIdDocumentNumbering()});
		} else
			filter.setIsNullIdDocumentNumbering(true);
		filter.setYear(entity.getYear());
		
		DocumentNumberingPeriodReader reader = new DocumentNumberingPeriodReader(database);
		PagedResult queryResult =  new DocumentNumberingPeriodSearcher(reader).search(null, null, filter);
		
		// No id comparison is made here. Any matching period fails the check, the entity's own
		// stored row included. A period with the same document type, numbering and year must
		// therefore not exist yet when this runs.
		if(queryResult.getTotalCount() >= 1)
			return new StorageResponseImpl().setResult(false)
					.setStorageResponseCode(ErrorCode.UQ_DOCUMENT_NUMBERING_PERIOD)
					.setArgs(queryResult.getRecords().iterator().next());
		else
			return new StorageResponseImpl().setResult(true);

	}
	
	//endregion
	
	//region Item
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkItemUnique(DAOItemImpl entity, SQLiteDatabase database) throws AppException {
		
		// Only local, live items with an external id are checked, against local live items.
		if(!(entity.local&&entity.getLive()&&entity.externalId!= null))
			return new StorageResponseImpl().setResult(true);
		
		ItemRetriever retriever = new ItemRetriever(database);
		
		app.criteria.impl.UserFilter filter = new app.criteria.impl.UserFilter();
		filter.active=true;
		filter.deleted=true;
		filter.groups=new String[] {entity.externalId};
		
		QueryResult result = retriever.fetchItems(null, null, null, null, filter);
		Integer totalCount = result.count;
		if(totalCount > 1)
			return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_ITEM);
		else if(totalCount == 1) {
			DAOItem obj = (DAOItem) ((ArrayList) result.records).iterator().next();
			if(!obj.getId().equals(entity.id))
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_ITEM);
		}
		
		return DatabaseHelpers.toStorageResponse(true);
		
	}
	
	//endregion
	
	//region ItemConnection
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkItemConnectionUnique(DAOItemConnection entity, SQLiteDatabase database) throws AppException {
		
		ItemConnectionDao reader = new ItemConnectionDao(database);
		
		ItemConnectionFilter filter = new ItemConnectionFilter();
		// The key is the item, the connected item and the connection type together. The same pair
		// may be linked under different types.
		filter.idItems = new String[] {entity.getIdItem()};
		filter.idConnectedItems = new String[] {entity.getIdConnectedItem()};
		filter.connectionTypes = new String[] {entity.getConnectionType()};

		QueryResult result = reader.query(null, null, filter);			
		Integer totalCount = result.count;
		
		if(totalCount > 1)
			return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_ORGANIZATION_VAT);
		else if(totalCount == 1) {
			DAOItemConnection obj = (DAOItemConnection) ((ArrayList) result.records).iterator().next();
			if(!obj.getId().equals(entity.getId()))
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_ORGANIZATION_VAT);
		}			

		return new StorageResponseImpl().setResult(true);	
		
	}
	
	//endregion
	
	//region ItemList
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkItemListUnique(DAOItemListImpl entity, SQLiteDatabase database) throws AppException {
		
		// Item lists are checked when live with an external id. Local status is not required, and
		// the query has no local condition.
		if(!(entity.getLive()&&entity.externalId!= null))
			return new StorageResponseImpl().setResult(true);
		
		ItemListRetriever reader = new ItemListRetriever(database);
		
		SettingFilter filter = new SettingFilter(1);
		filter.active=true;
		filter.names = new String[] {entity.externalId};
		
		QueryResult result = reader.queryItems(null, null, null, filter);			
		Integer totalCount = result.count;
		
		if(totalCount > 1)
			return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_OPTION_VALUE);
		else if(totalCount == 1) {
			DAOItemList obj = (DAOItemList) ((ArrayList) result.records).iterator().next();
			if(!obj.getId().equals(entity.id))
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_OPTION_VALUE);
		}			

		return DatabaseHelpers.toStorageResponse(true);	
		
	}
	
	//endregion
	
	//region ItemListBinding
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkItemListBindingUnique(DAOItemListBindingImpl entity, SQLiteDatabase database) throws AppException {
		
		ItemListBindingQuery reader = new ItemListBindingQuery(database);
		
		app.criteria.impl.SearchFilter filter = new app.criteria.impl.SearchFilter(1);
		// The item list is always part of the key.
		filter.names=new String[] {entity.idItemList};
		
		// A null item selects the category key, even if the category is also null. A null
		// category with an item selects the item key. When both are set, only the
		// item list narrows the query.
		if(entity.idItem==null) {
			filter.value=true;
			filter.roles=new String[] {entity.idCategory};
		} else if(entity.idCategory==null) {
			filter.extra=true;
			filter.tags=new String[] {entity.idItem};
		}
		
		QueryResult result = reader.query(null, null, filter);			
		Integer totalCount = result.count;
		
		if(totalCount > 1)
			return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_OPTION_VALUE_BINDING);
		else if(totalCount == 1) {
			DAOItemListBinding obj = (DAOItemListBinding) ((ArrayList) result.records).iterator().next();
			if(!obj.getId().equals(entity.id))
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_OPTION_VALUE_BINDING);
		}			

		return new StorageResponseImpl().setResult(true);	
		
	}
	
	//endregion
	
	//region ItemListSalesPoint
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkItemListSalesPointUnique(DAOItemListSalesPointImpl entity, SQLiteDatabase database) throws AppException {
		
		ItemListSalesPointRetriever reader = new ItemListSalesPointRetriever(database);
		
		TypedFilter filter = new TypedFilter(1);
		// The item list id is the only key. Each item list may appear in one stored row, live
		// or not.
		filter.codes=new String[] {entity.itemListId};
		
		QueryResult result = reader.queryItems(null, null, filter);			
		Integer totalCount = result.count;
		
		if(totalCount > 1)
			return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_OPTION_VALUE_BINDING);
		else if(totalCount == 1) {
			DAOItemListSalesPoint obj = (DAOItemListSalesPoint) ((ArrayList) result.records).iterator().next();
			if(!obj.getId().equals(entity.id))
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_OPTION_VALUE_BINDING);
		}			

		return new StorageResponseImpl().setResult(true);	
		
	}
	
	//endregion 
	
	//region ItemSupplier
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkItemSupplierUnique(DAOItemSupplier entity, SQLiteDatabase database) throws AppException {
		
		// Only local item suppliers are checked, against local rows only.
		if(!entity.getLocal())
			return new StorageResponseImpl().setResult(true);
		
		ItemSupplierRetriever retriever = new ItemSupplierRetriever(database);
		
		Constraints2 filter = new Constraints2(1);
		filter.extra=true;
		// The key is the item with the supplier, passed through linkedIds.
		filter.lower=new String[] {entity.getIdItem()};
		filter.upper=new String[] {entity.getIdSupplier()};

		QueryResult result = retriever.select(null, null, filter);			
		Integer totalCount = result.count;
		
		if(totalCount > 1)
			return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_ORGANIZATION_VAT);
		else if(totalCount == 1) {
			DAOItemSupplier obj = (DAOItemSupplier) ((ArrayList) result.records).iterator().next();
			if(!obj.getId().equals(entity.getId()))
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_ORGANIZATION_VAT);
		}			

		return DatabaseHelpers.toStorageResponse(true);	
		
	}
	//endregion
	
	//region ItemTag
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkItemTagUnique(DAOItemTag entity, SQLiteDatabase database) throws AppException {
		
		ItemTagRetriever reader = new ItemTagRetriever(database);
		
		OptionFilter filter = new OptionFilter(0);
		// The key is the item with the tag. No local or live guard applies.
		filter.codes=new String[] {entity.getIdItem()};
		filter.value=new String[] {entity.getIdTag()};
		
		QueryResult result = reader.query(null, null, filter);			
		Integer totalCount = result.count;
		
		if(totalCount > 1)
			return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_ORGANIZATION_VAT);
		else if(totalCount == 1) {
			DAOItemTag obj = (DAOItemTag) ((ArrayList) result.records).iterator().next();
			if(!obj.getId().equals(entity.getId()))
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_ORGANIZATION_VAT);
		}			

		return new StorageResponseImpl().setResult(true);	
		
	}
	
	//endregion
	
	//region Option
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkOptionUnique(DAOOptionImpl entity, SQLiteDatabase database) throws AppException {
		
		// Only local, live options with an external id are checked, against local live options.
		if(entity.local&&entity.getLive()&&entity.externalId!=null) {
			
			OptionRetriever retriever = new OptionRetriever(database);
			
			RoleFilter filter = new RoleFilter();
			filter.locked=true;
			filter.visible=true;
			filter.tags=new String[] {entity.externalId};
			
			QueryResult result = retriever.query(null, null, filter);
			Integer totalCount = result.count;
			
			if(totalCount > 1)
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_OPTION);
			else if(totalCount == 1) {
				DAOOption obj = (DAOOption) ((ArrayList) result.records).iterator().next();
				if(!obj.getId().equals(entity.id))
					return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_OPTION);
			}
			
			return DatabaseHelpers.toStorageResponse(true);
			
		} else {
			return new StorageResponseImpl().setResult(true);
		}
		
	}
	
	//endregion
	
	//region OptionBinding

	/**
	 * Check if the entity contains a persistable entity.
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 *
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkOptionBindingUnique(DAOOptionBindingImpl entity, SQLiteDatabase database) throws AppException {

		// Only local option bindings are checked.
		if(!entity.local)
			return new StorageResponseImpl().setResult(true);

		OptionBindingDao2 reader = new OptionBindingDao2(database);

		GroupFilter filter = new GroupFilter();
		filter.archived=true;
		filter.roles=new String[] {entity.idOption};

		// A null item selects the category key, a null category selects the item key, and when
		// both are set only the option and the local flag narrow the query.
		if(entity.idItem==null) {
			filter.pinned=true;
			filter.tags=new String[] {entity.idCategory};
		} else if(entity.idCategory==null) {
			filter.starred=true;
			filter.names=new String[] {entity.idItem};
		}

		QueryResult result = reader.query(null, null, filter);
		Integer totalCount = result.count;

		if(totalCount > 1)
			return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_OPTION_BINDING);
		else if(totalCount == 1) {
			DAOOptionBinding obj = (DAOOptionBinding) ((ArrayList) result.records).iterator().next();
			if(!obj.getId().equals(entity.id))
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_OPTION_BINDING);
		}

		return DatabaseHelpers.toStorageResponse(true);

	}

	//endregion
	
	//region OptionValue
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkOptionValueUnique(DAOOptionValueImpl entity, SQLiteDatabase database) throws AppException {
		
		// Only local, live option values with an external id are checked, against local live
		// values.
		if(entity.local&&entity.getLive()&&entity.externalId!=null) {
			
			OptionValueReader retriever = new OptionValueReader(database);
			
			TagFilter filter= new TagFilter();
			filter.pinned=true;
			filter.enabled=true;
			filter.tags=new String[] {entity.externalId};
			
			QueryResult result = retriever.query(null, null, filter);
			Integer totalCount = result.count;
			
			if(totalCount > 1)
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_OPTION_VALUE);
			else if(totalCount == 1) {
				DAOOptionValue obj = (DAOOptionValue) ((ArrayList) result.records).iterator().next();
				if(!obj.getId().equals(entity.id))
					return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_OPTION_VALUE);
			}
			
			return DatabaseHelpers.toStorageResponse(true);
			
		} else {
			return new StorageResponseImpl().setResult(true);
		}
		
	}
	
	//endregion
	
	//region OptionValueBinding
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkOptionValueBindingUnique(DAOOptionValueBindingImpl entity, SQLiteDatabase database) throws AppException {
		
		// Only local option value bindings are checked.
		if(!entity.local)
			return new StorageResponseImpl().setResult(true);
		
		OptionValueBindingQuery reader = new OptionValueBindingQuery(database);
		
		AccountFilter filter = new AccountFilter();
		filter.enabled=true;
		filter.roles=new String[] {entity.idOptionValue};
		
		// The key is chosen as for option bindings: category when the item is null, item when the
		// category is null, otherwise the option value alone.
		if(entity.idItem==null) {
			filter.archived=true;
			filter.tags=new String[] {entity.idCategory};
		} else if(entity.idCategory==null) {
			filter.pinned=true;
			filter.names=new String[] {entity.idItem};
		}
		
		QueryResult result = reader.query(null, null, filter);			
		Integer totalCount = result.count;
		
		if(totalCount > 1)
			return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_OPTION_VALUE_BINDING);
		else if(totalCount == 1) {
			DAOOptionValueBinding obj = (DAOOptionValueBinding) ((ArrayList) result.records).iterator().next();
			if(!obj.getId().equals(entity.id))
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_OPTION_VALUE_BINDING);
		}			

		return DatabaseHelpers.toStorageResponse(true);	
		
	}
	
	//endregion
	
	//region Organization
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkOrganizationUnique(DAOOrganizationImpl entity, SQLiteDatabase database) throws AppException {
		
		// Only local, live organizations are checked.
		if(entity.local&&entity.getLive()) {
			
			// At least one of VAT number and fiscal code is required. Without both, the save fails
			// before any query.
			if(entity.vatNumber==null&&entity.taxCode==null)
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_ORGANIZATION_VAT);
			
			OrganizationSqliteRetriever retriever= new OrganizationSqliteRetriever(database);
			
			BillFilter2 filter= new BillFilter2();
			filter.local=true;
			// A missing identifier is required to be null in matches as well. Example: fiscal code
			// only matches live rows with that fiscal code and a null VAT number. When both are
			// present, both must match.
			if(entity.vatNumber==null&&entity.taxCode!=null) {
				filter.enableForSale=true;
				filter.menu=entity.taxCode;
			} else if(entity.taxCode==null&&entity.vatNumber!=null) {
				filter.live=true;
				filter.code=entity.vatNumber;
			} else {
				filter.code=entity.vatNumber;
				filter.menu=entity.taxCode;
			}
			
			QueryResult result = retriever.query(null, null, filter);
			Integer totalCount = result.count;
			
			if(totalCount > 1)
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_ORGANIZATION_VAT);
			else if(totalCount == 1) {
				DAOOrganization obj = (DAOOrganization) ((ArrayList) result.records).iterator().next();
				if(!obj.getId().equals(entity.id))
					return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_ORGANIZATION_VAT);
			}
			
			return DatabaseHelpers.toStorageResponse(true);
			
		} else {
			return new StorageResponseImpl().setResult(true);
		}
		
	}
	
	//endregion
	
	//region Permission
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkPermissionUnique(DAOPermission entity, SQLiteDatabase database) throws AppException {
		
		// Permissions that are not live pass.
		if(!entity.getLive())
			return new StorageResponseImpl().setResult(true);
		
		PermissionReader retriever = new PermissionReader(database);
		
		TypedFilter filter = new TypedFilter(0);
		// The key is the permission value within its role. The query has no live condition, so
		// deleted rows are counted too.
		filter.codes=new String[] {entity.getPermission()};
		filter.value=new String[] {entity.getIdRole()};
		
		QueryResult result = retriever.query(null, null, filter);			
		Integer totalCount = result.count;
		
		if(totalCount > 1)
			return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_USER_USERNAME);
		else if(totalCount == 1) {
			DAOPermission obj = (DAOPermission) ((ArrayList) result.records).iterator().next();
			if(!obj.getId().equals(entity.getId()))
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_USER_USERNAME);
		}			

		return new StorageResponseImpl().setResult(true);	
		
	}
	
	//endregion
	
	//region Position
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkPositionUnique(DAOPosition entity, SQLiteDatabase database) throws AppException {
		
		PositionSqliteDao reader = new PositionSqliteDao(database);
		
		ImageFilter2 filter = new ImageFilter2();
		// The branch order sets precedence. Category without item comes first, then any
		// department, then item without category, then item with category. A position with a
		// department and an item but no category is matched by department alone. With none of
		// these set, no id filter is applied and every stored position counts.
		if(entity.getIdCategory()!=null && entity.getIdItem()==null) {
			filter.liveValues=new String[] {entity.getIdCategory()};
			filter.liveFlag=true;
		}else if(entity.getIdDepartment()!=null ) {
			filter.idItems=new String[] {entity.getIdDepartment()};
		}else if(entity.getIdItem()!=null&&entity.getIdCategory()==null ) {
			filter.imageUrls=new String[] {entity.getIdItem()};
			filter.clockFlag=true;
		}else
			if(entity.getIdItem()!=null&&entity.getIdCategory()!=null) {
			filter.imageUrls=new String[] {entity.getIdItem()};
			filter.liveValues=new String[] {entity.getIdCategory()};
		}		
		
		QueryResult result = reader.queryPositions(null, null, filter);			
		Integer totalCount = result.count;
		
		if(totalCount > 1)
			return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_SKU_OPTION_VALUE);
		else if(totalCount == 1) {
			DAOPosition obj = (DAOPosition) ((ArrayList) result.records).iterator().next();
			if(!obj.getId().equals(entity.getId()))
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_SKU_OPTION_VALUE);
		}			

		return new StorageResponseImpl().setResult(true);	
		
	}
	
	//endregion
	
	//region PresetVariation
	
	/**
	 * Check that exactly one of the variation fields is filled.
	 * 
	 * @param entity entity to be checked.
	 * @return StorageResponse with the result of the check.
	 */
	public static StorageResponse checkVariationExclusive(PresetVariation entity) {
		// Exactly one of the two variation fields must be set. Both null or both set fail, and no
		// error code is attached.
		if(entity.getVariation()==null&&entity.getPercentageVariation()==null)
			return new StorageResponseImpl().setResult(false);
		else if(entity.getVariation()!=null&&entity.getPercentageVariation()!=null)
			return new StorageResponseImpl().setResult(false);
		else
			return new StorageResponseImpl().setResult(true);	
		
	}
		
	//endregion
	
	//region Price
	
	/**
	 * Check if the entity contains a persistable entity. 
	 * To do this, an application query is performed to verify that it is not present that is not an embodiment persisted in the database.
	 * 
	 * @param entity entity to be checked.
	 * @param database A reference to an open database we can use to perform data access operations.
	 * @return StorageResponse with the result of the uniquness check.
	 * @throws AppException Uniqueness query fails
	 */
	public static StorageResponse checkPriceUnique(DAOPriceImpl entity, SQLiteDatabase database) throws AppException {
		
		// Prices that are not local always pass.
		if(!entity.local)
			return new StorageResponseImpl().setResult(true);
		
		PriceDao reader = new PriceDao(database);
		
		PriceCriteria filter = new PriceCriteria();
		filter.local=true;
		// Only the most specific scope is matched, in this order: sku, item, option value binding, course choice.
		// The less specific scope columns are required to be null. Example: a price with both
		// idSku and idItem set is compared only with prices for that sku whose item and option value binding
		// are null, and its idItem is ignored. With all four null, only the local and sales mode
		// conditions apply.
		if(entity.idSku!=null) {
			filter.skuIds=new String[] {entity.idSku};
			filter.itemIsNull=true;
			filter.optionValueBindingIsNull=true;
		}else if(entity.idItem!=null) {
			filter.itemIds=new String[] {entity.idItem};
			filter.skuIsNull=true;
			filter.optionValueBindingIsNull=true;
		}else if(entity.idOptionValueBinding!=null) {
			filter.optionValueBindingIds=new String[] {entity.idOptionValueBinding};
			filter.skuIsNull=true;
			filter.itemIsNull=true;
		}else if(entity.idCourseChoice!=null) {
			filter.courseChoiceIds=new String[] {entity.idCourseChoice};
			filter.skuIsNull=true;
			filter.itemIsNull=true;
			filter.optionValueBindingIsNull=true;
		}
		
		// The sales mode is always part of the key. A null sales mode becomes the isNull flag, otherwise
		// its id is matched.
		if(entity.idSalesMode==null)
			filter.salesModeIsNull=true;
		else
			filter.salesModeIds=new String[] {entity.idSalesMode};
		

		QueryResult result = reader.query(null, null, filter);			
		Integer totalCount = result.count;
		
		if(totalCount > 1)
			return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_PRICE);
		else if(totalCount == 1) {
			DAOPrice obj = (DAOPrice) ((ArrayList) result.records).iterator().next();
			if(!obj.getId().equals(entity.id))
				return new StorageResponseImpl().setResult(false).setStorageResponseCode(ErrorCode.UQ_PRICE);
		}			

		return DatabaseHelpers.toStorageResponse(true);	
		
	}
	
	//endregion
	
}
