/*
 * A core interface with no methods, usable as a registry key.
 */
package com.yymobile.core.mobilelive;

public interface IMobileLiveReplayCore {
}
