/*
 * Orders fidelity points programs by ascending priority, treating any pair where either priority
 * is null as equal.
 */
package app.procedure;

import com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsProgram;

import java.util.Comparator;

public final class FidelityProgramPriorityComparator implements Comparator
{

    @Override
    public int compare(final Object o1, final Object o2) {
        final FidelityPointsProgram e1 = (FidelityPointsProgram)o1;
        final FidelityPointsProgram e2 = (FidelityPointsProgram)o2;
        return e1.getPriority() != null && e2.getPriority() != null ? e1.getPriority().compareTo(e2.getPriority()) : 0;
    }
}
