/*
 * Turns raw order rows from the data layer into Order entities, filling in the related objects
 * that the caller's field selection asks for. attachRelations first runs one lookup phase per
 * relation: cover charge, user, sales mode, order lock, collector user, reservation, customer,
 * organization, order items and order tags. Each phase runs only when its service field is set and
 * the relation name is selected, and it stores its results in a map keyed by id. A final pass
 * copies each row's columns into a new OrderImpl and resolves each foreign key against those maps,
 * falling back to an id-only stub when nothing was fetched. The service fields are public and must
 * be assigned before the call, because a null service skips its relation without error.
 */
package app.orders;

import app.customer.mapping.CustomerService;
import app.dao.AppException;
import app.filter.Envelope2;
import app.database2.OrderSqliteRetriever;
import organization.OrganizationMapper;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.reservation.ReservationLoader;
import paging.PagedResult;
import app.items.mapper.SalesModeService;
import app.selection.FieldFilter;
import app.service.ServiceException;
import app.user.service.UserRepository;
import app.model.VariationType;

import com.torvifen.cassanova.bl.customer.entity.Customer;
import com.torvifen.cassanova.bl.customer.entity.impl.CustomerFilterImpl;
import com.torvifen.cassanova.bl.customer.entity.impl.CustomerImpl;
import com.torvifen.cassanova.bl.items.entity.PresetVariation;
import com.torvifen.cassanova.bl.items.entity.SalesMode;
import com.torvifen.cassanova.bl.items.entity.impl.PresetVariationImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SalesModeFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SalesModeImpl;
import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.managment.entity.impl.UserFilterImpl;
import com.torvifen.cassanova.bl.managment.entity.impl.UserImpl;
import com.torvifen.cassanova.bl.organization.entity.Organization;
import com.torvifen.cassanova.bl.organization.entity.impl.OrganizationFilterImpl;
import com.torvifen.cassanova.bl.organization.entity.impl.OrganizationImpl;
import com.torvifen.cassanova.bl.reservation.entity.Reservation;
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationFilterImpl;
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationImpl;
import com.torvifen.cassanova.bl.risto.entity.CoverCharge;
import com.torvifen.cassanova.bl.risto.entity.Order;
import com.torvifen.cassanova.bl.risto.entity.OrderItem;
import com.torvifen.cassanova.bl.risto.entity.OrderLock;
import com.torvifen.cassanova.bl.risto.entity.OrderLockFilter;
import com.torvifen.cassanova.bl.risto.entity.OrderSummary;
import com.torvifen.cassanova.bl.risto.entity.OrderTag;
import com.torvifen.cassanova.bl.risto.entity.Table;
import com.torvifen.cassanova.bl.risto.entity.impl.CoverChargeFilterImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.CoverChargeImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.OrderImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.OrderItemFilterImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.OrderLockFilterImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.OrderLockImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.OrderSummaryImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.OrderTagFilterImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.TableImpl;
import com.torvifen.cassanova.dal.risto.entity.DAOOrder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds no per-call state. Each attachRelations call builds its own lookup maps, so the only state
 * shared between calls is the set of configured service references.
 */
public final class OrderEnricher {
	public final OrderSqliteRetriever database;
    /**
     * Each service below is optional. If one is left null, its relation is not fetched, and the
     * assembled orders get id-only stubs for it, or null lists in the case of items and tags.
     */
    public UserRepository userService;
    public OrderItemLoader orderItemService;
    public SalesModeService salesModeService;
    public CoverChargeMapper coverChargeService;
    public OrderLockLoader orderLockService;
    public ReservationLoader reservationService;
    public CustomerService customerService;
    public OrganizationMapper organizationService;
    public OrderTagService orderTagService;
	
	/**
	 * Only the retriever is set here; the related-data services are plain public fields that are
	 * assigned after construction.
	 */
	public OrderEnricher(OrderSqliteRetriever database) {
		this.database = database;
	}
	
	/**
	 * Returns one Order per input row, in input order; the customers list holds DAO order rows.
	 * The sel selection decides which relations are fetched. Each relation is looked up for all
	 * rows together with deduplicated ids, so a value shared by many orders costs one service call
	 * rather than one per order. An AppException from the order-lock query is rethrown as
	 * ServiceException, which aborts the whole enrichment.
	 */
	public final ArrayList<Order> attachRelations(ArrayList<DAOOrder> customers, FieldSelection sel)
			throws ServiceException {
		// cc stays null unless a cover-charge lookup runs. The assembly pass below reads a null
		// map as nothing fetched and builds id-only stubs.
		HashMap<String, CoverCharge> cc = null;
		if ( coverChargeService != null ) {
			if ( FieldFilter.isSelected("coverCharge",sel) ) {
				ArrayList<String> coverIds = new ArrayList<String>();
				// Collects distinct non-null cover-charge ids in first-seen order; rows without
				// one are skipped, so the filter receives no null ids.
				for ( DAOOrder DAOOrder : customers ) {
					if ( DAOOrder.getIdCoverCharge() != null && !coverIds.contains(DAOOrder.getIdCoverCharge()) ) {
						coverIds.add(DAOOrder.getIdCoverCharge());
					}
				}
				// With no ids, the service is not called and cc remains null.
				if ( coverIds.size() > 0 ) {
					FieldSelection nested = FieldFilter.nestedSelection("coverCharge", sel);
					CoverChargeFilterImpl coverChargeFilter = new CoverChargeFilterImpl();
					Integer page = 0, rows = null;
					cc = new HashMap<String, CoverCharge>();
					// rows is null only on entry, so the first pass sets the chunk to the whole id
					// count and covers every id; page then advances by rows. Example with 3 ids:
					// rows = 3, subList(0, 3) is fetched, page becomes 3, and 3 * 3 = 9 is not
					// below 3, so the loop ends after one call.
					while ( rows == null || page * rows < coverIds.size() ) {
						if ( rows == null )
							rows = coverIds.size();
						// The end index is clamped to the list size, so subList does not read past
						// the last id.
						List<String> pageIds = coverIds.subList(page * rows, page * rows + rows > coverIds.size() ? coverIds.size() : page * rows + rows);
						coverChargeFilter.setId(pageIds.toArray(new String[pageIds.size()]));
						// The service returns a map from id to cover charge, and putAll merges it
						// into cc. Ids the service does not return are simply absent, which later
						// yields a stub.
						Map<String, CoverCharge> partial = coverChargeService.findCoverChargesById(nested, coverChargeFilter);
						cc.putAll(partial);
						page += rows;
					}
				}
			}
		}
		// The owning-user lookup follows the cover-charge pattern but sets the filter's public ids
		// field directly. The us map serves only idUser; collector users get their own map below.
		HashMap<String, User> us = null;
		if ( userService != null ) {
			if ( FieldFilter.isSelected("user", sel) ) {
				ArrayList<String> usIds = new ArrayList<String>();
				for ( DAOOrder DAOOrder : customers ) {
					if ( DAOOrder.getIdUser() != null && !usIds.contains(DAOOrder.getIdUser()) ) {
						usIds.add(DAOOrder.getIdUser());
					}
				}
				if ( usIds.size() > 0 ) {
					FieldSelection conString = FieldFilter.nestedSelection("user", sel);
					UserFilterImpl userFilter = new UserFilterImpl();
					Integer row = 0, size = null;
					us = new HashMap<String, User>();
					while ( size == null || row * size < usIds.size() ) {
						if ( size == null )
							size = usIds.size();
						List<String> missingElements = usIds.subList(row * size, row * size + size > usIds.size() ? usIds.size() : row * size + size);
						userFilter.ids = (missingElements.toArray(new String[missingElements.size()]));
						Map<String, User> temp = userService.getUsersById(conString, userFilter);
						us.putAll(temp);
						row += size;
					}
				}
			}
		}
		// Sales modes use the same single-batch lookup, with the ids set on the filter's public id
		// array.
		HashMap<String, SalesMode> sm = null;
		if ( salesModeService != null ) {
			if ( FieldFilter.isSelected("salesMode", sel) ) {
				ArrayList<String> smIds = new ArrayList<String>();
				for ( DAOOrder DAOOrder : customers ) {
					if ( DAOOrder.getIdSalesMode() != null && !smIds.contains(DAOOrder.getIdSalesMode()) ) {
						smIds.add(DAOOrder.getIdSalesMode());
					}
				}
				if ( smIds.size() > 0 ) {
					FieldSelection nested = FieldFilter.nestedSelection("salesMode", sel);
					SalesModeFilterImpl salesModeFilter = new SalesModeFilterImpl();
					Integer page = 0, rows = null;
					sm = new HashMap<String, SalesMode>();
					while ( rows == null || page * rows < smIds.size() ) {
						if ( rows == null )
							rows = smIds.size();
						List<String> pageIds = smIds.subList(page * rows, page * rows + rows > smIds.size() ? smIds.size() : page * rows + rows);
						salesModeFilter.id = (pageIds.toArray(new String[pageIds.size()]));
						Map<String, SalesMode> partial = salesModeService.findSalesModesById(nested, salesModeFilter);
						sm.putAll(partial);
						page += rows;
					}
				}
			}
		}
		// Order locks do not go through a service lookup. The filter is copied into a DAO filter
		// and queried on orderLockService.orderLockDao directly.
		HashMap<String, OrderLock> ol = null;
		// Only the id array is set on the lock filter here. Its device and lock-type values are
		// passed to the DAO filter as the filter object reports them.
		if ( orderLockService != null ) {
			if ( FieldFilter.isSelected("orderLock", sel) ) {
				ArrayList<String> olIds = new ArrayList<String>();
				for ( DAOOrder DAOOrder : customers ) {
					if ( DAOOrder.getIdOrderLock() != null && !olIds.contains(DAOOrder.getIdOrderLock()) ) {
						olIds.add(DAOOrder.getIdOrderLock());
					}
				}
				if ( olIds.size() > 0 ) {
					FieldSelection conString = FieldFilter.nestedSelection("orderLock", sel);
					// The chunk loop matches the other relations, but each pass builds a fresh
					// temp map, DAO filter and projection.
					OrderLockFilter orderLockFilter = new OrderLockFilterImpl();;
					Integer row = 0, st = null;
					ol = new HashMap<String, OrderLock>();
					while ( st == null || row * st < olIds.size() ) {
						if ( st == null )
							st = olIds.size();
						List<String> missingElements = olIds.subList(row * st, row * st + st > olIds.size() ? olIds.size() : row * st + st);
						orderLockFilter.setId(missingElements.toArray(new String[missingElements.size()]));
						HashMap<String, OrderLock> temp = new HashMap<String, OrderLock>();
						// Envelope2 carries the ids, with device and lock type in its payload and
						// extra slots, which is the shape orderLockDao.query takes.
						Envelope2 daoFilter = new Envelope2();
						daoFilter.ids = orderLockFilter.getId();
						daoFilter.payload = orderLockFilter.getIdDevice();
						daoFilter.extra = orderLockFilter.getLockType();
						// translate the requested lock fields into the DAO projection; relations map to their id columns
						FieldSelection daoSelection = null;
						// When no nested selection exists for orderLock, daoSelection stays null
						// and is passed to the query unchanged.
						if ( conString != null ) {
							daoSelection = new FieldSelection();
							if ( FieldFilter.isSelected("id", conString) )
								daoSelection.put("id", Boolean.TRUE);
							if ( FieldFilter.isSelected("idUser", conString) )
								daoSelection.put("idUser", Boolean.TRUE);
							if ( FieldFilter.isSelected("idDevice", conString) )
								daoSelection.put("idDevice", Boolean.TRUE);
							if ( FieldFilter.isSelected("deviceDesc", conString) )
								daoSelection.put("deviceDesc", Boolean.TRUE);
							if ( FieldFilter.isSelected("ownerIdDevice", conString) )
								daoSelection.put("ownerIdDevice", Boolean.TRUE);
							if ( FieldFilter.isSelected("lockType", conString) )
								daoSelection.put("lockType", Boolean.TRUE);
							if ( FieldFilter.isSelected("operation", conString) )
								daoSelection.put("operation", Boolean.TRUE);
							if ( FieldFilter.isSelected("state", conString) )
								daoSelection.put("state", Boolean.TRUE);
							if ( FieldFilter.isSelected("lockTime", conString) )
								daoSelection.put("lockTime", Boolean.TRUE);
							if ( FieldFilter.isSelected("idRoom", conString) )
								daoSelection.put("idRoom", Boolean.TRUE);
							// Selecting the user or room relation on a lock only loads its idUser
							// or idRoom column; the related objects themselves are not fetched
							// here.
							if ( FieldFilter.isSelected("user", conString) )
								daoSelection.put("idUser", Boolean.TRUE);
							if ( FieldFilter.isSelected("room", conString) )
								daoSelection.put("idRoom", Boolean.TRUE);
						}
						PagedResult<OrderLock> found;
						try {
							// The cast expects count to hold the count and records the list of DAO
							// rows for toOrderLocks.
							QueryResult daoResult = orderLockService.orderLockDao.query(daoSelection, null, daoFilter);
							found = new PagedResult<>(daoResult.count, OrderLockLoader.toOrderLocks((ArrayList) daoResult.records));
						} catch ( AppException ex ) {
							throw new ServiceException(ex);
						}
						// Locks are indexed by their own id so that the assembly pass can match
						// them to each order's idOrderLock; if an id comes back twice, the later
						// lock wins.
						for ( OrderLock lock : (Collection<OrderLock>) found.getRecords() ) {
							temp.put(lock.getId(), lock);
						}
						ol.putAll(temp);
						row += st;
					}
				}
			}
		}
		// Collector users are fetched by a separate call to the same user service, even when an
		// order's owner and collector are the same user, because us and cu are filled
		// independently.
		HashMap<String, User> cu = null;
		if ( this.userService != null ) {
			if ( FieldFilter.isSelected("collectorUser", sel) ) {
				ArrayList<String> cuIds = new ArrayList<String>();
				for ( DAOOrder DAOOrder : customers ) {
					if ( DAOOrder.getIdCollectorUser() != null && !cuIds.contains(DAOOrder.getIdCollectorUser()) ) {
						cuIds.add(DAOOrder.getIdCollectorUser());
					}
				}
				if ( cuIds.size() > 0 ) {
					FieldSelection conString = FieldFilter.nestedSelection("collectorUser", sel);
					UserFilterImpl userFilter = new UserFilterImpl();;
					Integer st = 0, rows = null;
					cu = new HashMap<String, User>();
					while ( rows == null || st * rows < cuIds.size() ) {
						if ( rows == null )
							rows = cuIds.size();
						List<String> missingElements = cuIds.subList(st * rows, st * rows + rows > cuIds.size() ? cuIds.size() : st * rows + rows);
						userFilter.ids =(missingElements.toArray(new String[missingElements.size()]));
						Map<String, User> temp = userService.getUsersById(conString, userFilter);
						cu.putAll(temp);
						st += rows;
					}
				}
			}
		}
		// Reservations use indexById, which returns them keyed by id for the usual single-batch
		// loop.
		HashMap<String, Reservation> re = null;
		if ( this.reservationService != null ) {
			if ( FieldFilter.isSelected("reservation", sel) ) {
				ArrayList<String> reIds = new ArrayList<String>();
				for ( DAOOrder DAOOrder : customers ) {
					if ( DAOOrder.getIdReservation() != null && !reIds.contains(DAOOrder.getIdReservation()) ) {
						reIds.add(DAOOrder.getIdReservation());
					}
				}
				if ( reIds.size() > 0 ) {
					FieldSelection conString = FieldFilter.nestedSelection("reservation", sel);
					ReservationFilterImpl reservationFilter = new ReservationFilterImpl();;
					Integer st = 0, size = null;
					re = new HashMap<String, Reservation>();
					while ( size == null || st * size < reIds.size() ) {
						if ( size == null )
							size = reIds.size();
						List<String> missingElements = reIds.subList(st * size, st * size + size > reIds.size() ? reIds.size() : st * size + size);
						reservationFilter.setId(missingElements.toArray(new String[missingElements.size()]));
						Map<String, Reservation> temp = reservationService.indexById(conString, reservationFilter);
						re.putAll(temp);
						st += size;
					}
				}
			}
		}
		// Customers are looked up from each order's idCustomer with the same distinct-id,
		// single-batch pattern.
		HashMap<String, Customer> cs = null;
		if ( this.customerService != null ) {
			if ( FieldFilter.isSelected("customer", sel) ) {
				ArrayList<String> idCustomers = new ArrayList<String>();
				for ( DAOOrder DAOOrder : customers ) {
					if ( DAOOrder.getIdCustomer() != null && !idCustomers.contains(DAOOrder.getIdCustomer()) ) {
						idCustomers.add(DAOOrder.getIdCustomer());
					}
				}
				if ( idCustomers.size() > 0 ) {
					FieldSelection con = FieldFilter.nestedSelection("customer", sel);
					CustomerFilterImpl customerFilter = new CustomerFilterImpl();
					Integer st = 0, row = null;
					cs = new HashMap<String, Customer>();
					while ( row == null || st * row < idCustomers.size() ) {
						if ( row == null )
							row = idCustomers.size();
						List<String> missingElements = idCustomers.subList(st * row, st * row + row > idCustomers.size() ? idCustomers.size() : st * row + row);
						customerFilter.setId(missingElements.toArray(new String[missingElements.size()]));
						Map<String, Customer> partial = customerService.findCustomersById(con, customerFilter);
						cs.putAll(partial);
						st += row;
					}
				}
			}
		}
		// Organizations are fetched through mapById, with the ids set on the filter's public id
		// field.
		HashMap<String, Organization> os = null;
		if ( organizationService != null ) {
			if ( FieldFilter.isSelected("organization", sel) ) {
				ArrayList<String> osIds = new ArrayList<String>();
				for ( DAOOrder DAOOrder : customers ) {
					if ( DAOOrder.getIdOrganization() != null && !osIds.contains(DAOOrder.getIdOrganization()) ) {
						osIds.add(DAOOrder.getIdOrganization());
					}
				}
				if ( osIds.size() > 0 ) {
					FieldSelection con = FieldFilter.nestedSelection("organization", sel);
					OrganizationFilterImpl organizationFilter = new OrganizationFilterImpl();
					Integer page = 0, st = null;
					os = new HashMap<String, Organization>();
					while ( st == null || page * st < osIds.size() ) {
						if ( st == null )
							st = osIds.size();
						List<String> missingElements = osIds.subList(page * st, page * st + st > osIds.size() ? osIds.size() : page * st + st);
						organizationFilter.id = (missingElements.toArray(new String[missingElements.size()]));
						Map<String, Organization> partial = organizationService.mapById(con, organizationFilter);
						os.putAll(partial);
						page += st;
					}
				}
			}
		}
		// Unlike the one-to-one relations, items are keyed by order id and each key holds a list,
		// since one order can own many items.
		HashMap<String, List<OrderItem>> ois = null;
		if ( orderItemService != null ) {
			if ( FieldFilter.isSelected("orderItems", sel) ) {
				ArrayList<String> ids = new ArrayList<String>();
				for ( DAOOrder DAOOrder : customers ) {
					// The orders' own ids are collected here, with no null check, because items
					// point back to their order.
					if ( !ids.contains(DAOOrder.getId()) ) {
						ids.add(DAOOrder.getId());
					}
				}
				FieldSelection con = FieldFilter.nestedSelection("orderItems", sel);
				OrderItemFilterImpl itemFilter = new OrderItemFilterImpl();
				Integer st = 0, row = null;
				// ois is created before the empty check, so once items are selected and a service
				// exists, the map is non-null even if no query runs.
				ois = new HashMap<String, List<OrderItem>>();
				if ( ids.size() > 0 ) {
					while ( row == null || st * row < ids.size() ) {
						if ( row == null )
							row = ids.size();
						List<String> missingElements = ids.subList(st * row, st * row + row > ids.size() ? ids.size() : st * row + row);
						// The filter selects items by idOrder, so one query returns the items for
						// every order in the batch.
						itemFilter.setIdOrder(missingElements.toArray(new String[missingElements.size()]));
						PagedResult<OrderItem> partial = orderItemService.findOrderItems(con, itemFilter);
						// Items are grouped per order in the sequence the service returns them. An
						// order with no items gets no entry, so its list is later null rather than
						// empty.
						for ( OrderItem item : partial.records ) {
							List<OrderItem> its = ois.get(item.getIdOrder());
							if ( its == null ) {
								its = new LinkedList<OrderItem>();
								ois.put(item.getIdOrder(), its);
							}
							its.add(item);
						}
						st += row;
					}
				}
			}
		}
		// Tags repeat the item grouping: lists keyed by order id, filled from
		// orderTagService.search with the batch of order ids.
		HashMap<String, List<OrderTag>> ots = null;
		if ( orderTagService != null ) {
			if ( FieldFilter.isSelected("orderTags", sel) ) {
				ArrayList<String> ids = new ArrayList<String>();
				for ( DAOOrder DAOOrder : customers ) {
					if ( !ids.contains(DAOOrder.getId()) ) {
						ids.add(DAOOrder.getId());
					}
				}
				FieldSelection con = FieldFilter.nestedSelection("orderTags", sel);
				OrderTagFilterImpl itemFilter = new OrderTagFilterImpl();
				Integer st = null, page = 0;
				ots = new HashMap<String, List<OrderTag>>();
				if ( ids.size() > 0 ) {
					while ( st == null || page * st < ids.size() ) {
						if ( st == null )
							st = ids.size();
						List<String> missingElements = ids.subList(page * st, page * st + st > ids.size() ? ids.size() : page * st + st);
						itemFilter.setIdOrder(missingElements.toArray(new String[missingElements.size()]));
						PagedResult<OrderTag> partial = orderTagService.search(con, itemFilter);
						for ( OrderTag item : partial.records ) {
							List<OrderTag> its = ots.get(item.getIdOrder());
							if ( its == null ) {
								its = new LinkedList<OrderTag>();
								ots.put(item.getIdOrder(), its);
							}
							its.add(item);
						}
						page += st;
					}
				}
			}
		}
		// The result list is sized to the input and filled in input order, one Order per row.
		ArrayList<Order> its = new ArrayList<Order>(customers.size());
		for ( DAOOrder er : customers ) {
			// Scalar columns are copied through chained setters, and el is reassigned from each
			// chain because the setters return the entity being built.
			Order el = new OrderImpl().setSeatsBusy(er.getSeatsBusy()).setCurrentCourse(er.getCurrentCourse()).setIdUser(er.getIdUser());
			User foreignEl = null;
			String foreignKey = er.getIdUser();
			// The resolution rule for each fetched relation: use the loaded object when the map
			// exists and holds the key; otherwise, if the row has a key, build a stub that carries
			// only that id; with no key the relation stays null. For example, an idUser that the
			// user service did not return becomes a UserImpl holding just that id.
			if ( ( foreignKey != null ) && us != null )
				foreignEl = us.get(foreignKey);
			if ( foreignEl == null && foreignKey != null )
				foreignEl = (User) new UserImpl().setId(foreignKey);
			el = el.setUser(foreignEl).setOpeningTime(er.getOpeningTime()).setLastServiceTime(er.getLastServiceTime()).setStatus(er.getStatus()).setOrderTicketStatus(er.getOrderTicketStatus()).setNote(er.getNote()).setAmount(er.getAmount()).setMaxCourse(er.getMaxCourse()).setIdCoverCharge(er.getIdCoverCharge()).setIdTable(er.getIdTable());
			Table foreignEl2 = null;
			String foreignKey2 = er.getIdTable();
			// Tables have no lookup service in this class, so the table is always either an
			// id-only stub or null.
			if ( ( foreignKey2 != null ) )
				foreignEl2 = (Table) new TableImpl().setId(foreignKey2);
			el = el.setRistoTable(foreignEl2  ).setWaitCourse(er.getWaitCourse());
			List<OrderItem> foreignEl3 = null;
			String foreignKey3 = er.getId();
			// Items are keyed by the order's own id. An order with no items, or a call where items
			// were not fetched, gets null rather than an empty list.
			if ( ( foreignKey3 != null ) && ois != null )
				foreignEl3 = ois.get(foreignKey3);
			el = el.setOrderItems(foreignEl3);
			CoverCharge foreignEl4 = null;
			String foreignKey4 = er.getIdCoverCharge();
			if ( ( foreignKey4 != null ) && cc != null )
				foreignEl4 = cc.get(foreignKey4);
			if ( foreignEl4 == null && foreignKey4 != null )
				foreignEl4 = (CoverCharge) new CoverChargeImpl().setId(foreignKey4);
			el = el.setCoverCharge(foreignEl4).setTranches(er.getTranches()).setPaidCovers(er.getPaidCovers()).setPaidTranches(er.getPaidTranches()).setIdOrderSummary(er.getIdOrderSummary()).setPaidAmount(er.getPaidAmount());
			OrderSummary foreignEl5 = null;
			// Order summaries, like tables, are only stubs built from idOrderSummary.
			String foreignKey5 = er.getIdOrderSummary();
			if ( ( foreignKey5 != null ) )
				foreignEl5 = (OrderSummary) new OrderSummaryImpl().setId(foreignKey5);
			el = el.setOrderSummary(foreignEl5  );
			SalesMode foreignEl6 = null;
			String foreignKey6 = er.getIdSalesMode();
			if ( ( foreignKey6 != null ) && sm != null )
				foreignEl6 = sm.get(foreignKey6);
			if ( foreignEl6 == null && foreignKey6 != null )
				foreignEl6 = (SalesMode) new SalesModeImpl().setId(foreignKey6);
			el = el.setSalesMode(foreignEl6).setIdSalesMode(er.getIdSalesMode()).setNextMenuNumber(er.getNextMenuNumber()).setIdOrderLock(er.getIdOrderLock()).setIdCollectorUser(er.getIdCollectorUser());
			OrderLock foreignEl7 = null;
			String foreignKey7 = er.getIdOrderLock();
			if ( ( foreignKey7 != null ) && ol != null )
				foreignEl7 = ol.get(foreignKey7);
			if ( foreignEl7 == null && foreignKey7 != null )
				foreignEl7 = new OrderLockImpl().setId(foreignKey7);
			// Payments are not loaded by this method and are set to null explicitly.
			el = el.setOrderLock(foreignEl7).setPayments(null);
			User foreignEl8 = null;
			String foreignKey8 = er.getIdCollectorUser();
			if ( ( foreignKey8 != null ) && cu != null )
				foreignEl8 = cu.get(foreignKey8);
			if ( foreignEl8 == null && foreignKey8 != null )
				foreignEl8 = (User) new UserImpl().setId(foreignKey8);
			el = el.setCollectorUser(foreignEl8).setCode(er.getCode());
			List<OrderTag> foreignEl9 = null;
			// Tags resolve like items: null when tags were not fetched or the order has none.
			String foreignKey9 = er.getId();
			if ( ( foreignKey9 != null ) && ots != null )
				foreignEl9 = ots.get(foreignKey9);
			// The variation type is mapped across enums by constant name. Enum.valueOf throws
			// IllegalArgumentException if app.model.VariationType has no constant with that name;
			// a null type stays null.
			el = el.setOrderTags(foreignEl9).setPaymentEmail(er.getPaymentEmail()).setPaymentDocumentType(er.getPaymentDocumentType()).setPostponedProduction(er.getPostponedProduction()).setVariation(er.getVariation()).setPercentageVariation(er.getPercentageVariation()).setVariationType(er.getVariationType() != null ? VariationType.valueOf(er.getVariationType().name()) : null).setIdPresetVariation(er.getIdPresetVariation());
			PresetVariation foreignEl10 = null;
			String foreignKey10 = er.getIdPresetVariation();
			// Preset variations are not fetched; they only get an id-only stub.
			if ( ( foreignKey10 != null ) )
				foreignEl10 = (PresetVariation) new PresetVariationImpl().setId(foreignKey10);
			el = el.setPresetVariation(foreignEl10  ).setIdReservation(er.getIdReservation());
			Reservation foreignEl11 = null;
			String foreignKey11 = er.getIdReservation();
			// Reservations, customers and organizations follow the same map-or-stub rule as users.
			if ( ( foreignKey11 != null ) && re != null )
				foreignEl11 = re.get(foreignKey11);
			if ( foreignEl11 == null && foreignKey11 != null )
				foreignEl11 = (Reservation) new ReservationImpl().setId(foreignKey11);
			el = el.setReservation(foreignEl11).setIdCustomer(er.getIdCustomer());
			Customer foreignEl12 = null;
			String foreignKey12 = er.getIdCustomer();
			if ( ( foreignKey12 != null ) && cs != null )
				foreignEl12 = cs.get(foreignKey12);
			if ( foreignEl12 == null && foreignKey12 != null )
				foreignEl12 = (Customer) new CustomerImpl().setId(foreignKey12);
			el = el.setCustomer(foreignEl12).setIdOrganization(er.getIdOrganization());
			Organization foreignEl13 = null;
			String foreignKey13 = er.getIdOrganization();
			if ( ( foreignKey13 != null ) && os != null )
				foreignEl13 = os.get(foreignKey13);
			if ( foreignEl13 == null && foreignKey13 != null )
				foreignEl13 = (Organization) new OrganizationImpl().setId(foreignKey13);
			// The casts restore the Order type for the remaining chained calls, and the row's id
			// is set last.
			el = (Order) el.setOrganization(foreignEl13).setClock(er.getClock()).setLastUpdate(er.getLastUpdate()).setLive(er.getLive());
			el = (Order) el.setId(er.getId());
			its.add(el);
		}
		return its;
	}
}
