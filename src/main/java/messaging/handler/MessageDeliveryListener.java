/*
 * Single-method callback that receives a string, an ActionSource and a boolean.
 */
package messaging.handler;

import messaging.ActionSource;

public interface MessageDeliveryListener {
    void onMessageDelivered(String str, ActionSource actionSource, boolean z);
}
