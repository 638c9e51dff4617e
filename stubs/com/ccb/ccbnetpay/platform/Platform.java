// Stand-in for the CCB pay SDK's platform base (com.ccb.ccbnetpay.platform.Platform): the pay styles.
package com.ccb.ccbnetpay.platform;

public abstract class Platform {
    public enum PayStyle {
        APP_PAY, H5_PAY
    }

    public abstract void pay();
}
