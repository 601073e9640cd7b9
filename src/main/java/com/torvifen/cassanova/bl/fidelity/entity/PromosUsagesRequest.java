package com.torvifen.cassanova.bl.fidelity.entity;

import android.os.Parcelable;
import java.util.HashMap;
import java.util.Map;

/**
 * The promotion uses of a bill, keyed by app communication id.
 */
public interface PromosUsagesRequest extends Parcelable {

    Long getIdDevice();

    void setIdDevice(Long idDevice);

    Map<Long, PromoUsage> getPromoUsages();

    void setPromoUsages(Map<Long, PromoUsage> promoUsages);

}
