/*
 * Media core with a single switch, set through setMobileLiveTestEnv.
 */
package com.yymobile.core.media;

public interface IMediaCore {
    void setMobileLiveTestEnv(boolean testEnv);
}
