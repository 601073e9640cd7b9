package org.daltelin.framework.serialization;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a getter (written) or a one-argument setter (read) as a JSON property. The JSON key is
 * bind, or name when bind is blank.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSONElement {

	String name();

	String bind() default "";

	/** Left at JSONElement.class, the setter's parameter type is used. */
	Class<?> type() default JSONElement.class;

	/** Element types of a collection or map, in pre-order. */
	Class<?>[] generic() default {};

	DateType dateType() default DateType.TIMESTAMP;

	/** Scale a BigDecimal is rounded to on read; negative leaves it as it comes. */
	int precision() default -1;
}
