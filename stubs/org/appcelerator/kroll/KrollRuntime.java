/*
 * Stand-in for the Titanium SDK's KrollRuntime: keeps the runtime that init() is given.
 */
package org.appcelerator.kroll;

import android.content.Context;

public abstract class KrollRuntime
{
    private static KrollRuntime instance;

    public static void init(Context context, KrollRuntime runtime)
    {
        instance = runtime;
    }

    public static KrollRuntime getInstance()
    {
        return instance;
    }

    /**
     * Runs a script module's source under the given file name.
     */
    public abstract void runModule(String source, String filename);
}
