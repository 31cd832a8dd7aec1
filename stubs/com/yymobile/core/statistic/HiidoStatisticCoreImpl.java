// Stand-in for the statistics SDK: it keeps each event it is sent.
package com.yymobile.core.statistic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HiidoStatisticCoreImpl implements IHiidoStatisticCore {

    public static class Event {
        public final long uid;
        public final String eventId;
        public final String label;
        public final Map<String, String> properties;

        Event(long uid, String eventId, String label, Map<String, String> properties) {
            this.uid = uid;
            this.eventId = eventId;
            this.label = label;
            this.properties = properties;
        }
    }

    public final List<Event> events = new ArrayList<>();

    @Override
    public synchronized void sendEventStatistic(long uid, String eventId, String label, Map<String, String> properties) {
        events.add(new Event(uid, eventId, label, properties));
    }
}
