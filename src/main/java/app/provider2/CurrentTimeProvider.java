/*
 * Returns the current wall-clock time in milliseconds, boxed, on each invoke.
 */
package app.provider2;

import kotlin.jvm.functions.Function0;

public final class CurrentTimeProvider implements Function0<Object> {
	@Override
	public final Object invoke() {
		return System.currentTimeMillis();
	}
}
