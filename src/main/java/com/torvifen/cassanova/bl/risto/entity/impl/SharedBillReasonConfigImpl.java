package com.torvifen.cassanova.bl.risto.entity.impl;

import com.torvifen.cassanova.bl.risto.entity.SharedBillReasonConfig;

/**
 * Implementation of SharedBillReasonConfig mapped to JSON through the getter and setter annotations.
 */
public class SharedBillReasonConfigImpl implements SharedBillReasonConfig {

    public SharedBillReasonConfigImpl() {

    }

}
