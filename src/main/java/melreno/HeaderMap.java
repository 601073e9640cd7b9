package melreno;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Parameter annotation kept at runtime. Its only member is the non-ASCII flag.
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface HeaderMap {
  /**
   * Specifies whether the argument should not be checked for non-ASCII characters.
   */
  boolean allowUnsafeNonAsciiValues() default false;
}
