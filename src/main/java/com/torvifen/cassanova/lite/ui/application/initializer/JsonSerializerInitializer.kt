/*
 * Registers three custom serializers on the shared JSONSerializer, one each for
 * AdditionalCurrencyImpl, SyncResponseImpl and SyncErrorResponseImpl.
 */
package com.torvifen.cassanova.lite.ui.application.initializer

import app.ui2.AppInitializer2
import com.torvifen.cassanova.app.db.settings.entity.impl.AdditionalCurrencyImpl
import com.torvifen.cassanova.bl.sync.entity.impl.SyncErrorResponseImpl
import com.torvifen.cassanova.bl.sync.entity.impl.SyncResponseImpl
import com.torvifen.cassanova.lite.ui.application.App
import javax.inject.Inject
import org.daltelin.framework.serialization.JSONSerializer
import serialization2.AdditionalCurrencySerializer
import serialization2.SyncErrorResponseSerializer
import serialization2.SyncResponseSerializer

class JsonSerializerInitializer @Inject constructor() : AppInitializer2 {
    override fun initialize(app: App) {
        // Before it is registered, each serializer gets the same shared JSONSerializer through
        // apply, so it holds a reference to the instance it is registered in.
        JSONSerializer.getInstance().setSerializer(AdditionalCurrencyImpl::class.java, AdditionalCurrencySerializer().apply {
            serializer = JSONSerializer.getInstance()
        })
        JSONSerializer.getInstance().setSerializer(SyncResponseImpl::class.java, SyncResponseSerializer().apply {
            serializer = JSONSerializer.getInstance()
        })
        // No lock or null check guards these calls, so every run builds and registers new
        // serializer objects.
        JSONSerializer.getInstance().setSerializer(SyncErrorResponseImpl::class.java, SyncErrorResponseSerializer().apply {
            serializer = JSONSerializer.getInstance()
        })
    }
}
