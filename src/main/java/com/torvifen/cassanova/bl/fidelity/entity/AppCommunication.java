package com.torvifen.cassanova.bl.fidelity.entity;

/**
 * The app communication through which a fidelity promotion reached the customer: its id, and the
 * promotion it carries.
 */
public interface AppCommunication {

    Long getId();

    AppCommunication setId(Long id);

    Long getIdAppPromo();

    AppCommunication setIdAppPromo(Long idAppPromo);

    AppPromo getAppPromo();

    AppCommunication setAppPromo(AppPromo appPromo);
}
