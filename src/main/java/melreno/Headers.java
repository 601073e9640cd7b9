package melreno;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 메서드에 하나 이상의 HTTP 헤더를 지정합니다. */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Headers {
  /**
   * Required. The single allowUnsafeNonAsciiValues flag applies to every entry in this array.
   */
  String[] value();

  /**
   * @return 헤더 값에 대해 비 ASCII 허용 여부
   */
  boolean allowUnsafeNonAsciiValues() default false;
}
