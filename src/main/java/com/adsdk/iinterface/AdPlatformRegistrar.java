package com.adsdk.iinterface;

import android.app.Activity;
import android.app.Application;

/**
 * Base for the platform registrars. init keeps the test flag and hands on to the platform's own
 * onInit. The lifecycle callbacks do nothing unless a platform overrides them.
 */
public abstract class AdPlatformRegistrar implements IPlatformRegistrar {

    /**
     * The debug flag given to init. Registrars use it to swap in test ad ids.
     */
    protected boolean mTestMode;

    @Override
    public void init(Application app, Activity activity, String key, boolean debug) {
        mTestMode = debug;
        onInit(app, activity, key, debug);
    }

    protected abstract void onInit(Application app, Activity activity, String key, boolean debug);

    @Override
    public void onActivityCreated(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
