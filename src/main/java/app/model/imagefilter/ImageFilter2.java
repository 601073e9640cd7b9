/*
 * Holds optional criteria for filtering item images: id, item id, URL and position lists, live and
 * clock settings, and flags. A field left null means that criterion is unset, and isEmpty reports
 * whether any criterion is set.
 */
package app.model.imagefilter;

import app.item.fields.ItemFields;

public final class ImageFilter2 implements ItemFields {

    public String[] ids;

    public Integer[] positions;

    public String[] idItems;

    public String[] imageUrls;

    public Boolean liveFlag;
    public String[] liveValues;

    public Boolean clockFlag;
    public Long clockAfter;
    public Long clockBefore;
    public Long clockFrom;
    public Long clockUntil;

    public Boolean hasFlag;

    /**
     * liveFlag and clockFlag count only when true, while hasFlag counts as soon as it is non-null,
     * even when false. A filter whose only set field is liveFlag = false is empty, but one with
     * only hasFlag = false is not.
     */
    public final boolean isEmpty() {
        if (this.ids != null) return false;
        if (this.positions != null) return false;
        if (this.idItems != null) return false;
        if (this.imageUrls != null) return false;
        if (this.liveFlag != null && this.liveFlag) return false;
        if (this.liveValues != null) return false;
        if (this.clockFlag != null && this.clockFlag) return false;
        if (this.clockAfter != null) return false;
        if (this.clockBefore != null) return false;
        if (this.clockFrom != null) return false;
        if (this.clockUntil != null) return false;
        if (this.hasFlag != null) return false;
        return true;
    }

}
