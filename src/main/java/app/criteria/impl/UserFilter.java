/*
 * Holds optional user criteria, each null when unused, and reports through isEmpty whether any
 * criterion is in effect. Two nested criteria objects can be attached: a text criterion through
 * profile and a preference criterion through preferences.
 */
package app.criteria.impl;

import app.criteria.BarcodeLabelColumns;
import app.criteria.ItemSearchColumns;

public final class UserFilter implements ItemSearchColumns {

    public Boolean admin;
    public Boolean trial;
    public Boolean subscribed;
    public Boolean registered;
    public Boolean confirmed;
    public String[] ids;
    public String[] names;
    public String[] roles;
    public String[] groups;
    public Boolean active;
    public Boolean verified;
    public Boolean blocked;
    public Boolean deleted;
    public String email;
    public Long createdFrom;
    public Long createdTo;
    public Long updatedFrom;
    public Long updatedTo;
    /**
     * Typed by the interface TextFilter implements, so a TextFilter can be stored here. Any
     * non-null value makes isEmpty false, even one whose own isEmpty is true.
     */
    public BarcodeLabelColumns profile;
    public Boolean enabled;
    public Boolean locked;
    public Boolean visible;
    public Boolean banned;
    public String[] tags;
    public Boolean guest;
    public Boolean owner;
    /**
     * Counts as set in isEmpty whenever non-null, even if all of its fields are null.
     */
    public PreferenceFilter preferences;
    public Boolean muted;
    public Boolean starred;
    public Boolean favorite;
    public Boolean premium;
    public Boolean salable;

    public UserFilter() {
    }

    /**
     * All thirty-two fields are tested only for null. None treats false as unset, so any Boolean
     * set to false, an empty array, or an empty nested filter makes the result false.
     */
    public final boolean isEmpty() {
        return ids == null && names == null && roles == null && groups == null
                && active == null && verified == null && blocked == null
                && deleted == null && email == null && createdFrom == null
                && createdTo == null && updatedFrom == null && updatedTo == null
                && profile == null && enabled == null && locked == null
                && visible == null && banned == null && tags == null
                && admin == null && guest == null && owner == null
                && preferences == null && muted == null && starred == null
                && favorite == null && premium == null && trial == null
                && subscribed == null && registered == null && confirmed == null
                && salable == null;
    }
}
