/*
 * Pairs a SetupStep getter with an execute method that returns an RxJava Single.
 */
package app.command;

import app.billing.SetupStep;

import io.reactivex.rxjava3.core.Single;

public interface Command {
    SetupStep getRequest();

    Single<?> execute();
}
