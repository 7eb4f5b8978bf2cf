/*
 * Parameter annotation kept at runtime, requiring a string value, plus an encoding string that
 * defaults to binary.
 */
package http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface NamedPart {
  String value();
  String encoding() default "binary";
}
