package scalequery;

import app.query.keys.ValueQueryKeys;

/**
 * Search criteria of the sku_scale_map table (SkuScaleMapReader, SkuScaleMapUpdater). A null field
 * does not filter; an empty array matches nothing. fromClock and clockAfter keep a later clock,
 * toClock keeps clock &lt;= the value, atClock an equal one.
 */
public final class SkuScaleMapQueryKeys implements ValueQueryKeys {

	public String[] ids;
	public String idScale;
	public String[] idSkus;
	public String value;
	public String[] values;
	public Long fromClock;
	public Long clockAfter;
	public Long toClock;
	public Long atClock;
	public Boolean live;

	public final boolean isEmpty() {
		return ids == null && idScale == null && idSkus == null && value == null && values == null
				&& fromClock == null && clockAfter == null && toClock == null && atClock == null && live == null;
	}
}
