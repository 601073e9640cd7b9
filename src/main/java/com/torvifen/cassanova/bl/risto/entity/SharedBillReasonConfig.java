package com.torvifen.cassanova.bl.risto.entity;

/**
 * The shared-bill settings file (conti_condivisi_setting) as RistoSettingsStore loads it. No member
 * of it is read yet.
 */
public interface SharedBillReasonConfig {
}
