package app.procedure;

import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl;

import j3.h_2$b;

/**
 * The int given at construction picks the branch and fixes the expected types of both the target
 * and the argument.
 */
public final class CameraOrErrorRunnable implements Runnable {

    // 0 reports a step error, any other value requests a one-shot camera preview frame
    public final int switching_field;
    public final Object this_;
    public final Object argument;

    public CameraOrErrorRunnable(int i, Object obj, Object obj2) {
        this.switching_field = i;
        this.this_ = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int i = this.switching_field;
        Object obj = this.this_;
        Object obj2 = this.argument;
        if (i != 0) {
            h_2$b previewCallback = (h_2$b) obj2;
            k3.e cameraManager = ((k3.d) obj).c;
            // The callback is set only when field a is non-null and field e is true; otherwise the
            // frame request is dropped.
            if (!(cameraManager.a == null || !cameraManager.e)) {
                k3.e.a_2 callbackHolder = cameraManager.l;
                callbackHolder.a = previewCallback;
                // One-shot: the callback fires for one frame and must be requested again for the
                // next.
                cameraManager.a.setOneShotPreviewCallback(callbackHolder);
                return;
            }
            return;
        }
        ((BaseStep) obj).stateMachine.notifyStepError((StepErrorImpl) obj2);
    }
}
