/*
 * Carries device id and model arrays plus one Serializable value as public, mutable fields.
 */
package app.filter4;

import app.criteria.Criteria2;
import app.payment3.TicketLiveKeys;

import java.io.Serializable;

public final class DeviceSelection implements Criteria2, TicketLiveKeys {
  public String[] ids;
  public String[] models;

  public Serializable value;
}
