package app.command;

import app.billing.SetupStep;

import app.ui.DeleteClickListener;

public interface Command {
    SetupStep getRequest();

    /**
     * Runs the command and returns the listener it produces.
     */
    DeleteClickListener execute();
}
