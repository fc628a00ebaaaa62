/*
 * Stand-in for the Titanium SDK's TiVerify: returns the asked range of the packed data as it is
 * stored. It decrypts nothing.
 */
package org.appcelerator.titanium;

import java.util.Arrays;

public final class TiVerify
{
    public static byte[] filterDataInRange(byte[] data, int offset, int length)
    {
        return Arrays.copyOfRange(data, offset, offset + length);
    }
}
