// Stand-in for the event-binding library: an object whose @BusEvent methods can be bound to the bus.
package com.yy.android.sniper.api.event;

public interface EventCompat {
    void onEventBind();

    void onEventUnBind();
}
