package meldevex;

import com.jalnovia.sec.libciss.ciss.CISSConfig;
import com.jalnovia.sec.libciss.simkeylite.SetPin;

/**
 * Asks the user for the new PIN with the app's PIN prompt (as GetPinImpl asks for the current one).
 */
public final class PinSetter implements SetPin {
    private final boolean randomPin = CISSConfig.getInstance().isRandomPin();
    private final VerifyPinTask session;

    public PinSetter(String appId, PinConfig config) {
        this.session = RequestFactory.createRequest(appId, config);
    }

    @Override
    public String getPinForSet() {
        return session.parser.format("请设置新PIN码", session.protocol, randomPin);
    }
}
