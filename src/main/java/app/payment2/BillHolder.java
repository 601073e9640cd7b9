/*
 * Pairs a bill with the BillModel created for it from the given application and currency manager;
 * both are fixed after construction.
 */
package app.payment2;

import android.app.Application;

import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl;
import com.torvifen.cassanova.manager.CurrencyManager;

public final class BillHolder {
  public final BillImpl bill;
  public final BillModel controller;

  public BillHolder(Application app, CurrencyManager currencyManager, BillImpl bill) {
    this.bill = bill;
    this.controller = new BillModel(app, currencyManager, bill);
  }
}
