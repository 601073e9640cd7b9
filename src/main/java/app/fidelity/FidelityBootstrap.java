package app.fidelity;

import com.torvifen.cassanova.bl.fidelity.nicecard.entity.NiceCardItem;

import java.util.List;

/**
 * Entry point of the NiceCard loyalty service. Nothing in the app sets one up, so getInstance()
 * gives null and the NiceCard steps stop where they would call it.
 */
public final class FidelityBootstrap {

    private static FidelityBootstrap instance;

    public static FidelityBootstrap getInstance() {
        return instance;
    }

    public static void initialize() {
    }

    /** The prizes the bill's member card can register; null when the service does not answer. */
    public List<NiceCardItem> requestPrizeRegistration() {
        return null;
    }
}
