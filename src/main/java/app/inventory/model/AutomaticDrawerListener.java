/*
 * Callback contract that receives an AutomaticDrawerStatus through its single method.
 */
package app.inventory.model;

import com.torvifen.cassanova.bl.payment.device.entity.AutomaticDrawerStatus;

public interface AutomaticDrawerListener {
  void onDrawerStatusChanged(AutomaticDrawerStatus status);
}
