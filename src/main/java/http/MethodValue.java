/*
 * Method annotation kept at runtime for reflection, holding one optional string value that callers
 * may omit.
 */
package http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodValue {
  String value() default "";
}
