/*
 * Wires up the runtime at startup: after the base onCreate, it installs app metadata, asset
 * decryption and the V8 JavaScript runtime, then the stylesheet, and finishes with postOnCreate.
 */
package mx.com.torderio.eventsmobile;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

public final class MiEventoApplication extends TiApplication
{
    private static final String TAG = "MiEventoApplication";
    
    public MiEventoApplication()
    {
        super();
    }

    public void onCreate()
    {
        super.onCreate();

        // appInfo must be assigned before postAppInfo publishes it.
        appInfo = new MiEventoAppInfo(this);
        postAppInfo();
        KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());
        KrollRuntime.init(this, new V8Runtime());
        stylesheet = new ApplicationStylesheet();

        postOnCreate();
    }

    public void verifyCustomModules(TiRootActivity rootActivity)
    {
    }
}
