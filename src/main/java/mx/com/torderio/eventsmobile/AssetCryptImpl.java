/*
 * Serves bundled script and JSON assets to the Titanium runtime by path. When the class loads, it
 * reads the packed data file that sits beside it into a byte array and builds a fixed table that
 * maps each asset path to an offset and length in that array. readAsset looks up the path, passes
 * that slice to a filter method found by reflection on another runtime class, and turns the bytes
 * it returns into a String. The static fields are initialised in declaration order, so the byte
 * array exists before any lookup.
 */
package mx.com.torderio.eventsmobile;

import android.os.Debug;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

/*
 * Builds the table of bundled asset ranges and reads asset contents out of the
 * packed byte data.
 */
public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
    // Packed asset data, one byte per char of the source buffer.
    private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();
    /**
     * Built once at class load. Each range starts where the one listed before it ends: app.js
     * starts at 48 because alloy/CFG.js covers 0 plus 48 bytes, and the last entry ends at 142160
     * + 64 = 142224.
     */
    private static final Map<String, Range> assets = initAssets();

    /**
     * A slice of assetsBytes, given as a start index and a byte count.
     */
    private static class Range {
        public Range(int offset, int length) {
            this.offset = offset;
            this.length = length;
        }
        int offset;
        int length;
    }

    /**
     * Loads the packed asset data that ships beside this class, one char per byte.
     */
    private static CharBuffer initAssetsBytes()
    {
        // The stream is closed when the block exits, whether it returns or throws.
        try (InputStream in = AssetCryptImpl.class.getResourceAsStream("assets.bin")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in chunks of up to 8192 bytes until read returns -1 at end of stream. n may
            // be smaller than the buffer, so only the first n bytes are written.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // ISO-8859-1 maps each byte value 0 to 255 to the char of the same value, so encoding
            // the result again in the field initialiser gives back the original bytes unchanged.
            return Charset.forName("ISO-8859-1").decode(ByteBuffer.wrap(out.toByteArray()));
        } catch (IOException e) {
            // Turns a read failure into an unchecked exception, so the static initialiser fails
            // and the class cannot be used.
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Range> initAssets()
    {
        Map<String, Range> assets = new HashMap<String, Range>();
        assets.put("alloy/CFG.js", new Range(0, 48));
        assets.put("app.js", new Range(48, 720));
        assets.put("Urban.js", new Range(768, 1392));
        assets.put("alloy/backbone.js", new Range(2160, 16416));
        assets.put("alloy/constants.js", new Range(18576, 5168));
        assets.put("alloy/controllers/BaseController.js", new Range(23744, 1824));
        assets.put("alloy/controllers/about.js", new Range(25568, 976));
        assets.put("alloy/controllers/awards.js", new Range(26544, 2928));
        assets.put("alloy/controllers/booth.js", new Range(29472, 9872));
        assets.put("alloy/controllers/classdetail.js", new Range(39344, 4208));
        assets.put("alloy/controllers/classes.js", new Range(43552, 3392));
        assets.put("alloy/controllers/index.js", new Range(46944, 1664));
        assets.put("alloy/controllers/login.js", new Range(48608, 2032));
        assets.put("alloy/controllers/options.js", new Range(50640, 2800));
        assets.put("alloy/controllers/sessiondetail.js", new Range(53440, 23280));
        assets.put("alloy/controllers/sessions.js", new Range(76720, 6848));
        assets.put("alloy/controllers/social.js", new Range(83568, 4832));
        assets.put("alloy/controllers/socialdetail.js", new Range(88400, 1360));
        assets.put("alloy/controllers/speakerdetail.js", new Range(89760, 2672));
        assets.put("alloy/controllers/speakers.js", new Range(92432, 1248));
        assets.put("alloy/controllers/survey.js", new Range(93680, 1856));
        assets.put("alloy/styles/about.js", new Range(95536, 80));
        assets.put("alloy/styles/awards.js", new Range(95616, 336));
        assets.put("alloy/styles/booth.js", new Range(95952, 208));
        assets.put("alloy/styles/classdetail.js", new Range(96160, 1360));
        assets.put("alloy/styles/classes.js", new Range(97520, 496));
        assets.put("alloy/styles/index.js", new Range(98016, 208));
        assets.put("alloy/styles/login.js", new Range(98224, 80));
        assets.put("alloy/styles/options.js", new Range(98304, 80));
        assets.put("alloy/styles/sessiondetail.js", new Range(98384, 928));
        assets.put("alloy/styles/sessions.js", new Range(99312, 496));
        assets.put("alloy/styles/social.js", new Range(99808, 80));
        assets.put("alloy/styles/socialdetail.js", new Range(99888, 80));
        assets.put("alloy/styles/speakerdetail.js", new Range(99968, 1360));
        assets.put("alloy/styles/speakers.js", new Range(101328, 496));
        assets.put("alloy/styles/survey.js", new Range(101824, 80));
        assets.put("alloy/sync/localStorage.js", new Range(101904, 1104));
        assets.put("alloy/sync/properties.js", new Range(103008, 1104));
        assets.put("alloy/sync/sql.js", new Range(104112, 7312));
        assets.put("alloy/underscore.js", new Range(111424, 13488));
        assets.put("alloy/widget.js", new Range(124912, 800));
        assets.put("alloy.js", new Range(125712, 6560));
        assets.put("icons.js", new Range(132272, 9888));
        assets.put("_app_props_.json", new Range(142160, 64));
        // Wrapped read-only so that the shared static table cannot change after initialisation.
        return Collections.unmodifiableMap(assets);
    }

    @Override
    public String readAsset(String path)
    {
        TiApplication app = TiApplication.getInstance();
        // In a production deployment with a debugger attached, the process ends before any asset
        // is returned. Without an application instance, the check is skipped.
        if (app != null && "production".equals(app.getAppInfo().getDeployType()) && Debug.isDebuggerConnected()) {
            Log.e("AssetCryptImpl", "Illegal State. Exit.");
            System.exit(1);
        }
        // Only paths listed in the table are served. Any other path, including null, yields null.
        Range range = assets.get(path);
        if (range == null) {
            return null;
        }

        // The slice bounds are passed to the filter as they are; this class neither copies nor
        // checks them.
        byte[] data = filterDataInRange(assetsBytes, range.offset, range.length);
        // The String is built with the platform default charset.
        return new String(data);
    }

    private static byte[] filterDataInRange(byte[] data, int offset, int length)
    {
        try {
            // The filter class is looked up by name at run time. A missing class or method falls
            // into the catch below.
            Class<?> clazz = Class.forName("org.appcelerator.titanium.TiVerify");
            Method filter = clazz.getMethod("filterDataInRange", data.getClass(), Integer.TYPE, Integer.TYPE);
            // A result that is not a byte[] throws ClassCastException, which the catch below also
            // handles.
            return (byte[]) filter.invoke(clazz, data, offset, length);
        } catch (Exception e) {
            Log.e("AssetCryptImpl", "Unable to load asset data.", e);
            // After any failure, readAsset returns an empty string rather than null, which tells a
            // failed filter apart from an unknown path.
            return new byte[0];
        }
    }
}
