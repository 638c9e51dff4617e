package com.jalnovia.sec.libciss.simkey.interactor.usecase.param;

import meldevex.ApiParamBase;
import meldevex.PinConfig;

/**
 * Base of the SIM-key call parameters: adds the calling UKey application id and the PIN source.
 */
public abstract class BaseSimKeyParam extends ApiParamBase {
    private String cissAppid;
    private PinConfig pinListener;

    public String getCissAppid() {
        return cissAppid;
    }

    public void setCissAppid(String cissAppid) {
        this.cissAppid = cissAppid;
    }

    public PinConfig getPinListener() {
        return pinListener;
    }

    public void setPinListener(PinConfig pinListener) {
        this.pinListener = pinListener;
    }
}
