/*
 * One SIM row from PhoneInfoUtil.getSimInfoList; toString prints all four fields in brackets.
 */
package meldevex;

public class SimInfo {
    public String iccId;       // SIM卡序列号ID
    public String displayName; // sim卡的显示名称
    public int simId;
    public String number;      // 电话号码


    @Override
    public String toString() {
        return "[iccid=" + iccId + ", displayName=" + displayName + ", simId=" + simId + ", number=" + number + "]";
    }
}
