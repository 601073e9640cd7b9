/*
 * Registers a local broadcast receiver for the sync event action and hands
 * SyncRepository.broadcastChanges a response whose news is one RISTO setting. It then drains the
 * main looper and checks the single intent received. The intent should carry the setting as a
 * RistoSettingImpl and a true category-change flag.
 */
package com.torvifen.cassanova.sync.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import app.sync.model.NewsType;

import com.torvifen.cassanova.app.db.settings.entity.impl.RistoSettingImpl;
import com.torvifen.cassanova.app.db.settings.entity.impl.SettingImpl;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.sync.entity.impl.SyncSuccessResponseImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * After a sync with news the app is told what changed: a changed RISTO setting goes out in the
 * broadcast with its value, along with the item and category flags.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncRepositoryBroadcastTest {

    @Test
    public void aChangedSettingIsBroadcastWithItsValue() {
        Application app = ApplicationProvider.getApplicationContext();
        SyncRepository repository = new SyncRepository();
        // The test builds the repository without a component, so its application field is filled
        // through the members injector.
        SyncRepository_MembersInjector.injectMApplication(repository, app);
        final List<Intent> received = new ArrayList<>();
        // Delivered intents are collected in a list that the anonymous receiver captures, which is
        // why the list is final.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.torvifen.cassanova.sync.repository.event.EVENT"));

        SettingImpl risto = new SettingImpl();
        risto.setKey("RISTO");
        // The value is a JSON string, yet the broadcast is expected to carry a RistoSettingImpl,
        // so the setting is turned into that type on the way out.
        risto.setValue("{\"enabled\":true}");
        risto.setLive(true);
        Map<NewsType, List<SynchronizedEntity>> news = new HashMap<>();
        news.put(NewsType.settingsList, Arrays.asList((SynchronizedEntity) risto));
        SyncSuccessResponseImpl response = new SyncSuccessResponseImpl();
        response.setNews(news);
        // The total count matches the single setting placed in the news map.
        response.setTotalNewsCount(1L);

        repository.broadcastChanges(response);
        // LocalBroadcastManager delivers on the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one intent means one broadcast for the whole response, not one for each changed
        // entity.
        assertEquals(1, received.size());
        Intent broadcast = received.get(0);
        assertNotNull(broadcast.getSerializableExtra("key_risto_changes"));
        assertTrue(broadcast.getSerializableExtra("key_risto_changes") instanceof RistoSettingImpl);
        // Because the default passed is false, this passes only if the extra is present and true,
        // even though the news holds no category.
        assertTrue(broadcast.getBooleanExtra("key_category_changes", false));
    }
}
