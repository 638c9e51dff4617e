/*
 * Plain holder for one amount option. It keeps discount and recharge amounts as strings, each next
 * to a separate Yuan-named string field, plus a sell amount and an int type that the constants
 * below give two values for. No conversion or validation happens, and each setter stores its
 * argument as given.
 */
package com.tordevia.jnqrcodepay.entity;

public class Money {
    private String discountMoney;
    private String discountMoneyYuan;
    private String rechargeMoney;
    private String rechargeMoneyYuan;
    /**
     * Defaults to 0, which equals NOCHECK_TYPE, until setType is called.
     */
    private int type;

    public static final int CHECK_TYPE = 1;
    public static final int NOCHECK_TYPE = 0;

    private String sellMoneyYuan;

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDiscountMoneyYuan() {
        return discountMoneyYuan;
    }

    public void setDiscountMoneyYuan(String discountMoneyYuan) {
        this.discountMoneyYuan = discountMoneyYuan;
    }

    public String getRechargeMoneyYuan() {
        return rechargeMoneyYuan;
    }

    public void setRechargeMoneyYuan(String rechargeMoneyYuan) {
        this.rechargeMoneyYuan = rechargeMoneyYuan;
    }

    public String getSellMoneyYuan() {
        return sellMoneyYuan;
    }

    public void setSellMoneyYuan(String sellMoneyYuan) {
        this.sellMoneyYuan = sellMoneyYuan;
    }

    /**
     * These static accessors return the same values as the public constants.
     */
    public static int getCheckType() {
        return CHECK_TYPE;
    }

    public static int getNocheckType() {
        return NOCHECK_TYPE;
    }
}
