/*
 * Works out which fidelity points programs apply to the bill's customer and marks which of them
 * are selected. reset() runs the step only when the fidelity_points module is enabled. The
 * customer must have either a non-empty campaign list, used as is, or a null one, which makes
 * execute() fetch programs; any other case moves on. execute() first attaches the customer's
 * fidelity record if it is missing and, when asked, returns the programs valid now. onStepResult()
 * sets the selection from the number of programs and the customer's fidelity identifiers and
 * stores the list as the customer's campaigns. It then opens app.core.FidelityPointsStep, saves
 * state, moves on or dispatches an error.
 */
package app.procedure;

import android.content.Context;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.fidelity.entity.FidelityCustomer;
import com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsProgram;
import com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsProgramFidelityCircuit;
import com.torvifen.cassanova.bl.fidelity.entity.ResponsePointsProgram;
import com.torvifen.cassanova.bl.fidelity.entity.impl.FidelityCustomerFilterImpl;
import com.torvifen.cassanova.bl.fidelity.entity.impl.FidelityPointsProgramRetrieveFilterImpl;
import com.torvifen.cassanova.bl.service.entity.Device;
import com.torvifen.cassanova.bl.service.entity.enumeration.ModuleName;
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl;
import com.torvifen.cassanova.storage.StorageHandle;

import api.FidelityGateway;
import api.ServiceException;
import app.bill.totals.BillingUtils;
import app.res.StringIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class FidelityPointsStep extends BaseStep implements StepCallback
{
    /**
     * Set by reset(): true when programs must be fetched, false when the customer's existing
     * campaigns are used. Both execute() and onStepResult() branch on it.
     */
    public boolean retrieveProgramsFlag;
    /**
     * Last campaign list stored on the customer by onStepResult().
     */
    public ArrayList<FidelityPointsProgram> campaigns;

    public FidelityPointsStep(final BaseProcedure stateMachine, final Context context) {
        super(stateMachine, context);
    }

    @Override
    public void reset() {
        started = Boolean.FALSE;
        if (BillingUtils.isModuleEnabled(ModuleName.fidelity_points.toString())) {
            // Existing non-empty campaigns skip retrieval. execute() then only attaches the
            // fidelity customer and returns null.
            if (bill.getCustomer() != null && bill.getCustomer().getCampaign() != null
                && bill.getCustomer().getCampaign().size() > 0) {
                retrieveProgramsFlag = false;
                start();
                StepNavigator.execute(this);
                return;
            }
            // A non-null but empty campaign list matches neither branch, so the step is skipped.
            if (bill.getCustomer() != null && bill.getCustomer().getCampaign() == null) {
                retrieveProgramsFlag = true;
                start();
                StepNavigator.execute(this);
                return;
            }
        }
        dispatchNext(getNext());
    }

    @Override
    public void onStepResult(final Object result) {

        // Null when retrieval was not requested or failed.
        final List<FidelityPointsProgram> programs = (List<FidelityPointsProgram>)result;

        if (retrieveProgramsFlag && programs != null && programs.size() > 0) {

            // This local list hides the field and starts with every program unselected.
            final ArrayList<FidelityPointsProgram> campaigns = new ArrayList<>();
            final Iterator<FidelityPointsProgram> iterator = programs.iterator();

            while(iterator.hasNext()) {
                FidelityPointsProgram fidelityPointsProgram = iterator.next();
                fidelityPointsProgram.setSelected(Boolean.FALSE);
                campaigns.add(fidelityPointsProgram);
            }

            if (programs.size() == 1) {
                // The program at index 0 of programs is the same object as the first entry of
                // campaigns, so selecting it also marks it selected in the stored list.
                programs.get(0).setSelected(Boolean.TRUE);
                this.bill.getCustomer().setCampaign(campaigns);
                this.campaigns = campaigns;
                StepNavigator.execute(new app.core.FidelityPointsStep(this));
            } else {
                FidelityCustomer fidelityCustomer = this.bill.getCustomer().getFidelityCustomer();
                // With several programs, the selection depends on how many fidelity identifiers
                // the customer has: exactly one, more than one, or none.
                if (fidelityCustomer != null && this.bill.getCustomer().getFidelityCustomer().getFidelityIdentifiers() != null && this.bill.getCustomer().getFidelityCustomer().getFidelityIdentifiers().size() == 1) {

                    // Circuit of the customer's only identifier; programs are matched against it.
                    final Long id = bill.getCustomer().getFidelityCustomer().getFidelityIdentifiers().get(0).getIdFidelityCircuit();
                    final ArrayList<FidelityPointsProgram> arrayList = new ArrayList<>(programs);
                    // Sorting a copy by ascending priority leaves programs and campaigns in their
                    // original order.
                    Collections.sort(arrayList, new FidelityProgramPriorityComparator());
                    final LinkedList<FidelityPointsProgram> selectedPoints = new LinkedList<>();

                    // Non-combinable programs of the customer's circuit, in priority order
                    for (final FidelityPointsProgram fidelityPointsProgram2 : arrayList) {
                        for (final FidelityPointsProgramFidelityCircuit fidelityPointsProgramFidelityCircuit : fidelityPointsProgram2.getFidelityCircuits()) {
                            if (fidelityPointsProgramFidelityCircuit.getIdFidelityCircuit().equals(id) && !fidelityPointsProgram2.getCombinable()) {
                                selectedPoints.add(fidelityPointsProgram2);
                            }
                        }
                    }

                    // With no non-combinable program on the circuit, every program linked to it is
                    // selected. Otherwise only the first in priority order is: priorities 1 and 3
                    // select the one with 1.
                    if (selectedPoints.size() == 0) {
                        for (final FidelityPointsProgram fidelityPointsProgram3 : campaigns) {
                            for (final FidelityPointsProgramFidelityCircuit fidelityPointsProgramFidelityCircuit2 : fidelityPointsProgram3.getFidelityCircuits()) {
                                if (fidelityPointsProgramFidelityCircuit2.getIdFidelityCircuit().equals(id)) {
                                    fidelityPointsProgram3.setSelected(Boolean.TRUE);
                                    break;
                                }
                            }
                        }
                    } else {
                        selectedPoints.get(0).setSelected(Boolean.TRUE);
                    }

                    this.bill.getCustomer().setCampaign(campaigns);
                    this.campaigns = campaigns;
                    // State is saved but no navigation follows, so the step stays where it is.
                    this.stateMachine.saveState(null);
                } else if (this.bill.getCustomer().getFidelityCustomer() != null && this.bill.getCustomer().getFidelityCustomer().getFidelityIdentifiers() != null && this.bill.getCustomer().getFidelityCustomer().getFidelityIdentifiers().size() > 1) {

                    // Several identifiers: the all-unselected list is emptied and rebuilt with
                    // exactly the combinable programs selected.
                    campaigns.clear();
                    final Iterator<FidelityPointsProgram> iterator4 = programs.iterator();

                    while(iterator4.hasNext()) {
                        final FidelityPointsProgram fidelityPointsProgram4 = iterator4.next();
                        fidelityPointsProgram4.setSelected(fidelityPointsProgram4.getCombinable());
                        campaigns.add(fidelityPointsProgram4);
                    }

                    bill.getCustomer().setCampaign(campaigns);
                    this.campaigns = campaigns;
                    this.stateMachine.saveState(null);
                } else {
                    // Several programs with no fidelity customer or no identifiers cannot be
                    // resolved, so an error is dispatched.
                    final StepErrorImpl error = new StepErrorImpl();
                    error.message = "Errore nel recupero dei dati del cliente";
                    this.dispatchError(error);
                }
            }
        } else if (retrieveProgramsFlag && programs != null && programs.size() == 0) {
            this.dispatchNext(this.getNext());
        } else if (!retrieveProgramsFlag && bill.getCustomer() != null && bill.getCustomer().getCampaign() != null && bill.getCustomer().getCampaign().size() > 0) {
            StepNavigator.execute(new app.core.FidelityPointsStep(this));
        } else if (!retrieveProgramsFlag && bill.getCustomer() != null && bill.getCustomer().getCampaign() != null && bill.getCustomer().getCampaign().size() == 0) {
            this.dispatchNext(this.getNext());
        } else {
            final StepErrorImpl error2 = new StepErrorImpl();
            error2.message = "Errore nel recupero campagne";
            this.dispatchError(error2);
        }
    }

    @Override
    public String getStepName() {
        return context.getString(StringIds.procedure_step_reload_points_fidelity);
    }

    @Override
    public Object execute() {

        // The current device's id goes into both service filters below.
        final Device device = StorageHandle.getInstance().getDevice();

        // Only the first matching fidelity customer is attached. A service error is printed and
        // execution carries on without one.
        if (bill.getCustomer().getFidelityCustomer() == null) {
            try {
                final FidelityCustomerFilterImpl filter = new FidelityCustomerFilterImpl();
                filter.setIdCustomer(new String[]{this.bill.getCustomer().getId()});
                filter.setIdDevice(device.getId());
                final List<FidelityCustomer> customers = FidelityGateway.getInstance().findCustomers(filter);

                if (customers != null && customers.size() > 0) {
                    final FidelityCustomer customer = customers.get(0);
                    this.bill.getCustomer().setFidelityCustomer(customer);
                }
            } catch (ServiceException se) {
                se.printStackTrace();
            }
        }

        ResponsePointsProgram list = null;

        if (retrieveProgramsFlag) {
            try {
                // Asks for programs visible to the customer whose validity has started by now and
                // has not ended, or has no end date.
                final FidelityPointsProgramRetrieveFilterImpl filter2 = new FidelityPointsProgramRetrieveFilterImpl();
                filter2.setIdDevice(device.getId());
                filter2.setOnlyVisibileByCustomer(Boolean.TRUE);
                filter2.setIdCustomer(new String[]{this.bill.getCustomer().getId()});
                filter2.setValidityEndDateFromOrNull(new Date());
                filter2.setValidityStartDateTo(new Date());
                list = FidelityGateway.getInstance().retrievePointsProgram(filter2);
            } catch (ServiceException se) {
                se.printStackTrace();
            }
        }

        // Returns the records, or null when retrieval was not requested, failed, or brought no
        // records.
        return (list != null && list.getRecords() != null) ? list.getRecords() : null;

    }

}
