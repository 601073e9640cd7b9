/*
 * Static setters that store the dark and light color values in a MessagingActivity's
 * userDarkColors and userLightColors fields, one per call; a later call overwrites the earlier
 * value.
 */
package zendesk.messaging.android.internal.messagingscreen;

import cg.a_2;

import javax.inject.Named;

import pq.c;

public final class MessagingActivity_MembersInjector implements a_2<MessagingActivity> {
    @Named
    public static void injectUserDarkColors(MessagingActivity activity, c userDarkColors) {
        activity.userDarkColors = userDarkColors;
    }

    @Named
    public static void injectUserLightColors(MessagingActivity activity, c userLightColors) {
        activity.userLightColors = userLightColors;
    }
}
