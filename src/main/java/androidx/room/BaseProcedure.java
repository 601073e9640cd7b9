/*
 * Runnable that carries a target and an argument whose types depend on kind. Kind 0 passes a
 * MultiInstanceInvalidationClient and a String array to
 * MultiInstanceInvalidationClient$callback$1.f. Kind 1 forwards camera callback params through a
 * CameraController's dispatcher. Any other kind stores a String status on a SubProcedure and
 * reports it through that procedure's callback.
 */
package androidx.room;

import android.os.Bundle;

import app.procedure.CameraOrErrorRunnable;
import callback.CameraCallbacks;
import camera.CameraController;
import status.SubProcedure;

public final class BaseProcedure implements Runnable {
    public final Object argument;

    public final int kind;

    public final Object target;

    public BaseProcedure(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                MultiInstanceInvalidationClient$callback$1.f((MultiInstanceInvalidationClient) target, (String[]) argument);
                return;
            case 1:
                CameraController cameraController = (CameraController) target;
                CameraCallbacks.CameraCallbackParams cameraCallbackParams = (CameraCallbacks.CameraCallbackParams) argument;
                // Nothing is dispatched while the controller is inactive, so in that case the
                // params are dropped without notice.
                if (cameraController.active) {
                    cameraController.dispatcher.dispatch(new CameraOrErrorRunnable(1, cameraController, cameraCallbackParams));
                    return;
                }
                return;
            default:
                SubProcedure subProcedure = (SubProcedure) target;
                subProcedure.status = (String) argument;
                Bundle bundle = new Bundle();
                // The bundle carries the new status under the key "UpdateStatus", read back from
                // the field that was just written.
                bundle.putString("UpdateStatus", subProcedure.status);
                subProcedure.callback.send(bundle);
                return;
        }
    }
}
