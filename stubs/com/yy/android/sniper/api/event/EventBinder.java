// Stand-in for the event-binding library: binds a target's @BusEvent methods and unbinds them.
package com.yy.android.sniper.api.event;

public interface EventBinder {
    void bindEvent(Object target);

    void unBindEvent();
}
