/*
 * Stand-in for the Titanium SDK's V8Runtime: runs no JavaScript, only logs the module it is
 * handed.
 */
package org.appcelerator.kroll.runtime.v8;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.common.Log;

public final class V8Runtime extends KrollRuntime
{
    @Override
    public void runModule(String source, String filename)
    {
        Log.i("V8Runtime", "runModule " + filename + ": " + source.length() + " chars");
    }
}
