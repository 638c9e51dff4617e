/*
 * Holds process-wide SDK options in a lazily created singleton, at present only the random PIN
 * keypad flag, which starts as false.
 */
package com.jalnovia.sec.libciss.ciss;

public class CISSConfig {
    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully constructed
     * object.
     */
    private volatile static CISSConfig mInstance;
    private boolean randomPin;

    private CISSConfig(){}


    public static CISSConfig getInstance() {
        if(mInstance==null){
            synchronized (CISSConfig.class){
                if(mInstance==null) mInstance=new CISSConfig();
            }
        }
        return mInstance;
    }

    public boolean isRandomPin() {
        return randomPin;
    }

    /**
     * @param enable 是否使用随机键盘
     * @return 当前配置对象
     */
    public CISSConfig setRandomPin(boolean enable) {
        this.randomPin = enable;
        return this;
    }
}
