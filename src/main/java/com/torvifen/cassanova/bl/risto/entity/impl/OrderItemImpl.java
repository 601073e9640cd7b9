/*
 * Holds one row of an order: its quantities, prices, variations and menu links, the resolved
 * related objects (Sku, SalesMode, User, Course, OrderTag, PresetVariation, option values, menu
 * entries), and live, lastUpdate, clock and idSalesPoint. A row can be built empty and filled
 * through chained setters, each of which returns this, or built in one call through the
 * 38-argument constructor. For Android, CREATOR calls the protected Parcel constructor, which
 * reads the 38 fields in exactly the order writeToParcel writes them; that order is also their
 * declaration order. The id and scalar getter/setter pairs carry JSONElement names, while the
 * related-object pairs and idSalesPoint carry none.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import app.model.VariationType;
import com.torvifen.cassanova.bl.items.entity.PresetVariation;
import com.torvifen.cassanova.bl.items.entity.SalesMode;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.menu.entity.Course;
import com.torvifen.cassanova.bl.risto.entity.OrderItem;
import com.torvifen.cassanova.bl.risto.entity.OrderItemOptionValue;
import com.torvifen.cassanova.bl.risto.entity.OrderTag;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of OrderItem mapped to JSON through the getter and setter annotations.
 */
public class OrderItemImpl implements OrderItem {

    /**
     * Static field that Android looks up to rebuild rows from a Parcel. It is typed on the
     * OrderItem interface, so readers get OrderItem values, while each object it creates is an
     * OrderItemImpl.
     */
    public static final Parcelable.Creator<OrderItem> CREATOR = new Parcelable.Creator<OrderItem>() {

        // Delegates to the protected constructor, which must consume the values in the order
        // writeToParcel produced them.
        public OrderItem createFromParcel(Parcel in) {
            return new OrderItemImpl(in);
        }

        // Returns an array of the requested size with every slot null; no rows are created here.
        public OrderItem[] newArray(int size) {
            return (new OrderItem[size]);
        }

    };

    /**
     * Row identifier. It is written and read first in the parcel, though the full constructor
     * takes it as the last argument.
     */
    private String mId;

    private String mIdOrder;

    private Boolean mUpdated;

    /**
     * Quantity is a BigDecimal while mPaidQuantity is an Integer, so arithmetic between them needs
     * a conversion such as BigDecimal.valueOf(paidQuantity).
     */
    private BigDecimal mQuantity;

    private Integer mCourse;

    /**
     * price, componentPrice, variation and percentageVariation are stored as given; no method here
     * computes a total or applies a variation to the price.
     */
    private BigDecimal mPrice;

    private Integer mRowNumber;

    /**
     * mIdSku and mSku are independent fields: setIdSku does not touch mSku and setSku does not
     * touch mIdSku, so a caller that changes one must update the other to keep them matching. The
     * same holds for the sales mode, user, menu course, order tag, preset variation and parent
     * menu row pairs.
     */
    private String mIdSku;

    private String mNote;

    /**
     * Integer count set independently of mQuantity; nothing here keeps it at or below the
     * quantity.
     */
    private Integer mPaidQuantity;

    private String mIdSalesMode;

    private String mIdUser;

    private Boolean mMenu;

    private String mIdMenuOrderItem;

    private String mIdMenuCourse;

    private BigDecimal mMultiplier;

    private Integer mMenuNumber;

    private BigDecimal mWeight;

    private Boolean mComposition;

    private BigDecimal mComponentPrice;

    private String mIdOrderTag;

    private BigDecimal mVariation;

    private BigDecimal mPercentageVariation;

    private VariationType mVariationType;

    private String mIdPresetVariation;

    private Sku mSku;

    private SalesMode mSalesMode;

    private User mUser;

    private Course mMenuCourse;

    private OrderTag mOrderTag;

    private PresetVariation mPresetVariation;

    /**
     * Option values of this row. The list is stored and returned by reference, so adding to a list
     * a caller passed in or got back also changes this row.
     */
    private List<OrderItemOptionValue> mOrderItemOptionValues;

    /**
     * Child rows of a menu row; mMenuOrderItem below is the parent menu row of a child. Both are
     * plain references, and setting one side does not set the other.
     */
    private List<OrderItem> mMenuEntriesOrderItems;

    private OrderItem mMenuOrderItem;

    private Boolean mLive;

    /**
     * Date objects are mutable and are stored and returned without copying, so calling setTime on
     * a returned Date changes this row.
     */
    private Date mLastUpdate;

    /**
     * No setter touches clock or lastUpdate, so a caller that edits the row must update them
     * itself if it needs them current.
     */
    private Long mClock;

    /**
     * A Long sales point id, filled only through the full constructor, setIdSalesPoint or the
     * parcel.
     */
    private Long mIdSalesPoint;

    /**
     * Leaves all 38 fields null; callers fill them through the chained setters.
     */
    public OrderItemImpl() {
    }

    /** Every field, in the order OrderTicketStep builds a menu component's row. */
    public OrderItemImpl(String idOrder,
                         Boolean updated,
                         BigDecimal quantity,
                         Integer course,
                         BigDecimal price,
                         BigDecimal weight,
                         Integer rowNumber,
                         String idSku,
                         Sku sku,
                         String note,
                         Integer paidQuantity,
                         SalesMode salesMode,
                         String idSalesMode,
                         String idUser,
                         User user,
                         Boolean menu,
                         String idMenuOrderItem,
                         OrderItem menuOrderItem,
                         String idMenuCourse,
                         Course menuCourse,
                         BigDecimal multiplier,
                         Integer menuNumber,
                         List<OrderItemOptionValue> orderItemOptionValues,
                         List<OrderItem> menuEntriesOrderItems,
                         String idOrderTag,
                         Boolean composition,
                         BigDecimal componentPrice,
                         OrderTag orderTag,
                         BigDecimal variation,
                         BigDecimal percentageVariation,
                         VariationType variationType,
                         String idPresetVariation,
                         PresetVariation presetVariation,
                         Long clock,
                         Date lastUpdate,
                         Boolean live,
                         Long idSalesPoint,
                         String id) {
        // Stores each argument as given, with no copy, null check or default. quantity, price and
        // weight are all BigDecimal, so swapping price and weight still compiles and stores each
        // value in the other's field.
        mIdOrder = idOrder;
        mUpdated = updated;
        mQuantity = quantity;
        mCourse = course;
        mPrice = price;
        mWeight = weight;
        mRowNumber = rowNumber;
        mIdSku = idSku;
        mSku = sku;
        mNote = note;
        mPaidQuantity = paidQuantity;
        mSalesMode = salesMode;
        mIdSalesMode = idSalesMode;
        mIdUser = idUser;
        mUser = user;
        mMenu = menu;
        mIdMenuOrderItem = idMenuOrderItem;
        mMenuOrderItem = menuOrderItem;
        mIdMenuCourse = idMenuCourse;
        mMenuCourse = menuCourse;
        mMultiplier = multiplier;
        mMenuNumber = menuNumber;
        mOrderItemOptionValues = orderItemOptionValues;
        mMenuEntriesOrderItems = menuEntriesOrderItems;
        mIdOrderTag = idOrderTag;
        mComposition = composition;
        mComponentPrice = componentPrice;
        mOrderTag = orderTag;
        mVariation = variation;
        mPercentageVariation = percentageVariation;
        mVariationType = variationType;
        mIdPresetVariation = idPresetVariation;
        mPresetVariation = presetVariation;
        mClock = clock;
        // lastUpdate and clock are taken as given; nothing here fills them from the current time.
        mLastUpdate = lastUpdate;
        mLive = live;
        mIdSalesPoint = idSalesPoint;
        mId = id;
    }

    /**
     * The two List reads are cast unchecked: readValue builds a list whose element types are not
     * verified, so an element of the wrong type fails only later, when it is used as an
     * OrderItemOptionValue or an OrderItem.
     */
    @SuppressWarnings("unchecked")
    protected OrderItemImpl(Parcel in) {
        // Reads 38 values in declaration order, matching writeToParcel value for value. The class
        // loader lets readValue find the classes of Parcelable values such as nested rows. A null
        // written by writeValue reads back as null, so unset fields survive the round trip.
        mId = (String) in.readValue(OrderItemImpl.class.getClassLoader());
        mIdOrder = (String) in.readValue(OrderItemImpl.class.getClassLoader());
        mUpdated = (Boolean) in.readValue(OrderItemImpl.class.getClassLoader());
        mQuantity = (BigDecimal) in.readValue(OrderItemImpl.class.getClassLoader());
        mCourse = (Integer) in.readValue(OrderItemImpl.class.getClassLoader());
        mPrice = (BigDecimal) in.readValue(OrderItemImpl.class.getClassLoader());
        mRowNumber = (Integer) in.readValue(OrderItemImpl.class.getClassLoader());
        mIdSku = (String) in.readValue(OrderItemImpl.class.getClassLoader());
        mNote = (String) in.readValue(OrderItemImpl.class.getClassLoader());
        mPaidQuantity = (Integer) in.readValue(OrderItemImpl.class.getClassLoader());
        mIdSalesMode = (String) in.readValue(OrderItemImpl.class.getClassLoader());
        mIdUser = (String) in.readValue(OrderItemImpl.class.getClassLoader());
        mMenu = (Boolean) in.readValue(OrderItemImpl.class.getClassLoader());
        mIdMenuOrderItem = (String) in.readValue(OrderItemImpl.class.getClassLoader());
        mIdMenuCourse = (String) in.readValue(OrderItemImpl.class.getClassLoader());
        mMultiplier = (BigDecimal) in.readValue(OrderItemImpl.class.getClassLoader());
        mMenuNumber = (Integer) in.readValue(OrderItemImpl.class.getClassLoader());
        mWeight = (BigDecimal) in.readValue(OrderItemImpl.class.getClassLoader());
        mComposition = (Boolean) in.readValue(OrderItemImpl.class.getClassLoader());
        mComponentPrice = (BigDecimal) in.readValue(OrderItemImpl.class.getClassLoader());
        mIdOrderTag = (String) in.readValue(OrderItemImpl.class.getClassLoader());
        mVariation = (BigDecimal) in.readValue(OrderItemImpl.class.getClassLoader());
        mPercentageVariation = (BigDecimal) in.readValue(OrderItemImpl.class.getClassLoader());
        mVariationType = (VariationType) in.readValue(OrderItemImpl.class.getClassLoader());
        mIdPresetVariation = (String) in.readValue(OrderItemImpl.class.getClassLoader());
        mSku = (Sku) in.readValue(OrderItemImpl.class.getClassLoader());
        mSalesMode = (SalesMode) in.readValue(OrderItemImpl.class.getClassLoader());
        mUser = (User) in.readValue(OrderItemImpl.class.getClassLoader());
        mMenuCourse = (Course) in.readValue(OrderItemImpl.class.getClassLoader());
        mOrderTag = (OrderTag) in.readValue(OrderItemImpl.class.getClassLoader());
        mPresetVariation = (PresetVariation) in.readValue(OrderItemImpl.class.getClassLoader());
        // readValue returns a new list holding the read elements, so after a round trip this row
        // no longer shares its list with the sender.
        mOrderItemOptionValues = (List<OrderItemOptionValue>) in.readValue(OrderItemImpl.class.getClassLoader());
        mMenuEntriesOrderItems = (List<OrderItem>) in.readValue(OrderItemImpl.class.getClassLoader());
        // The parent menu row is read as a whole nested object through its own parcel code, not as
        // a reference to an existing instance, so the rebuilt parent and any parent held elsewhere
        // are different objects.
        mMenuOrderItem = (OrderItem) in.readValue(OrderItemImpl.class.getClassLoader());
        mLive = (Boolean) in.readValue(OrderItemImpl.class.getClassLoader());
        mLastUpdate = (Date) in.readValue(OrderItemImpl.class.getClassLoader());
        mClock = (Long) in.readValue(OrderItemImpl.class.getClassLoader());
        // Last value read; after it the parcel position sits past this row, and a reader of a
        // larger parcel continues with whatever follows.
        mIdSalesPoint = (Long) in.readValue(OrderItemImpl.class.getClassLoader());
    }

    /**
     * Each scalar getter and setter repeat the same JSONElement name and type, so renaming a field
     * means changing both annotations together.
     */
    @JSONElement(name = "id", type = String.class)
    @Override
    public String getId() {
        return mId;
    }

    @JSONElement(name = "id", type = String.class)
    @Override
    public OrderItem setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idOrder", type = String.class)
    @Override
    public String getIdOrder() {
        return mIdOrder;
    }

    @JSONElement(name = "idOrder", type = String.class)
    @Override
    public OrderItem setIdOrder(String idOrder) {
        mIdOrder = idOrder;
        return this;
    }

    @JSONElement(name = "updated", type = Boolean.class)
    @Override
    public Boolean getUpdated() {
        return mUpdated;
    }

    @JSONElement(name = "updated", type = Boolean.class)
    @Override
    public OrderItem setUpdated(Boolean updated) {
        mUpdated = updated;
        return this;
    }

    @JSONElement(name = "quantity", type = BigDecimal.class)
    @Override
    public BigDecimal getQuantity() {
        return mQuantity;
    }

    @JSONElement(name = "quantity", type = BigDecimal.class)
    @Override
    public OrderItem setQuantity(BigDecimal quantity) {
        mQuantity = quantity;
        return this;
    }

    @JSONElement(name = "course", type = Integer.class)
    @Override
    public Integer getCourse() {
        return mCourse;
    }

    @JSONElement(name = "course", type = Integer.class)
    @Override
    public OrderItem setCourse(Integer course) {
        mCourse = course;
        return this;
    }

    @JSONElement(name = "price", type = BigDecimal.class)
    @Override
    public BigDecimal getPrice() {
        return mPrice;
    }

    @JSONElement(name = "price", type = BigDecimal.class)
    @Override
    public OrderItem setPrice(BigDecimal price) {
        mPrice = price;
        return this;
    }

    /**
     * rowNumber is an Integer the caller assigns; this class neither numbers rows nor checks for
     * duplicates.
     */
    @JSONElement(name = "rowNumber", type = Integer.class)
    @Override
    public Integer getRowNumber() {
        return mRowNumber;
    }

    @JSONElement(name = "rowNumber", type = Integer.class)
    @Override
    public OrderItem setRowNumber(Integer rowNumber) {
        mRowNumber = rowNumber;
        return this;
    }

    @JSONElement(name = "idSku", type = String.class)
    @Override
    public String getIdSku() {
        return mIdSku;
    }

    @JSONElement(name = "idSku", type = String.class)
    @Override
    public OrderItem setIdSku(String idSku) {
        mIdSku = idSku;
        return this;
    }

    @JSONElement(name = "note", type = String.class)
    @Override
    public String getNote() {
        return mNote;
    }

    @JSONElement(name = "note", type = String.class)
    @Override
    public OrderItem setNote(String note) {
        mNote = note;
        return this;
    }

    @JSONElement(name = "paidQuantity", type = Integer.class)
    @Override
    public Integer getPaidQuantity() {
        return mPaidQuantity;
    }

    @JSONElement(name = "paidQuantity", type = Integer.class)
    @Override
    public OrderItem setPaidQuantity(Integer paidQuantity) {
        mPaidQuantity = paidQuantity;
        return this;
    }

    @JSONElement(name = "idSalesMode", type = String.class)
    @Override
    public String getIdSalesMode() {
        return mIdSalesMode;
    }

    @JSONElement(name = "idSalesMode", type = String.class)
    @Override
    public OrderItem setIdSalesMode(String idSalesMode) {
        mIdSalesMode = idSalesMode;
        return this;
    }

    @JSONElement(name = "idUser", type = String.class)
    @Override
    public String getIdUser() {
        return mIdUser;
    }

    @JSONElement(name = "idUser", type = String.class)
    @Override
    public OrderItem setIdUser(String idUser) {
        mIdUser = idUser;
        return this;
    }

    @JSONElement(name = "menu", type = Boolean.class)
    @Override
    public Boolean getMenu() {
        return mMenu;
    }

    @JSONElement(name = "menu", type = Boolean.class)
    @Override
    public OrderItem setMenu(Boolean menu) {
        mMenu = menu;
        return this;
    }

    @JSONElement(name = "idMenuOrderItem", type = String.class)
    @Override
    public String getIdMenuOrderItem() {
        return mIdMenuOrderItem;
    }

    @JSONElement(name = "idMenuOrderItem", type = String.class)
    @Override
    public OrderItem setIdMenuOrderItem(String idMenuOrderItem) {
        mIdMenuOrderItem = idMenuOrderItem;
        return this;
    }

    @JSONElement(name = "idMenuCourse", type = String.class)
    @Override
    public String getIdMenuCourse() {
        return mIdMenuCourse;
    }

    @JSONElement(name = "idMenuCourse", type = String.class)
    @Override
    public OrderItem setIdMenuCourse(String idMenuCourse) {
        mIdMenuCourse = idMenuCourse;
        return this;
    }

    @JSONElement(name = "multiplier", type = BigDecimal.class)
    @Override
    public BigDecimal getMultiplier() {
        return mMultiplier;
    }

    @JSONElement(name = "multiplier", type = BigDecimal.class)
    @Override
    public OrderItem setMultiplier(BigDecimal multiplier) {
        mMultiplier = multiplier;
        return this;
    }

    /**
     * menuNumber and multiplier are stored as given; nothing here multiplies a quantity or price
     * by the multiplier.
     */
    @JSONElement(name = "menuNumber", type = Integer.class)
    @Override
    public Integer getMenuNumber() {
        return mMenuNumber;
    }

    @JSONElement(name = "menuNumber", type = Integer.class)
    @Override
    public OrderItem setMenuNumber(Integer menuNumber) {
        mMenuNumber = menuNumber;
        return this;
    }

    @JSONElement(name = "weight", type = BigDecimal.class)
    @Override
    public BigDecimal getWeight() {
        return mWeight;
    }

    @JSONElement(name = "weight", type = BigDecimal.class)
    @Override
    public OrderItem setWeight(BigDecimal weight) {
        mWeight = weight;
        return this;
    }

    @JSONElement(name = "composition", type = Boolean.class)
    @Override
    public Boolean getComposition() {
        return mComposition;
    }

    @JSONElement(name = "composition", type = Boolean.class)
    @Override
    public OrderItem setComposition(Boolean composition) {
        mComposition = composition;
        return this;
    }

    @JSONElement(name = "componentPrice", type = BigDecimal.class)
    @Override
    public BigDecimal getComponentPrice() {
        return mComponentPrice;
    }

    @JSONElement(name = "componentPrice", type = BigDecimal.class)
    @Override
    public OrderItem setComponentPrice(BigDecimal componentPrice) {
        mComponentPrice = componentPrice;
        return this;
    }

    @JSONElement(name = "idOrderTag", type = String.class)
    @Override
    public String getIdOrderTag() {
        return mIdOrderTag;
    }

    @JSONElement(name = "idOrderTag", type = String.class)
    @Override
    public OrderItem setIdOrderTag(String idOrderTag) {
        mIdOrderTag = idOrderTag;
        return this;
    }

    @JSONElement(name = "variation", type = BigDecimal.class)
    @Override
    public BigDecimal getVariation() {
        return mVariation;
    }

    @JSONElement(name = "variation", type = BigDecimal.class)
    @Override
    public OrderItem setVariation(BigDecimal variation) {
        mVariation = variation;
        return this;
    }

    @JSONElement(name = "percentageVariation", type = BigDecimal.class)
    @Override
    public BigDecimal getPercentageVariation() {
        return mPercentageVariation;
    }

    @JSONElement(name = "percentageVariation", type = BigDecimal.class)
    @Override
    public OrderItem setPercentageVariation(BigDecimal percentageVariation) {
        mPercentageVariation = percentageVariation;
        return this;
    }

    @JSONElement(name = "variationType", type = VariationType.class)
    @Override
    public VariationType getVariationType() {
        return mVariationType;
    }

    @JSONElement(name = "variationType", type = VariationType.class)
    @Override
    public OrderItem setVariationType(VariationType variationType) {
        mVariationType = variationType;
        return this;
    }

    @JSONElement(name = "idPresetVariation", type = String.class)
    @Override
    public String getIdPresetVariation() {
        return mIdPresetVariation;
    }

    @JSONElement(name = "idPresetVariation", type = String.class)
    @Override
    public OrderItem setIdPresetVariation(String idPresetVariation) {
        mIdPresetVariation = idPresetVariation;
        return this;
    }

    /**
     * No JSONElement here, unlike getIdSku; the Sku object is set only through setSku, the full
     * constructor or the parcel.
     */
    @Override
    public Sku getSku() {
        return mSku;
    }

    @Override
    public OrderItem setSku(Sku sku) {
        mSku = sku;
        return this;
    }

    @Override
    public SalesMode getSalesMode() {
        return mSalesMode;
    }

    @Override
    public OrderItem setSalesMode(SalesMode salesMode) {
        mSalesMode = salesMode;
        return this;
    }

    @Override
    public User getUser() {
        return mUser;
    }

    @Override
    public OrderItem setUser(User user) {
        mUser = user;
        return this;
    }

    @Override
    public Course getMenuCourse() {
        return mMenuCourse;
    }

    @Override
    public OrderItem setMenuCourse(Course menuCourse) {
        mMenuCourse = menuCourse;
        return this;
    }

    /**
     * Unannotated, like the other related-object getters; only idOrderTag has a JSONElement name.
     */
    @Override
    public OrderTag getOrderTag() {
        return mOrderTag;
    }

    @Override
    public OrderItem setOrderTag(OrderTag orderTag) {
        mOrderTag = orderTag;
        return this;
    }

    @Override
    public PresetVariation getPresetVariation() {
        return mPresetVariation;
    }

    @Override
    public OrderItem setPresetVariation(PresetVariation presetVariation) {
        mPresetVariation = presetVariation;
        return this;
    }

    /**
     * Returns the stored list itself, not a copy, and null when none was set.
     */
    @Override
    public List<OrderItemOptionValue> getOrderItemOptionValues() {
        return mOrderItemOptionValues;
    }

    @Override
    public OrderItem setOrderItemOptionValues(List<OrderItemOptionValue> orderItemOptionValues) {
        mOrderItemOptionValues = orderItemOptionValues;
        return this;
    }

    @Override
    public List<OrderItem> getMenuEntriesOrderItems() {
        return mMenuEntriesOrderItems;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show in this
     * row; passing null clears the entries.
     */
    @Override
    public OrderItem setMenuEntriesOrderItems(List<OrderItem> menuEntriesOrderItems) {
        mMenuEntriesOrderItems = menuEntriesOrderItems;
        return this;
    }

    /**
     * Returns the parent row object, or null when none was set; getIdMenuOrderItem holds the
     * parent's id separately.
     */
    @Override
    public OrderItem getMenuOrderItem() {
        return mMenuOrderItem;
    }

    @Override
    public OrderItem setMenuOrderItem(OrderItem menuOrderItem) {
        mMenuOrderItem = menuOrderItem;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    @Override
    public Boolean getLive() {
        return mLive;
    }

    @JSONElement(name = "live", type = Boolean.class)
    @Override
    public OrderItem setLive(Boolean live) {
        mLive = live;
        return this;
    }

    /**
     * Both annotations give DateType.TIMESTAMP for lastUpdate, the only field here that has a date
     * type.
     */
    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    @Override
    public Date getLastUpdate() {
        return mLastUpdate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    @Override
    public OrderItem setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    @JSONElement(name = "clock", type = Long.class)
    @Override
    public Long getClock() {
        return mClock;
    }

    @JSONElement(name = "clock", type = Long.class)
    @Override
    public OrderItem setClock(Long clock) {
        mClock = clock;
        return this;
    }

    @Override
    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    @Override
    public OrderItem setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }

    /**
     * Zero, since no field holds a file descriptor, which is the only flag this value reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field through writeValue in declaration order, and the Parcel constructor reads
     * them back one for one. A field that is added to only one of the two, or moved in only one,
     * shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mId);
        dest.writeValue(mIdOrder);
        dest.writeValue(mUpdated);
        // BigDecimal is not a native Parcel type, so writeValue stores it as a Serializable, and
        // readValue restores an equal value with the same scale.
        dest.writeValue(mQuantity);
        dest.writeValue(mCourse);
        dest.writeValue(mPrice);
        dest.writeValue(mRowNumber);
        dest.writeValue(mIdSku);
        dest.writeValue(mNote);
        dest.writeValue(mPaidQuantity);
        dest.writeValue(mIdSalesMode);
        dest.writeValue(mIdUser);
        dest.writeValue(mMenu);
        dest.writeValue(mIdMenuOrderItem);
        dest.writeValue(mIdMenuCourse);
        dest.writeValue(mMultiplier);
        dest.writeValue(mMenuNumber);
        dest.writeValue(mWeight);
        dest.writeValue(mComposition);
        dest.writeValue(mComponentPrice);
        dest.writeValue(mIdOrderTag);
        dest.writeValue(mVariation);
        dest.writeValue(mPercentageVariation);
        dest.writeValue(mVariationType);
        dest.writeValue(mIdPresetVariation);
        // Related objects must be of a type writeValue accepts, such as Parcelable or
        // Serializable, or this call throws a RuntimeException. They are written in full, not as
        // ids.
        dest.writeValue(mSku);
        dest.writeValue(mSalesMode);
        dest.writeValue(mUser);
        dest.writeValue(mMenuCourse);
        dest.writeValue(mOrderTag);
        dest.writeValue(mPresetVariation);
        dest.writeValue(mOrderItemOptionValues);
        // Each list is written element by element through writeValue, so nested OrderItem rows
        // carry their own fields, options and menu entries with them.
        dest.writeValue(mMenuEntriesOrderItems);
        dest.writeValue(mMenuOrderItem);
        dest.writeValue(mLive);
        dest.writeValue(mLastUpdate);
        dest.writeValue(mClock);
        // idSalesPoint is written last, matching the final read in the Parcel constructor.
        dest.writeValue(mIdSalesPoint);
    }
}
