/*
 * Keeps the suspended state of the factory's create call and re-enters create when a result
 * arrives. The config, settings and transport fields are mutable slots that this class never sets.
 */
package app.faye;

import app.conversation.ConversationStore;

import query.QueryResult;

import settings.ClientSettings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.faye.SunCoFayeClientFactory", f = "SunCoFayeClientFactory.kt", l = 38, m = "create")
public final class SunCoFayeClientFactoryContinuation extends ContinuationImpl {

    public final QueryResult factory;
    public QueryResult config;
    public ClientSettings settings;
    public Object result;
    public ConversationStore transport;
    public int label;

    public SunCoFayeClientFactoryContinuation(QueryResult queryResult, ContinuationImpl continuation) {
        super(continuation);
        this.factory = queryResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label flags a resumption, by the Kotlin coroutine convention. create
        // then goes on from this continuation's saved state, so its two null arguments stand in
        // only as placeholders.
        this.label |= Integer.MIN_VALUE;
        return this.factory.create(null, null, this);
    }

}
