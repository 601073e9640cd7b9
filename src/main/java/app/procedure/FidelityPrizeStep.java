/*
 * Offers fidelity prizes when the bill carries a points campaign. reset reads that campaign's
 * balance and either runs the step or passes on to the next one. execute requests the prize list
 * from FidelityBootstrap. onStepResult keeps the prizes the balance can afford: it restarts the
 * step and saves state when any remain, and moves on otherwise.
 */
package app.procedure;

import android.content.Context;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.fidelity.nicecard.entity.NiceCardItem;
import com.torvifen.cassanova.bl.fidelity.nicecard.entity.NiceCardPromotionCampaign;
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

import app.fidelity.FidelityBootstrap;
import app.res.StringIds;

public abstract class FidelityPrizeStep extends BaseStep implements StepCallback{

    /**
     * Holds the balance of the points campaign found by reset; onStepResult compares prizes
     * against it, so it must be set first.
     */
    public BigDecimal pointsBalance;

    public FidelityPrizeStep(BaseProcedure stateMachine, Context context) {
        super(stateMachine, context);
    }

    @Override
    public final void onStepResult(Object result) {
        List<NiceCardItem> prizeList;
        prizeList = (List<NiceCardItem>) result;
        if (prizeList!= null) {
            List<NiceCardItem> selectedList = new LinkedList<>();

            for (NiceCardItem prize : prizeList){
                // A prize is affordable when its step is at most the balance. With 150 points,
                // prizes at 100 and 150 are kept and one at 200 is not.
                if (pointsBalance.compareTo(prize.getStep())>=0)
                    selectedList.add(prize);
            }
            if (selectedList.size()>0){
                this.start();
                this.stateMachine.saveState(null);

            }
            else{
                BaseStep dispatch=this.getNext();
                dispatchNext(dispatch);
            }

        } else {
            // A null result is reported as an error rather than skipping the step.
            StepErrorImpl error = new StepErrorImpl();
            error.message = "Errore nel recupero premi";
            dispatchError(error);
        }
    }

    @Override
    public final Object execute(){
        return FidelityBootstrap.getInstance().requestPrizeRegistration();
    }





    @Override
    public final void reset() {
        this.started = false;
        boolean hasPoints=false;
        Bill bill = this.bill;
        // If several points campaigns exist, the last one's balance wins. The getToken and
        // getIdMemberCard results are discarded.
        if(bill.getNicecardParam()!=null && bill.getNicecardParam().size()>0)
            for (NiceCardPromotionCampaign campaing: bill.getNicecardParam()){
                if (campaing.getCampaign().getTipo().equals("points")){
                    campaing.getToken();
                    this.pointsBalance=campaing.getBalance();
                    campaing.getIdMemberCard();
                    hasPoints=true;
                }
            }
            // hasPoints is tested even when the bill has no campaigns; in that case the step
            // passes to the next one.
            if (hasPoints){
                this.start();
                StepNavigator.execute(this);
            }
            else
                dispatchNext(getNext());
    }

    @Override
    public final String getStepName() {
        return context.getString(StringIds.fidelity_premi);
    }
}
