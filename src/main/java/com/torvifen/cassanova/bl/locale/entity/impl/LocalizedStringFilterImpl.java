package com.torvifen.cassanova.bl.locale.entity.impl;

import java.io.Serializable;

/**
 * Search filter of the localized strings, in the slots data.locale.LocalizedStringRepository copies
 * into its criteria: context = the string ids, latch = live, builder = the locales.
 */
public class LocalizedStringFilterImpl {
    public Object context;
    public Object latch;
    public Serializable builder;
}
