// Stand-in for the live-streaming plug-in: it keeps what it is asked to do.
package com.yymobile.core.mobilelive;

public class LivePluginCoreImpl implements ILivePluginCore {
    public int addToStageCount;
    public int quitChannelCount;

    @Override
    public void addToStage() {
        addToStageCount++;
    }

    @Override
    public void quitChannel() {
        quitChannelCount++;
    }
}
