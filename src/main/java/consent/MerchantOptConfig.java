/*
 * Holds merchant and country lists, mapped from JSON keys through Gson's SerializedName, and
 * decides from them whether a merchant is opted in. Any list may be absent and then counts as
 * empty. equals and hashCode cover all three lists.
 */
package consent;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MerchantOptConfig {
    @SerializedName("opt_in_merchant_codes")
    @Nullable
    private List<String> optInMerchantCodes;
    @SerializedName("opt_out_merchant_codes")
    @Nullable
    private List<String> optOutMerchantCodes;
    @SerializedName("opt_in_countries")
    @Nullable
    private List<String> optInCountries;

    /**
     * Gson can build the object through this no-arg constructor, leaving every list null until
     * deserialization fills it.
     */
    public MerchantOptConfig() {
    }

    @Nullable
    public final List<String> getOptInMerchantCodes() {
        return this.optInMerchantCodes;
    }

    @Nullable
    public final List<String> getOptOutMerchantCodes() {
        return this.optOutMerchantCodes;
    }

    /**
     * The checks run in order: merchant opt-out, merchant opt-in, then country. A merchant in
     * neither merchant list whose country code X is in the country list is opted in. A null
     * merchant code goes straight to the country check, and a null country code then gives false.
     */
    public final boolean isOptedIn(@Nullable String countryCode, @Nullable String merchantCode) {
        // An opt-out of the merchant wins over any opt-in
        if (merchantCode != null && this.optOutMerchantCodes != null && this.optOutMerchantCodes.contains(merchantCode)) {
            return false;
        }

        if (merchantCode != null && this.optInMerchantCodes != null && this.optInMerchantCodes.contains(merchantCode)) {
            return true;
        }

        return countryCode != null && this.optInCountries != null && this.optInCountries.contains(countryCode);
    }

    @Override
    public final boolean equals(Object obj) {
        // Lists are compared with List.equals, so element order matters, and a null list equals
        // only another null.
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            MerchantOptConfig that = (MerchantOptConfig) obj;
            List<String> codes = this.optInCountries;
            if (codes != null) {
                if (!codes.equals(that.optInCountries)) {
                    return false;
                }
            } else if (that.optInCountries != null) {
                return false;
            }

            codes = this.optInMerchantCodes;
            if (codes != null) {
                if (!codes.equals(that.optInMerchantCodes)) {
                    return false;
                }
            } else if (that.optInMerchantCodes != null) {
                return false;
            }

            codes = this.optOutMerchantCodes;
            if (codes != null) {
                return codes.equals(that.optOutMerchantCodes);
            } else {
                return that.optOutMerchantCodes == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the same three lists that equals compares, each step multiplying by 31 and
        // counting a null list as 0, so equal objects hash alike.
        int result = this.optInCountries != null ? this.optInCountries.hashCode() : 0;
        result = 31 * result + (this.optInMerchantCodes != null ? this.optInMerchantCodes.hashCode() : 0);
        result = 31 * result + (this.optOutMerchantCodes != null ? this.optOutMerchantCodes.hashCode() : 0);
        return result;
    }
}
