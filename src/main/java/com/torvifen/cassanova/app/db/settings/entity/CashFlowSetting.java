package com.torvifen.cassanova.app.db.settings.entity;

import app.cashflow.CashFlowMode;

import java.io.Serializable;

/**
 * Value of the CASH_FLOW setting, stored as {"value": mode, "threshold": x}. The sync sends it in
 * its broadcast, so it is Serializable.
 */
public interface CashFlowSetting extends Serializable {

    CashFlowMode getValue();
}
