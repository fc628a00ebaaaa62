/*
 * Root launch activity, which inherits all its behaviour from TiRootActivity unchanged.
 */
package mx.com.torderio.eventsmobile;

import org.appcelerator.titanium.TiRootActivity;

public final class MiEventoActivity extends TiRootActivity
{
}
