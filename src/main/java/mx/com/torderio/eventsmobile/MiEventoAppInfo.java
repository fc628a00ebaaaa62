/*
 * Reports fixed application metadata to the Titanium runtime: every getter returns a constant, and
 * the constructor ignores the application it receives.
 */
package mx.com.torderio.eventsmobile;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class MiEventoAppInfo implements ITiAppInfo
{
   private static final String LCAT = "AppInfo";

   /**
    * The app argument is neither stored nor used.
    */
   public MiEventoAppInfo(TiApplication app) {}

   public String getDeployType() { return "production"; }
   public String getId() { return "mx.com.torderio.eventsmobile"; }
   public String getName() { return "mi Evento"; }
   public String getVersion() { return "1.6"; }
   public String getPublisher() { return "example_publisher"; }
   public String getUrl() { return "http://www.company.example"; }
   public String getCopyright() { return "Example Company"; }
   public String getDescription() { return "not specified"; }
   public String getIcon() { return "appicon.png"; }
   /**
    * Analytics is reported as disabled, so any runtime check of this flag sees false.
    */
   public boolean isAnalyticsEnabled() { return false; }
   public String getGUID() { return "00000000-0000-0000-0000-000000000000"; }
   /**
    * The app is reported as not fullscreen.
    */
   public boolean isFullscreen() { return false; }
   public String getBuildType() { return ""; }
}
