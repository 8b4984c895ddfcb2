/*
 * Runtime-retained type annotation carrying one required int trigger number, which reflection can
 * read while the program runs.
 */
package com.norvotor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface attrEventsLink {
    /** 触发器编号 */
    int trigger();
}
