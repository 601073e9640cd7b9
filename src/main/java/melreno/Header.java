package melreno;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 동적 HTTP 헤더를 지정합니다. */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Header {
  /** The header field name. */
  String value();

  /**
   * Specifies whether the argument should not be checked for non-ASCII characters.
   */
  boolean allowUnsafeNonAsciiValues() default false;
}
