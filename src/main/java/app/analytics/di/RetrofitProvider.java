package app.analytics.di;

import app.selection.q_2;

import pj.a_2;

import proactive.jwt.DecoderProvider;

import app.network.z_2;

import xo.c0_2;

import zendesk.messaging.android.internal.rest.NetworkModule;

public final class RetrofitProvider implements og.c {
    public final a_2<z_2> clientProvider;
    public final og.c configProvider;
    public final a_2<String> endpointUrl;
    public final NetworkModule networkModule;

    /**
     * Only stores the providers. Nothing is resolved until get runs.
     */
    public RetrofitProvider(NetworkModule module, DecoderProvider endpoint, a_2 providerFactory, og.c clientConfig) {
        this.networkModule = module;
        this.endpointUrl = endpoint;
        this.clientProvider = providerFactory;
        this.configProvider = clientConfig;
    }

    /**
     * Resolves the endpoint, client and config anew on every call, so later changes in those
     * providers are picked up.
     */
    public final Object get() {
        String endpoint = endpointUrl.get();
        z_2 httpClient = clientProvider.get();
        xo.h_2.a_2 jsonConfig = (xo.h_2.a_2) configProvider.get();
        c0_2 retrofit = networkModule.retrofit(endpoint, httpClient, jsonConfig);
        q_2.i(retrofit);
        return retrofit;
    }
}
