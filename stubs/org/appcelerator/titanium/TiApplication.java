/*
 * Stand-in for the Titanium SDK's TiApplication: keeps the running application, its app info and
 * stylesheet, and logs the app info. It runs no JavaScript.
 */
package org.appcelerator.titanium;

import android.app.Application;

import org.appcelerator.kroll.common.Log;

public abstract class TiApplication extends Application
{
    private static final String TAG = "TiApplication";
    private static TiApplication instance;

    protected ITiAppInfo appInfo;
    protected TiStylesheet stylesheet;

    public TiApplication()
    {
        instance = this;
    }

    public static TiApplication getInstance()
    {
        return instance;
    }

    public ITiAppInfo getAppInfo()
    {
        return appInfo;
    }

    /**
     * Logs the app's name, version, id and deploy type.
     */
    protected void postAppInfo()
    {
        Log.i(TAG, appInfo.getName() + " " + appInfo.getVersion() + " (" + appInfo.getId() + ", "
            + appInfo.getDeployType() + ")");
    }

    protected void postOnCreate()
    {
    }

    /**
     * Called by the root activity before the app's script runs.
     */
    public abstract void verifyCustomModules(TiRootActivity rootActivity);
}
