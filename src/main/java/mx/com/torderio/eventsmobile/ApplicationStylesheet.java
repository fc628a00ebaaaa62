/*
 * Supplies the application's stylesheet as a plain subclass of TiStylesheet.
 */
package mx.com.torderio.eventsmobile;

import org.appcelerator.titanium.TiStylesheet;

public final class ApplicationStylesheet extends TiStylesheet
{
    public ApplicationStylesheet()
    {
        super();
    }
}
