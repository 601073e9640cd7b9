/*
 * Runs one of two jobs chosen by switching_field on the object passed in. With 0 it deletes a
 * PaxStoreWorker's params directory and returns Unit. With any other value it returns the company
 * info held by a CompanyInfoViewModel's storage handle.
 */
package app.worker.tasks;

import com.torvifen.cassanova.bl.managment.entity.CompanyInfo;
import com.torvifen.cassanova.bl.managment.entity.impl.CompanyInfoImpl;
import com.torvifen.cassanova.lite.ui.worker.PaxStoreWorker;
import com.torvifen.cassanova.lite.viewmodel.CompanyInfoViewModel;

import java.io.File;
import java.util.concurrent.Callable;

import timber.log.Timber;

import kotlin.Unit;

public final class DeleteParamsOrLoadCompanyInfoCallable implements Callable {

    // 0 deletes the PAX params folder, any other value loads the company info
    public final int switching_field;
    public final Object this_;

    /**
     * this_ must be a PaxStoreWorker when i is 0 and a CompanyInfoViewModel otherwise, or the cast
     * in call throws ClassCastException.
     */
    public DeleteParamsOrLoadCompanyInfoCallable(Object obj, int i) {
        this.switching_field = i;
        this.this_ = obj;
    }

    @Override
    public final Object call() {
        int i = this.switching_field;
        Object obj = this.this_;
        if (i != 0) {
            CompanyInfo companyInfo = ((CompanyInfoViewModel) obj).getStorageHandle().getCompanyInfo();
            // With nothing stored, a new empty CompanyInfoImpl is returned, so this branch never
            // returns null.
            if (companyInfo == null) {
                companyInfo = new CompanyInfoImpl();
            }
            return companyInfo;
        }
        PaxStoreWorker paxStoreWorker = (PaxStoreWorker) obj;
        try {
            paxStoreWorker.deleteRecursively(new File(paxStoreWorker.getParamsDirectory()));
        } catch (Throwable e) {
            Timber.tag("PAX_STORE").e(e, "Delete params folder error");
        }
        return Unit.INSTANCE;
    }
}
