package melreno;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Parameter annotation that carries only the encoded flag, which is false by default.
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface d {
  /**
   * 지정된 인수 값이 이미 URL 인코딩된 경우 '{@code true}'로 지정합니다.
   */
  boolean encoded() default false;
}
