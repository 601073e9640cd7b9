package org.daltelin.framework.serialization;

/**
 * How a Date property is written: TIMESTAMP as whole seconds since the epoch, DATETIME as
 * yyyy-MM-dd'T'HH:mm:ss.SSS text.
 */
public enum DateType {
	TIMESTAMP,
	DATETIME
}
