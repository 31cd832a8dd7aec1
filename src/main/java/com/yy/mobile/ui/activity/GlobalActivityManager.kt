/*
 * Records the last resumed activity through lifecycle callbacks registered by init, and exposes it
 * as currentActivity. Only the resume and destroy callbacks change anything; the others do
 * nothing.
 */
package com.yy.mobile.ui.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Tracks the activity that was resumed last, until it is destroyed.
 */
object GlobalActivityManager : Application.ActivityLifecycleCallbacks {
    /**
     * A weak reference, so tracking the current activity does not keep it in memory;
     * currentActivity becomes null once it is collected.
     */
    private var current: WeakReference<Activity>? = null

    val currentActivity: Activity?
        get() = current?.get()

    fun init(app: Application) {
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // An identity check: with A and then B resumed, destroying A leaves B current.
        if (current?.get() === activity) {
            current = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
