// Stand-in for the PAX store SDK (com.pax.market:sdk), which no registry serves.
// The result of a store API call; business code 0 means success.
package com.pax.market.api.sdk.java.base.dto;

public class SdkObject {
    private int businessCode;
    private String message;

    public SdkObject(int businessCode, String message) {
        this.businessCode = businessCode;
        this.message = message;
    }

    public int getBusinessCode() {
        return businessCode;
    }

    public String getMessage() {
        return message;
    }
}
