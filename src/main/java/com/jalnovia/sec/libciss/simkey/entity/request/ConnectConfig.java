/*
 * A builder collects the channel choices and copies them into public fields of a new config. build
 * refuses a config with no OMA, no NFC and no Bluetooth choice. Each Bluetooth setter validates
 * its value and replaces any earlier type and value, so MAC and phone cannot both be set.
 */
package com.jalnovia.sec.libciss.simkey.entity.request;

/**
 * Channel choice for connecting a SIM key: OMA, NFC, or Bluetooth by MAC address (1) or phone number (2).
 */
public final class ConnectConfig {
    public boolean useOMA;
    /**
     * 0 means none, 1 a MAC address and 2 a phone number. bleValue holds the matching text and is
     * empty when this is 0.
     */
    public int bleType;
    public String bleValue = "";
    public boolean useNFC;
    public boolean disableExistingChannel;
    public boolean notifyConnectResult;

    private ConnectConfig(Builder builder) {
        useOMA = builder.useOMA;
        bleType = builder.bleType;
        bleValue = builder.bleValue;
        useNFC = builder.useNFC;
        disableExistingChannel = builder.disableExistingChannel;
        notifyConnectResult = builder.notifyConnectResult;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean useOMA;
        private int bleType;
        private String bleValue = "";
        private boolean useNFC;
        private boolean disableExistingChannel;
        private boolean notifyConnectResult;

        /**
         * Private, so builders come only from newBuilder.
         */
        private Builder() {
        }

        public ConnectConfig build() {
            // disableExistingChannel and notifyConnectResult do not count as a channel on their
            // own.
            if (!useOMA && bleType == 0 && !useNFC) {
                throw new IllegalArgumentException("没有选择任何一个通道!");
            }
            return new ConnectConfig(this);
        }

        public Builder useOMA() {
            useOMA = true;
            return this;
        }

        public Builder useNFC() {
            useNFC = true;
            return this;
        }

        public Builder disableExistingChannel() {
            disableExistingChannel = true;
            return this;
        }

        public Builder notifyConnectResult() {
            notifyConnectResult = true;
            return this;
        }

        public Builder useBleByMac(String macAddress) {
            // Checks only that the text, with spaces removed, is 17 characters, the length of
            // "AA:BB:CC:DD:EE:FF". The value is stored as given, spaces included.
            if (macAddress == null || macAddress.replace(" ", "").length() != 17) {
                throw new IllegalArgumentException("蓝牙MAC地址格式不正确");
            }
            bleType = 1;
            bleValue = macAddress;
            return this;
        }

        public Builder useBleByPhone(String phoneNumber) {
            // Blank or whitespace-only numbers are refused, and the untrimmed number is stored.
            if (phoneNumber == null || phoneNumber.trim().isEmpty()) {
                throw new IllegalArgumentException("手机号不能为空");
            }
            bleType = 2;
            bleValue = phoneNumber;
            return this;
        }
    }
}
