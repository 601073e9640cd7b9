/*
 * Continuation for BrandsInMemoryDataSource.saveBrand, with slots for a data source, a Mutex and a
 * Brand next to the result and label. Resuming saves the result, marks label and re-enters
 * saveBrand with null and this continuation.
 */
package pririro;

import guide.model.Brand;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlinx.coroutines.sync.Mutex;

import zendesk.guidekit.android.internal.data.BrandsInMemoryDataSource;

@DebugMetadata(
        l = 36,
        f = "BrandsInMemoryDataSource.kt",
        m = "saveBrand",
        c = "zendesk.guidekit.android.internal.data.BrandsInMemoryDataSource"
)
public final class SaveBrandDataSourceContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final BrandsInMemoryDataSource outer

    ;
    public BrandsInMemoryDataSource dataSource;
    public Mutex mutex;
    public Brand brand;
    public SaveBrandDataSourceContinuation(BrandsInMemoryDataSource mds, ContinuationImpl cont) {
        super(cont);
        this.outer
                = mds;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets the top bit and leaves the rest, so label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.outer
                .saveBrand(null, this);
    }
}
