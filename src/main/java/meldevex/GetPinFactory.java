/*
 * Static factories for PIN sources, each built from a PinConfig and a ResultHandler. Three return
 * a GetPinImpl and one a CachedPinProvider. All take the app name from AppConfig2 except
 * createPinForApp, which receives it as an argument; createPinWithSession also passes a session
 * id.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkeylite.GetPin;

public class GetPinFactory {
    public static GetPin createPin(PinConfig config, ResultHandler handler) {
        return new GetPinImpl(AppConfig2.getInstance().getName(), config, handler);
    }

    public static GetPin createPinWithSession(PinConfig config, ResultHandler handler, String sessionId) {
        return new GetPinImpl(AppConfig2.getInstance().getName(), config, handler, sessionId);
    }

    public static GetPin createPinForApp(String appName, PinConfig config, ResultHandler handler) {
        return new GetPinImpl(appName, config, handler);
    }

    public static CachedPinProvider createSecurePin(PinConfig config, ResultHandler handler) {
        return new CachedPinProvider(AppConfig2.getInstance().getName(), config, handler);
    }
}
