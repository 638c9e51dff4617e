/*
 * A PinManager that remembers the last PIN it handed out: getPin reuses it on a first attempt
 * (counter 0) and otherwise asks the GetPin reader, while getPinForSet takes a new PIN from the
 * PinSetter, caches it and sets pinSet.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkeylite.GetPin;

public class CachedPinProvider implements PinManager {
    private String pinValue = "";
    private GetPin pinReader;
    private PinSetter setter;
    private boolean pinSet = false;

    public CachedPinProvider(String appId, PinConfig config, ResultHandler handler) {
        setter = new PinSetter(appId, config);
        pinReader = GetPinFactory.createPinForApp(appId, config, handler);
    }

    public boolean isPinSet() {
        return pinSet;
    }

    @Override
    public String getPin(String hint, int counter, int encMode) {
        // A nonzero counter always prompts again and overwrites the cache.
        if (counter == 0 && !StrUtil.isEmpty(pinValue)) {
            return pinValue;
        }

        this.pinValue = pinReader.getPin(hint, counter, encMode);
        return this.pinValue;
    }

    @Override
    public String getPinForSet() {
        String pin = this.setter.getPinForSet();
        this.pinValue = pin;
        this.pinSet = true;
        return pin;
    }
}
