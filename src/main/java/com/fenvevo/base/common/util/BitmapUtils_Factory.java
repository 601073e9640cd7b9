/*
 * Supplies BitmapUtils instances. The factory itself is a single shared instance held in
 * InstanceHolder, while get and newInstance build a new BitmapUtils on every call.
 */
package com.fenvevo.base.common.util;

import di.provider.ValueProvider;

public final class BitmapUtils_Factory implements ValueProvider {

  public static final class InstanceHolder {
    private static final BitmapUtils_Factory INSTANCE = new BitmapUtils_Factory();

    private InstanceHolder() {}

    public static BitmapUtils_Factory getInstance() {
      return INSTANCE;
    }
  }

  public static BitmapUtils_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static BitmapUtils newInstance() {
    return new BitmapUtils();
  }

  @Override
  public BitmapUtils get() {
    return newInstance();
  }
}
