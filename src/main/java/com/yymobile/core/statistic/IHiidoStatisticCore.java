/*
 * Core that sends one event statistic with uid, event id, label and properties.
 */
package com.yymobile.core.statistic;

import java.util.Map;

public interface IHiidoStatisticCore {
    void sendEventStatistic(long uid, String eventId, String label, Map<String, String> properties);
}
