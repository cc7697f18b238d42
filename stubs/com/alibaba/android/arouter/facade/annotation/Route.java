/* Stand-in for ARouter (com.alibaba.android.arouter), written for this project: marks an
 * activity with the path it can be reached by. Kept at runtime, where Postcard reads it. */
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * ARouter's own Route is CLASS-retained instead.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Route {
    String path();
}
