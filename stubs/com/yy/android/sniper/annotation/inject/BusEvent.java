// Stand-in for the event-binding library: marks a method that an X$$EventBinder subscribes to the bus.
package com.yy.android.sniper.annotation.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface BusEvent {
    /** true: the method runs on the posting thread; false: on the main thread. */
    boolean sync() default false;
}
