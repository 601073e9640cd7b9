package app.procedure;

import android.os.Bundle;

import com.torvifen.cassanova.procedure.statemachine.entity.StepError;
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl;

/**
 * Told by a BaseProcedure of each step transition: BaseProcedureController turns the events into
 * status for the UI, and SubProcedureStep drives its outer procedure from its inner one.
 */
public interface StepListener {

    void onStepStart(BaseStep step);

    void onStepInput(BaseStep step, Bundle extras);

    void onStepFailure(BaseStep step, StepError error);

    void onStepWarning(BaseStep step, StepErrorImpl error);

    void onStepFinish(BaseStep step);

    void onFinish();

    void onCancel();
}
