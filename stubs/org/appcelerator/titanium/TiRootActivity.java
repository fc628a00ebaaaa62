/*
 * Stand-in for the Titanium SDK's TiRootActivity: lets the application check its custom modules,
 * then hands the app's script, read through the registered asset reader, to the runtime.
 */
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class TiRootActivity extends Activity
{
    private static final String APP_SCRIPT = "app.js";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ((TiApplication) getApplication()).verifyCustomModules(this);
        KrollRuntime.getInstance().runModule(KrollAssetHelper.readAsset(APP_SCRIPT), APP_SCRIPT);
    }
}
