// Stand-in for the media SDK's core: it keeps whether mobile live uses the test environment.
package com.yymobile.core.media;

public class MediaCoreImpl implements IMediaCore {
    public boolean mobileLiveTestEnv;

    @Override
    public void setMobileLiveTestEnv(boolean testEnv) {
        mobileLiveTestEnv = testEnv;
    }
}
