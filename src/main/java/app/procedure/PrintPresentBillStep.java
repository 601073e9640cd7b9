/*
 * Runs only while the procedure is active, and its result is the bill saved earlier in the
 * procedure's state. Before loading it, execute clears a prepaid fidelity transaction from the
 * bill. It also makes sure a NiceCard fidelity config file exists, storing a default one when the
 * file cannot be read. onStepResult treats a null StepError as success and dispatches the next
 * step; otherwise it dispatches the error.
 */
package app.procedure;

import android.content.Context;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl;
import com.torvifen.cassanova.bl.fidelity.entity.NiceCardFidelityConfig;
import com.torvifen.cassanova.bl.fidelity.entity.impl.NiceCardFidelityConfigImpl;
import com.torvifen.cassanova.procedure.statemachine.entity.StepError;
import com.torvifen.cassanova.storage.StorageHandle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;
import org.daltelin.framework.serialization.JSONSerializer;
import org.daltelin.framework.serialization.JSONSerializerException;
import org.json.JSONException;
import org.json.JSONObject;

import app.res.StringIds;

public class PrintPresentBillStep extends BaseStep implements StepCallback{

    public PrintPresentBillStep(BaseProcedure stateMachine, Context context) {
        super(stateMachine, context);
    }

    @Override
    public final void onStepResult(Object result) {
        StepError error = (StepError) result;
        if (error==null){
            BaseStep dispatch=this.getNext();
            dispatchNext(dispatch);
        }else{
            dispatchError(error);
        }
    }

    @Override
    public final Object execute(){
        Bill upd_bill = this.bill;
        // Only one prepaid transaction is cleared: the fidelity one if present, else the NiceCard
        // one.
        if (upd_bill.getFidelityPrepayedTransaction()!=null) {
            upd_bill.setFidelityPrepayedTransaction(null);
        }
        else if (upd_bill.getNicecardPrepayedTransaction()!=null) {
            upd_bill.setNicecardPrepayedTransaction(null);
        }
        Context ctx = StorageHandle.getInstance().getContext();
        NiceCardFidelityConfig nicecardconfig;
        // The config is kept as UTF-8 JSON in the app's private file storage under this name.
        try(FileInputStream in = ctx.openFileInput("nice_card_fidelity_config")){
            JSONObject jsonObject = new JSONObject(IOUtils.toString(in, "UTF-8"));
            nicecardconfig = JSONSerializer.getInstance().fromJSON(jsonObject, NiceCardFidelityConfigImpl.class);
        }catch(JSONSerializerException | JSONException | IOException e){
            // Missing or unreadable config: fall back to a default one and store it
            nicecardconfig = new NiceCardFidelityConfigImpl();
            // The default is written back so that later reads find a file. A write failure is
            // ignored, and the in-memory default is still used.
            try (FileOutputStream out = ctx.openFileOutput("nice_card_fidelity_config", Context.MODE_PRIVATE)) {
                out.write(JSONSerializer.getInstance().getJSON(nicecardconfig).toString().getBytes("UTF-8"));
            }catch(JSONSerializerException | IOException ee){

            }
        }
        // The tax read here is not kept.
        if (nicecardconfig!=null && nicecardconfig.getToken()!=null){
            nicecardconfig.getDefaultDepartment().getTax();
        }


        // The returned value is the earlier result restored from the procedure's saved state as a
        // BillImpl.
        return this.stateMachine.loadPreviousResultFromState(null, new BillImpl().getClass());
    }


    @Override
    public final String getStepName() {
        return context.getString(StringIds.procedure_step_print_present_bill);
    }

    @Override
    public BaseStep getNext() {
        throw null;
    }

    @Override
    public final void reset() {
        this.started = false ;
        // BillValidationStep's constructor sets active to false; while it stays false, this step
        // is skipped.
        if (this.stateMachine.active){

            this.start();
            StepNavigator.execute(this);
        }
        else
            dispatchNext(getNext());
    }
}
