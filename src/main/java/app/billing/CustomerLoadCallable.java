/*
 * Calls loadDistricts on the customer view model's district repository and returns its result
 * unchanged and untyped, as a Callable.
 */
package app.billing;

import com.torvifen.cassanova.lite.viewmodel.CustomerViewModel;

import java.util.concurrent.Callable;

public final class CustomerLoadCallable implements Callable {
    public final CustomerViewModel viewModel;

    public CustomerLoadCallable(final CustomerViewModel viewModel) {
        this.viewModel=viewModel;
    }

    @Override
    public final Object call() {
        return viewModel.getDistrictRepository().loadDistricts();
    }
}
