/*
 * Parameter annotation kept at runtime with no elements, so reflection can read only its presence
 * on a parameter.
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
public @interface MarkerParam {
}
