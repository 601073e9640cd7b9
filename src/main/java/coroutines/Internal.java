/*
 * Annotation kept in class files but not at run time; its empty target list lets it annotate no
 * declaration directly.
 */
package coroutines;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(value=RetentionPolicy.CLASS)
@Target({})
public @interface Internal {
}
