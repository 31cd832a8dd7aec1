/*
 * A core interface with no methods, usable as a registry key.
 */
package com.yymobile.core.broadcastgroup;

public interface PComSubBcGroupCore {
}
