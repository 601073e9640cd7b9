/*
 * Runs one of two jobs chosen by switching_field. With 0 it downloads PAX Store params for a
 * PaxStoreWorker into its params directory and returns Boolean TRUE only on success. With any
 * other value it restarts a PagedQuery from page 1 and returns Unit.
 */
package app.worker.tasks;

import com.pax.market.android.app.sdk.h_2;
import com.pax.market.api.sdk.java.base.dto.SdkObject;
import com.torvifen.cassanova.lite.ui.worker.PaxStoreWorker;

import java.util.concurrent.Callable;

import timber.log.Timber;

import kotlin.Unit;

import app.payment2.StoreInitializerKt;
import useractions.PagedQuery;

public final class DownloadParamsCallable implements Callable {

    // 0 downloads the PAX params, any other value resets the paged query
    public final int switching_field;
    public final Object this_;

    public DownloadParamsCallable(Object obj, int i) {
        this.switching_field = i;
        this.this_ = obj;
    }

    @Override
    public final Object call() {
        int i = this.switching_field;
        Object obj = this.this_;
        if (i != 0) {
            PagedQuery pagedQuery = (PagedQuery) obj;
            // finished is cleared before 1 is pushed to pageSubject, so anything reacting to that
            // emission sees the query as unfinished.
            pagedQuery.finished.set(false);
            pagedQuery.pageSubject.onNext(1);
            return Unit.INSTANCE;
        } else if (StoreInitializerKt.readCredentials(((PaxStoreWorker) obj).getApplicationContext()) == null) {
            return Boolean.FALSE;
        } else {
            PaxStoreWorker paxStoreWorker = (PaxStoreWorker) obj;
            SdkObject sdkObject = null;
            try {
                Timber.tag("PAX_STORE").d("Download params started");
                String packageName = paxStoreWorker.getApplicationContext().getPackageName();
                String paramsDirectory = paxStoreWorker.getParamsDirectory();
                // The SDK call gets the app's package name and the params directory, and its
                // SdkObject result is checked below.
                sdkObject = h_2.a().b().f(packageName, paramsDirectory);
            } catch (Throwable ignored) {
                // a failed download is reported below
            }
            // Success needs a non-null result with business code 0. A thrown exception leaves
            // sdkObject null, and a nonzero code also fails, so both give FALSE.
            if (sdkObject != null && sdkObject.getBusinessCode() == 0) {
                Timber.tag("PAX_STORE").d("Download params result success");
                return Boolean.TRUE;
            } else {
                Timber.tag("PAX_STORE").d("Download params result failed");
                return Boolean.FALSE;
            }
        }
    }
}
