/*
 * Keeps one shared PlatformBridge, created by reflection when the class loads, and gives each
 * instance a config and a sink fixed by its constructor.
 */
package core;

import bn.n_2;

import app.callbacks.j0_2;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public abstract class PlatformBridge {

    public static final PlatformBridge instance;

    static {
        PlatformBridge bridge;
        if (d8.a_2.c()) {
            // Any Throwable, such as a missing public constructor or a failed cast, leaves
            // instance null, so callers must handle null.
            try { bridge = (PlatformBridge) AndroidComponentsImpl.class.getConstructor().newInstance(); }
            catch (Throwable e) { bridge = null; }
        } else {
            bridge = null;
        }
        instance = bridge;
    }

    public final j0_2 config;
    public final n_2 sink;

    public PlatformBridge(j0_2 config, n_2 sink) {
        this.config = config;
        this.sink = sink;
    }
}
