/*
 * Read-only contract that a contextual navigation component queries for its leading and trailing
 * resources, its item list, and its expanded and enabled states.
 */
package app.ui.style;

import com.fenvevo.designlib.circuitui.components.SumUpContextualNavigation;

import java.util.List;

public interface ContextualNavigationModel {

    Integer getLeadingRes();

    Integer getTrailingRes();

    List<SumUpContextualNavigation.c> getItems();

    boolean isExpanded();

    boolean isEnabled();

}
