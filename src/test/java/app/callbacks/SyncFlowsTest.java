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

/** A screen's save button through mergeSync (the settings screens' "save, then leave"): loading starts, the task's result ends it and comes out once, and clicks while it runs are dropped. */
@RunWith(RobolectricTestRunner.class)
public class SyncFlowsTest {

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
        List<String> loading = new ArrayList<>();
        List<Object> results = new ArrayList<>();
        SyncFlowsKt.mergeSync(clicks, save, () -> { loading.add("start"); return Unit.INSTANCE; }, () -> { loading.add("stop"); return Unit.INSTANCE; })
                .subscribe(results::add);

        clicks.onNext(Unit.INSTANCE);
        assertEquals(List.of("start"), loading);
        clicks.onNext(Unit.INSTANCE); // still saving: dropped
        save.onNext("saved");
        assertEquals(List.of("start", "stop"), loading); // the result ends the loading
        assertEquals(List.of("saved"), results);

        clicks.onNext(Unit.INSTANCE); // done: the next click saves again
        assertEquals(List.of("start", "stop", "start"), loading);
    }
}
