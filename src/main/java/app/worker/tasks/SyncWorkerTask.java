/*
 * Runs one of two jobs chosen by switching_field. With a nonzero value it broadcasts the PAX
 * params download intent through a SettingsViewModel's application and returns Unit. With 0 it
 * runs a SyncWorker's sync and turns the outcome into a WorkManager Result. The Result's output
 * Data carries KEY_HTTP_CODE and KEY_DATE. It reports success with code 200, or failure with the
 * SyncException's error code.
 */
package app.worker.tasks;

import android.content.Intent;

import androidx.work.Data;
import androidx.work.ListenableWorker;

import com.torvifen.cassanova.lite.ui.worker.SyncWorker;
import com.torvifen.cassanova.lite.viewmodel.SettingsViewModel;

import java.util.Date;
import java.util.concurrent.Callable;

import app.sync.SyncException;
import kotlin.Unit;
import kotlin.Pair;

public final class SyncWorkerTask implements Callable {

    // 0 runs the sync, any other value asks PAX to download the params
    public final int switching_field;
    public final Object this_;

    public SyncWorkerTask(Object obj, int i) {
        this.switching_field = i;
        this.this_ = obj;
    }

    @Override
    public final Object call() {
        int i = this.switching_field;
        Object obj = this.this_;
        if (i != 0) {
            ((SettingsViewModel) obj).getApplication().sendBroadcast(new Intent("com.paxmarket.ACTION_TO_DOWNLOAD_PARAMS"));
            return Unit.INSTANCE;
        }
        SyncWorker syncWorker = (SyncWorker) obj;
        ListenableWorker.Result result;
        try {
            // Only an idle worker syncs. A busy one skips the sync but still reports success with
            // code 200.
            if (syncWorker.isIdle()) {
                syncWorker.getSyncRepo().sync();
                Data.Builder builder = new Data.Builder();
                Pair[] pairArr = new Pair[]{new Pair<>("KEY_HTTP_CODE", Integer.valueOf(200)), new Pair<>("KEY_DATE", Long.valueOf(new Date().getTime()))};
                int i2 = 0;
                // Copies both pairs into the builder; 2 is the length of pairArr.
                while (i2 < 2) {
                    Pair pair = pairArr[i2];
                    builder.put((String) pair.getFirst(), pair.getSecond());
                    i2++;
                }
                result = ListenableWorker.Result.success(builder.build());
            } else {
                Data.Builder builder2 = new Data.Builder();
                // new Date(0) makes KEY_DATE 0, the epoch, which sets a skipped run apart from a
                // real sync stamped with the current time.
                Pair[] pairArr2 = new Pair[]{new Pair<>("KEY_HTTP_CODE", Integer.valueOf(200)), new Pair<>("KEY_DATE", Long.valueOf(new Date(0).getTime()))};
                int i3 = 0;
                while (i3 < 2) {
                    Pair pair2 = pairArr2[i3];
                    builder2.put((String) pair2.getFirst(), pair2.getSecond());
                    i3++;
                }
                result = ListenableWorker.Result.success(builder2.build());
            }
        } catch (SyncException syncException) {
            Data.Builder builder3 = new Data.Builder();
            // The date is the current time, and the code comes from the exception rather than a
            // fixed 200.
            Pair[] pairArr3 = new Pair[]{new Pair<>("KEY_HTTP_CODE", syncException.errorCode), new Pair<>("KEY_DATE", Long.valueOf(new Date().getTime()))};
            int i4 = 0;
            while (i4 < 2) {
                Pair pair3 = pairArr3[i4];
                builder3.put((String) pair3.getFirst(), pair3.getSecond());
                i4++;
            }
            // Only a SyncException becomes a failure Result. Any other exception leaves call
            // without a Result.
            result = ListenableWorker.Result.failure(builder3.build());
        }
        return result;
    }
}
