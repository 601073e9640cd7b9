package com.bugsnag.android;

import app.payment3.LiveIdKeys;

/**
 * Id and live filter of the ticket reader and writer: a holds the ids (String[]), b the live flag
 * (Boolean). A null field adds no condition.
 */
public final class q0_2 implements LiveIdKeys {

    public Object a;
    public Object b;
}
