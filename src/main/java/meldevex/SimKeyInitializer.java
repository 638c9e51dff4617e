/*
 * Initializes the SimKey session for an app id and key. init() sets the app context holder and
 * stores the id and key in AppConfig2, then applies a one-second rate check. After that it creates
 * the session through SessionHolder and the environment. On the first run to get that far, it
 * sends device and version details through a SenderFactory channel. The method is synchronized,
 * and exceptions are logged rather than thrown.
 */
package meldevex;

import android.content.Context;

import java.util.Objects;

public class SimKeyInitializer {
    /**
     * Zero until a run passes the rate check. It is written only at the end of the try, so a run
     * that throws leaves it unchanged.
     */
    private static volatile long lastInitTime;

    public SimKeyInitializer() {
    }

    public static synchronized void init(final Context context, String appId, final String appKey) {
        ApiLogBuilder logBuilder = ApiLogBuilder.createSimple("SimKey").setInterfaceName("init").putParam("Context", String.valueOf(context)).putParam("appid", String.valueOf(appId)).setPrintTime(true).setPrintResult(true);
        LogUtil.debug("SimKeyInit", logBuilder.buildStartLog());

        try {
            AppContextHolder.init(context);
            // A null appId or appKey throws here, after the context holder has already been set;
            // the catch below logs it.
            Objects.requireNonNull(appId);
            Objects.requireNonNull(appKey);
            // The id and key are stored even when the rate check then returns early.
            AppConfig2.getInstance().setName(appId).setValue(appKey);
            long now = System.currentTimeMillis();
            // Calls within one second of the last initialization are ignored.
            if (now - lastInitTime < 1000L) {
                LogUtil.warn("SimKeyInit", "初始化太频繁!");
                return;
            }
            final SimKeyContext simKeyContext = SessionHolder.init(context, appId, appKey);
            SimKeyEnvironment.getInstance(context);
            // Device info is reported only on the first initialization.
            if (lastInitTime < 1L) {
                SenderFactory.createChannel(false).execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String manufacturer = PhoneInfoUtil.getManufacturer();
                            String model = PhoneInfoUtil.getModel();
                            String osVersion = PhoneInfoUtil.getOsVersion();
                            String sdkVersion = VersionInfo.getVersion();
                            String versionName = PhoneInfoUtil.getVersionName(context);
                            simKeyContext.getKeyProvider().startNotify(manufacturer, model, "Android", osVersion, sdkVersion, versionName);
                        } catch (CardException e) {
                            LogUtil.errorWithCause("SimKeyInit", e.getMessage(), e);
                        }

                    }
                });
            }

            lastInitTime = now;
        } catch (Exception e) {
            LogUtil.errorWithCause("SimKeyInit", e.getMessage(), e);
            logBuilder.setException(e);
        } finally {
            LogUtil.debug("SimKeyInit", logBuilder.getLog());
        }

    }
}
