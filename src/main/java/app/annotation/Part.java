/*
 * Parameter annotation, retained at runtime, that holds a value (empty unless set) and an encoding
 * string that defaults to binary when omitted.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Part {
  String value() default "";

  /**
   * Value encoding, defaults to {@code "binary"}
   */
  String encoding() default "binary";
}
