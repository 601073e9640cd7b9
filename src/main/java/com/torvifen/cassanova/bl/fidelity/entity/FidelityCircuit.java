/*
 * Declares a fidelity circuit as plain getter and setter pairs, each setter returning
 * FidelityCircuit for chaining. It carries its own live and lastUpdate accessors without extending
 * SynchronizedEntity.
 */
package com.torvifen.cassanova.bl.fidelity.entity;

/**
 * A fidelity circuit (table fidelity_circuit): the account it belongs to, its free-reload rule and
 * the percentage discount its customers get (variation).
 */
public interface FidelityCircuit {

    Long getId();

    FidelityCircuit setId(Long id);

    Long getIdFidelityAccount();

    FidelityCircuit setIdFidelityAccount(Long idFidelityAccount);

    Long getIdFidelitySalesPoint();

    FidelityCircuit setIdFidelitySalesPoint(Long idFidelitySalesPoint);

    /**
     * Bonus and threshold are BigDecimal and freeReloadEnabled is a nullable Boolean; the
     * interface only carries the three values and ties them together in no way.
     */
    java.math.BigDecimal getFreeReloadBonus();

    FidelityCircuit setFreeReloadBonus(java.math.BigDecimal freeReloadBonus);

    java.math.BigDecimal getFreeReloadThreshold();

    FidelityCircuit setFreeReloadThreshold(java.math.BigDecimal freeReloadThreshold);

    Boolean getFreeReloadEnabled();

    FidelityCircuit setFreeReloadEnabled(Boolean freeReloadEnabled);

    /**
     * A String, unlike the Long ids above.
     */
    String getFreeReloadIdDepartment();

    FidelityCircuit setFreeReloadIdDepartment(String freeReloadIdDepartment);

    String getName();

    FidelityCircuit setName(String name);

    Boolean getLive();

    FidelityCircuit setLive(Boolean live);

    java.util.Date getLastUpdate();

    FidelityCircuit setLastUpdate(java.util.Date lastUpdate);

    java.math.BigDecimal getVariation();

    FidelityCircuit setVariation(java.math.BigDecimal variation);
}
