/*
 * Turns data-layer additional currency records into business entities. For each input record, in
 * order, a new AdditionalCurrencyImpl receives the record's rate, code, name, decimal count, local
 * flag, clock, last update, live flag and id, and the results are collected into a fresh list.
 */
package app.conversion;

import app.service.ServiceException;

import com.torvifen.cassanova.app.dal.settings.entity.DAOAdditionalCurrency;
import com.torvifen.cassanova.app.db.settings.entity.AdditionalCurrency;
import com.torvifen.cassanova.app.db.settings.entity.impl.AdditionalCurrencyImpl;

import java.util.ArrayList;

public final class AdditionalCurrencyConverter {

    public static ArrayList<AdditionalCurrency> convertToEntities(ArrayList<DAOAdditionalCurrency> daoAdditionalCurrencies)
            throws ServiceException {
        // The output list is presized to the input size. An empty input yields an empty list, and
        // a null input fails here with a NullPointerException.
        ArrayList<AdditionalCurrency> additionalCurrencies = new ArrayList<>(daoAdditionalCurrencies.size());
        for (DAOAdditionalCurrency daoAdditionalCurrency : daoAdditionalCurrencies) {
            AdditionalCurrency additionalCurrency = (AdditionalCurrency) new AdditionalCurrencyImpl()
                    .setRate(daoAdditionalCurrency.getRate())
                    .setCode(daoAdditionalCurrency.getCode())
                    .setName(daoAdditionalCurrency.getName())
                    .setNumberOfDecimals(daoAdditionalCurrency.getNumberOfDecimals())
                    .setLocal(daoAdditionalCurrency.getLocal())
                    .setClock(daoAdditionalCurrency.getClock())
                    .setLastUpdate(daoAdditionalCurrency.getLastUpdate())
                    .setLive(daoAdditionalCurrency.getLive())
                    .setId(daoAdditionalCurrency.getId());
            additionalCurrencies.add(additionalCurrency);
        }
        return additionalCurrencies;
    }
}
