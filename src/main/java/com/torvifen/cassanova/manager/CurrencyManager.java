/*
 * Resolves the currency once and caches it in currency: from the activation's account if that
 * chain is fully present, otherwise a fallback of EUR with two decimals. Nothing here clears the
 * cache, so later activation changes are not picked up.
 */
package com.torvifen.cassanova.manager;

import com.torvifen.cassanova.bl.service.entity.Activation;
import com.torvifen.cassanova.bl.service.entity.Currency;
import com.torvifen.cassanova.bl.service.entity.impl.CurrencyImpl;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CurrencyManager {

    public Currency currency;
    public static CurrencyManager instance;

    @Inject
    public CurrencyManager() {}

    public static synchronized CurrencyManager getInstance(){
        if(instance == null){
            throw new UnsupportedOperationException("need initialization before call getInstance");
        }
        return instance;
    }

    public final Currency getCurrency() {
        if (currency == null) {
            Activation activation = ActivationManager.getInstance().getActivation();
            if (activation != null && activation.getAccount() != null && activation.getAccount().getCurrency() != null) {
                currency = activation.getAccount().getCurrency();
            } else{
                //Hardcoded EUR
                CurrencyImpl currencyImpl = new CurrencyImpl();
                currencyImpl.setCode("EUR");
                currencyImpl.setNumberOfDecimals(2);
                currency = currencyImpl;
            }
        }
        return currency;
    }

    public final String getCurrencyCode() {
        return getCurrency().getCode();
    }

    public final String getCurrencySymbol() {
      // java.util.Currency.getInstance throws IllegalArgumentException for a code that is not an
      // ISO 4217 code. getSymbol() without a locale uses the default display locale, which gives
      // "€" for EUR in many locales.
      return java.util.Currency.getInstance(getCurrency().getCode()).getSymbol();
    }
}
