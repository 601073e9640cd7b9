/*
 * Static setters that store the dark and light color values in a ConversationFragment's
 * userDarkColors and userLightColors fields, one per call; a later call overwrites the earlier
 * value.
 */
package zendesk.messaging.android.internal.conversationscreen;

import cg.a_2;

import javax.inject.Named;

import pq.c;

public final class ConversationFragment_MembersInjector implements a_2<ConversationFragment> {
    @Named
    public static void injectUserDarkColors(ConversationFragment fragment, c userDarkColors) {
        fragment.userDarkColors = userDarkColors;
    }

    @Named
    public static void injectUserLightColors(ConversationFragment fragment, c userLightColors) {
        fragment.userLightColors = userLightColors;
    }
}
