/*
 * Single-method callback that receives a string, an ImageSize and an ActionSource.
 */
package messaging.handler;

import messaging.ActionSource;

import image.ImageSize;

public interface MessageEventListener {
    void onMessageEvent(String str, ImageSize imageSize, ActionSource actionSource);
}
