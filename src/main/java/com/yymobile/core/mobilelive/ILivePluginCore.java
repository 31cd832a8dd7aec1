package com.yymobile.core.mobilelive;

/**
 * The live-streaming plug-in.
 */
public interface ILivePluginCore {
    /** Adds the plug-in's channel view to the window. */
    void addToStage();

    /** Leaves the channel that the user is in. */
    void quitChannel();
}
