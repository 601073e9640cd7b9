/*
 * Supplies the value built by GuideKitModule.providesElteRo. Each get() reads a Context, a String,
 * a b_2 and an h0_2 from four providers and passes them in that order. The result goes through
 * PreconditionHelpers.checkNotNullFromProvides before it is returned.
 */
package eltero;

import android.content.Context;

import bn.h0_2;

import app.selection.PreconditionHelpers;

import di.provider.c;

import pq.b_2;

import xr.a_2;

import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.di.GuideKitModule;

public final class ElteRoFactory implements c {
    public final pj.a_2<Context> contextProvider;
    public final pj.a_2<String> stringProvider;
    public final GuideKitModule module;
    public final pj.a_2<b_2> helperProvider;
    public final pj.a_2<h0_2> settingsProvider;

    /**
     * The constructor stores the four providers unchanged. Which one feeds which providesElteRo
     * argument is set only by the order of the get() calls below.
     */
    public ElteRoFactory(GuideKitModule module,
                           hq.a_2 contextProvider,
                           hq.a_2 stringProvider,
                           hq.a_2 helperProvider,
                           hq.a_2 settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.stringProvider = stringProvider;
        this.helperProvider = helperProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached. Every get() reads all four providers again and calls the module
        // again.
        Context context = this.contextProvider.get();
        String instanceKey = this.stringProvider.get();
        b_2 lorlaVex = this.helperProvider.get();
        h0_2 settings = this.settingsProvider.get();
        a_2 kit = this.module.providesElteRo(context,
                instanceKey,
                lorlaVex,
                settings);
        PreconditionHelpers.checkNotNullFromProvides(kit);
        return kit;
    }
}
