/*
 * Holds the chosen connection channels (OMA, NFC, or BLE by address) plus a flag to disable other
 * channels, and can only be created through the nested Builder. Builder methods each switch one
 * option on and return the builder for chaining. build copies the builder's fields into a new
 * config, but first rejects a setup where no channel is selected. The config's fields stay public
 * and writable after construction.
 */
package com.jalnovia.sec.libciss.simkeylite.entity;

import meldevex.StrUtil;
import meldevex.Preconditions;

public final class ConnectLiteConfig {

    /**
     * 指定使用OMA通道
     */
    public boolean useOMA = false;
    /**
     * 使用BLE通道的方式
     */
    public int bleType = BleType.none;
    /**
     * 使用BLE通道的值
     */
    public String bleValue = "";
    /**
     * 指定使用NFC通道
     */
    public boolean useNFC = false;

    /**
     * 禁用所有其他未开放通道
     */
    public boolean disableExistingChannel = false;

    /**
     * Private, so instances come only from Builder.build, which has already checked that at least
     * one channel is on.
     */
    private ConnectLiteConfig(Builder builder) {
        useOMA = builder.useOMA;
        bleType = builder.bleType;
        bleValue = builder.bleValue;
        useNFC = builder.useNFC;
        disableExistingChannel = builder.disableExistingChannel;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "ConnectLiteConfig{"
                + "useOMA=" + useOMA
                + ", useNFC=" + useNFC
                + ", bleType=" + bleType
                + ", bleValue=" + bleValue
                + ", disableExistingChannel=" + disableExistingChannel
                + '}';
    }

    /**
     * 构建类
     */
    public static final class Builder {

        /**
         * Defaults match the config's own field defaults: no channel chosen and an empty BLE
         * value.
         */
        private boolean useOMA = false;
        private int bleType = BleType.none;
        private String bleValue = "";
        private boolean useNFC = false;
        private boolean disableExistingChannel = false;

        private Builder() {
        }

        /**
         * Throws when OMA, NFC and BLE are all off; calling only disableExistingChannel does not
         * count as choosing a channel.
         */
        public ConnectLiteConfig build() {
            // 如果不启用任何通道则抛出异常
            if (!useOMA && bleType == BleType.none && !useNFC) {
                throw new IllegalArgumentException("没有选择任何一个通道!");
            }
            return new ConnectLiteConfig(this);
        }

        /**
         * 禁用所有其他未打开的通道
         */
        public Builder disableExistingChannel() {
            this.disableExistingChannel = true;
            return this;
        }

        /**
         * 使用蓝牙通道并指定蓝牙的MAC地址
         */
        public Builder useBleByMac(String macAddress) {
            this.bleType = BleType.mac;
            this.bleValue = macAddress;

            Preconditions.checkNotNull(macAddress);
            if (StrUtil.isEmpty(macAddress)) {
                throw new IllegalArgumentException("蓝牙MAC地址格式不正确");
            }

            // Spaces are removed before counting, so "AA:BB:CC:DD:EE:FF" (17 characters) passes,
            // while "AA BB CC DD EE FF" shrinks to 12 characters and throws; only the length is
            // tested here, not which characters are used.
            if (macAddress.replace(" ", "").length() != 17) {
                throw new IllegalArgumentException("蓝牙MAC地址格式不正确");
            }
            return this;
        }

        /**
         * 指定使用NFC通道
         */
        public Builder useNFC() {
            this.useNFC = true;
            return this;
        }

        /**
         * 指定使用OMA通道
         */
        public Builder useOMA() {
            this.useOMA = true;
            return this;
        }
    }

    /**
     * 蓝牙連接方式枚舉
     */
    public interface BleType {
        /**
         * 無
         */
        int none = 0;
        /**
         * 藍牙Bluetooth
         */
        int mac = 1;
    }

}
