/*
 * Maps the openDrawer element, which carries only the inherited operator; the override keeps
 * OpenDrawer as the type of a chained call.
 */
package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Opens the cash drawer.
 */
@Root(name = "openDrawer")
public class OpenDrawer extends Operator {

    @Override
    public OpenDrawer setOperator(Long operator) {
        super.setOperator(operator);
        return this;
    }
}
