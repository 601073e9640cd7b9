/*
 * Builds SettingsViewModel from its real repositories, with the backend service as a
 * java.lang.reflect.Proxy. It passes a click, as Unit, to settingsClicksTransformer, which returns
 * the Intent to start. The checks read the target activity's class name and the CREDENTIALS extra.
 * That extra is the channel key from the app's string resources, prefixed with channelKey=.
 */
package com.torvifen.cassanova.lite.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.teamsystem.cassaessential.R;
import com.torvifen.cassanova.lite.repository.ActivationRepository;
import com.torvifen.cassanova.lite.repository.ThemeRepository;
import com.torvifen.cassanova.lite.ui.notification.AppNotification;
import com.torvifen.cassanova.manager.ActivationManager;
import com.torvifen.cassanova.storage.StorageHandle;
import com.torvifen.cassanova.sync.repository.SyncRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import api.CassanovaService;
import kotlin.Unit;
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity;

/** The settings screen's customer service row opens the messaging screen of the app's support channel. */
@RunWith(RobolectricTestRunner.class)
public class SettingsCustomerServiceTest {

    @Test
    public void customerServiceOpensTheMessagingScreenOfTheSupportChannel() {
        Application app = ApplicationProvider.getApplicationContext();
        ThemeRepository themes = new ThemeRepository(app);
        // The backend is not called on this path.
        CassanovaService backend = (CassanovaService) Proxy.newProxyInstance(CassanovaService.class.getClassLoader(),
                new Class<?>[]{CassanovaService.class}, (proxy, method, args) -> {
                    throw new UnsupportedOperationException(method.getName());
                });
        SettingsViewModel viewModel = new SettingsViewModel(app, new SyncRepository(), themes, new AppNotification(app, themes),
                new ActivationRepository(new ActivationManager(), app, backend, new StorageHandle(app)));

        Intent intent = viewModel.settingsClicksTransformer(Unit.INSTANCE);

        assertEquals(MessagingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("channelKey=" + app.getString(R.string.zendesk_channel_key), intent.getStringExtra("CREDENTIALS"));
    }
}
