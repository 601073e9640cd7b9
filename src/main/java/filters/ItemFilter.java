/*
 * Gathers every item condition as a public field that the reader consults; isEmpty lets it tell a
 * filter with no conditions at all from one with any.
 */
package filters;

import app.criteria.BarcodeLabelColumns;
import app.criteria.ItemSearchColumns;
import app.criteria.impl.PreferenceFilter;

import java.util.Date;

/**
 * Filter of items as SqliteItemManager reads it. A null field leaves its column free; an empty
 * array matches nothing. profile is a TextFilter.
 */
public final class ItemFilter implements ItemSearchColumns {
    public String[] ids;
    public String[] names;
    public String[] roles;
    public String[] groups;
    public String[] tags;
    /**
     * Flags use boxed Boolean so that null, meaning no condition, stays distinct from false.
     */
    public Boolean active;
    public Boolean verified;
    public Boolean blocked;
    public Boolean deleted;
    /**
     * A single String, unlike the array fields that list several accepted values.
     */
    public String email;
    /**
     * Each bound of the created and updated ranges is its own field, so one end can be set without
     * the other.
     */
    public Date createdFrom;
    public Date createdTo;
    public Date updatedFrom;
    public Date updatedTo;
    /**
     * profile and preferences are nested filters; isEmpty looks only at whether they are null, so
     * an unset nested filter still makes this one non-empty.
     */
    public BarcodeLabelColumns profile;
    public PreferenceFilter preferences;
    public Boolean salable;
    public Boolean ristoEnabled;
    public Boolean inItemList;
    public Boolean inItemListCategory;
    public Boolean enableForSale;
    public Boolean multivariant;
    public Boolean visibleInItemList;
    public Boolean selfOrderMenu;
    public Boolean kiosk;
    public Boolean composition;
    /**
     * Independent fields, so both can be set at once.
     */
    public Boolean soldOnlyInComposition;
    public Boolean notSoldOnlyInComposition;
    public Boolean notMenu;
    public Boolean notComposition;
    public Boolean salesHidden;

    public final boolean isEmpty() {
        // True only when all thirty-one fields are null.
        return ids == null && names == null && roles == null && groups == null && tags == null && active == null
                && verified == null && blocked == null && deleted == null && email == null && createdFrom == null
                && createdTo == null && updatedFrom == null && updatedTo == null && profile == null && preferences == null
                && salable == null && ristoEnabled == null && inItemList == null && inItemListCategory == null
                && enableForSale == null && multivariant == null && visibleInItemList == null && selfOrderMenu == null
                && kiosk == null && composition == null && soldOnlyInComposition == null
                && notSoldOnlyInComposition == null && notMenu == null && notComposition == null && salesHidden == null;
    }
}
