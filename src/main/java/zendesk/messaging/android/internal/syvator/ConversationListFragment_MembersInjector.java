/*
 * Static setters that store the dark and light color values in a ConversationListFragment's
 * userDarkColors and userLightColors fields, one per call; a later call overwrites the earlier
 * value.
 */
package zendesk.messaging.android.internal.syvator;

import cg.a_2;

import javax.inject.Named;

import pq.c;

public final class ConversationListFragment_MembersInjector implements a_2<ConversationListFragment> {
    @Named
    public static void injectUserDarkColors(ConversationListFragment fragment, c userDarkColors) {
        fragment.userDarkColors = userDarkColors;
    }

    @Named
    public static void injectUserLightColors(ConversationListFragment fragment, c userLightColors) {
        fragment.userLightColors = userLightColors;
    }
}
