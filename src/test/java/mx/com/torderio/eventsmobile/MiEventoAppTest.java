/*
 * Checks under Robolectric that the application started from the manifest becomes the shared
 * TiApplication instance, registers a V8Runtime as the KrollRuntime and reports the expected app
 * info. It launches the manifest's launch activity and reads the V8Runtime log to confirm that
 * app.js reaches the runtime. Other tests read assets by path, call AssetCryptImpl's private range
 * filter by reflection, and shadow an attached debugger to make an asset read try to exit.
 */
package mx.com.torderio.eventsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Debug;
import java.lang.reflect.Method;
import java.security.Permission;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

/**
 * The app as Robolectric starts it from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class MiEventoAppTest
{
    @Test
    public void startPublishesAppInfoAndRuntime()
    {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MiEventoApplication);
        // TiApplication's constructor stores this in its static instance, so both calls must
        // return the same object.
        assertSame(RuntimeEnvironment.getApplication(), TiApplication.getInstance());
        assertTrue(KrollRuntime.getInstance() instanceof V8Runtime);
        ITiAppInfo info = TiApplication.getInstance().getAppInfo();
        // The parts are joined in the order id, name, version and deploy type, each separated by
        // one space.
        assertEquals("mx.com.torderio.eventsmobile mi Evento 1.6 production",
            info.getId() + " " + info.getName() + " " + info.getVersion() + " " + info.getDeployType());
    }

    @Test
    public void launchHandsAppScriptToRuntime()
    {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so asserting its component shows that the
        // activity built next is the one the manifest launches.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MiEventoActivity.class.getName(), launch.getComponent().getClassName());
        // setup() drives create, start and resume, so isResumed only holds if onCreate returned
        // without throwing.
        Activity activity = Robolectric.buildActivity(MiEventoActivity.class, launch).setup().get();
        assertTrue(activity.isResumed());
        assertEquals("runModule app.js: 720 chars", ShadowLog.getLogsForTag("V8Runtime").get(0).msg);
    }

    @Test
    public void readAssetGivesTableRangesAndNullForUnknownPath()
    {
        assertEquals(720, KrollAssetHelper.readAsset("app.js").length());
        assertEquals(64, KrollAssetHelper.readAsset("_app_props_.json").length());
        assertNull(KrollAssetHelper.readAsset("missing.js"));
    }

    @Test
    public void failingRangeFilterIsLoggedAndGivesNoData() throws Exception
    {
        Method filter = AssetCryptImpl.class.getDeclaredMethod("filterDataInRange", byte[].class,
            int.class, int.class);
        filter.setAccessible(true);
        // An offset of 1 lies past the end of an empty array, yet the filter is expected to return
        // an empty array rather than throw. The null receiver requires the method to be static.
        assertEquals(0, ((byte[]) filter.invoke(null, new byte[0], 1, 1)).length);
        assertEquals("Unable to load asset data.", ShadowLog.getLogsForTag("AssetCryptImpl").get(0).msg);
    }

    @Test
    @Config(shadows = AttachedDebugger.class)
    public void productionBuildWithDebuggerExits()
    {
        // Every permission is allowed, but System.exit becomes a SecurityException that carries
        // the status, so an exit can be observed without stopping the test JVM.
        System.setSecurityManager(new SecurityManager()
        {
            @Override
            public void checkPermission(Permission permission)
            {
            }

            @Override
            public void checkExit(int status)
            {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            KrollAssetHelper.readAsset("app.js");
            fail("the process goes on");
        } catch (SecurityException e) {
            assertEquals("exit 1", e.getMessage());
        } finally {
            // The manager is removed so that it does not outlive this test.
            System.setSecurityManager(null);
        }
        assertEquals("Illegal State. Exit.", ShadowLog.getLogsForTag("AssetCryptImpl").get(0).msg);
    }

    /**
     * A debugger that is attached.
     */
    @Implements(Debug.class)
    public static class AttachedDebugger
    {
        @Implementation
        protected static boolean isDebuggerConnected()
        {
            return true;
        }
    }
}
