/*
 * Declares the operations a client can call on the remote back end: data sync, license and device
 * activation, authentication, account and sales-point lookup, and loyalty work on points,
 * promotions, prepaid balances and customers. Every method declares ServiceException as its only
 * checked exception. Callers therefore handle server, transport and application failures through
 * one type and branch on its errorCode. The interface fixes no call order, but several calls
 * return or accept the same entity types, so the result of one call can feed another.
 */
package api;

import com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsAccountResponse;
import com.torvifen.cassanova.bl.fidelity.entity.FidelityPrepaidTransaction;
import com.torvifen.cassanova.bl.fidelity.entity.PromoUsageError;
import com.torvifen.cassanova.bl.fidelity.entity.PromosUsagesRequest;
import com.torvifen.cassanova.bl.fidelity.entity.ResponsePointsProgram;
import com.torvifen.cassanova.bl.fidelity.entity.impl.FidelityCustomerFilterImpl;
import com.torvifen.cassanova.bl.fidelity.entity.impl.FidelityPointsProgramRetrieveFilterImpl;
import com.torvifen.cassanova.bl.fidelity.entity.impl.FidelityPrepaidTransactionPostServiceImpl;
import com.torvifen.cassanova.bl.fidelity.entity.impl.PointsTransactionImpl;
import com.torvifen.cassanova.bl.service.api.entity.DeviceActivation;
import com.torvifen.cassanova.bl.service.api.entity.LicenseResponse;
import com.torvifen.cassanova.bl.service.api.entity.SalesPointResponse;
import com.torvifen.cassanova.bl.service.entity.AccessToken;
import com.torvifen.cassanova.bl.service.entity.Account;
import com.torvifen.cassanova.bl.service.entity.Credentials;
import com.torvifen.cassanova.bl.service.entity.DeviceLicense;
import com.torvifen.cassanova.bl.service.entity.License;
import com.torvifen.cassanova.bl.sync.entity.SyncResponse;
import com.torvifen.cassanova.bl.sync.entity.impl.SyncRequestImpl;

import java.util.List;

public interface CassanovaService {

    SyncResponse sync(SyncRequestImpl request) throws ServiceException;

    LicenseResponse getLicenseResponse(Long licenseId) throws ServiceException;

    ResponsePointsProgram retrievePointsProgram(FidelityPointsProgramRetrieveFilterImpl filter)
            throws ServiceException;

    PromoUsageError postPromoUsages(PromosUsagesRequest request) throws ServiceException;

    /**
     * Accepts the Credentials type that createCredentials returns, so the two calls can be chained
     * to obtain an AccessToken.
     */
    AccessToken authenticate(Credentials credentials) throws ServiceException;

    DeviceLicense activateDevice(DeviceActivation activation) throws ServiceException;

    Credentials createCredentials(String username, String password) throws ServiceException;

    /**
     * Takes no argument, so which account comes back is decided by state outside the call, not by
     * a parameter.
     */
    Account getAccount() throws ServiceException;

    SalesPointResponse getSalesPoint() throws ServiceException;

    License getLicense(Long id) throws ServiceException;

    /**
     * The list's element type is not declared, so callers must cast each entry themselves.
     */
    List findCustomers(FidelityCustomerFilterImpl filter) throws ServiceException;

    FidelityPrepaidTransaction postPrepaidTransaction(FidelityPrepaidTransactionPostServiceImpl transaction)
            throws ServiceException;

    FidelityPointsAccountResponse postPointsTransaction(PointsTransactionImpl transaction) throws ServiceException;

    String generateSignature(
            String uniqueID,
            String password,
            String nonce,
            String timestamp,
            Long accountId,
            Long purchasePointId
    ) throws ServiceException;

}
