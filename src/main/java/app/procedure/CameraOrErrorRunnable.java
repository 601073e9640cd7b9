package app.procedure;

import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl;

/**
 * The int given at construction picks the branch and fixes the expected types of both the target
 * and the argument.
 */
public final class CameraOrErrorRunnable implements Runnable {

    // 0 reports a step error; other values were the camera library's (see run)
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
            // Kind 1 was the barcode scanner library's one-shot preview-frame request (its camera
            // instance asking its camera manager for a frame), which R8 merged into this group;
            // the library runs it itself.
            return;
        }
        ((BaseStep) obj).stateMachine.notifyStepError((StepErrorImpl) obj2);
    }
}
