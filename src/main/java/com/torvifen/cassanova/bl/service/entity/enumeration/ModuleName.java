package com.torvifen.cassanova.bl.service.entity.enumeration;

/**
 * Names of the licensable modules, as a LicenseActivationModule's module names them.
 */
public enum ModuleName {
    cloud,
    wallet,
    fidelity_app,
    fidelity_points,
    fidelity_classic,
    fidelity_nicecard,
    ingenico_emv,
    cashdro,
    cashlogy,
    cashmatic,
    cash_infinity,
    vne_cash
}
