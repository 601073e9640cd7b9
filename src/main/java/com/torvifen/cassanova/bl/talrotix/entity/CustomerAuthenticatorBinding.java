package com.torvifen.cassanova.bl.talrotix.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Customer authenticator binding as the backend syncs it; its fields mirror the stored row (DAOCustomerAuthenticatorBindingImpl).
 */
public interface CustomerAuthenticatorBinding extends Parcelable, SynchronizedEntity {

    String getIdCustomer();

    CustomerAuthenticatorBinding setIdCustomer(String idCustomer);

    String getIdAuthenticator();

    CustomerAuthenticatorBinding setIdAuthenticator(String idAuthenticator);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
