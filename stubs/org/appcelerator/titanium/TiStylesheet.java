/*
 * Stand-in for the Titanium SDK's TiStylesheet: an empty base class.
 */
package org.appcelerator.titanium;

public class TiStylesheet
{
}
