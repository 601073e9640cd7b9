package app.callbacks;

import static org.junit.Assert.assertEquals;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A screen's save button through mergeSync (the settings screens' "save, then leave"): loading starts, the task's result comes out once, and clicks while it runs are dropped. */
@RunWith(RobolectricTestRunner.class)
public class SyncFlowsRECONTest {

    @Before
    public void runOnThisThread() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void aSaveStartsLoadingGivesItsResultOnceAndDropsClicksMeanwhile() {
        PublishSubject<Object> clicks = PublishSubject.create();
        PublishSubject<String> save = PublishSubject.create();
        List<String> started = new ArrayList<>();
        List<Object> results = new ArrayList<>();
        SyncFlowsKt.mergeSync(clicks, save, () -> { started.add("start"); return Unit.INSTANCE; }, () -> Unit.INSTANCE)
                .subscribe(results::add);

        clicks.onNext(Unit.INSTANCE);
        assertEquals(1, started.size());
        clicks.onNext(Unit.INSTANCE); // still saving: dropped
        save.onNext("saved");
        assertEquals(1, started.size());
        assertEquals(List.of("saved"), results);

        clicks.onNext(Unit.INSTANCE); // done: the next click saves again
        assertEquals(2, started.size());
    }
}
