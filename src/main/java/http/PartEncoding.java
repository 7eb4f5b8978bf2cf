/*
 * Parameter annotation kept at runtime that carries only an encoding string, which is binary
 * unless set otherwise.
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
public @interface PartEncoding {
  String encoding() default "binary";
}
