/*
 * Holds device identity and capability values as strings, filled by slicing a fixed-layout
 * character string at set offsets. Both factory methods read the same layout: two four-character
 * fields, then four two-character fields, then a twenty-character block passed through
 * StringCodec.parse into iccid, then four, two and two characters, 44 in all. macV4, serialNumber
 * and imsi are not set by either factory and keep their empty initial values unless assigned
 * directly. toString renders every field as a JSON-like object.
 */
package com.jalnovia.sec.libciss.simkeylite.entity;

import meldevex.StrUtil;
import meldevex.StringCodec;

public class UKInfo {
    /**
     * UKEY的ICCID
     */
    public String iccid = "";
    /**
     * Starts empty, unlike the fields from appletVersion down, which stay null until a factory
     * fills them.
     */
    public String macV4 = "";
    public String serialNumber = "";
    public String imsi = "";
    public String appletVersion;
    public String chipVersion;
    public String syncFlag;
    public String isSupportSM2;
    public String isSupportRSA1024;
    public String isSupportRSA2048;
    public String totalSpace;
    public String manufacturerId;
    public String operatorId;

    /**
     * Returns an object with default field values rather than null when the input is empty or
     * shorter than 44 characters, so callers see null fields instead of an exception; characters
     * after index 43 are ignored.
     */
    public static UKInfo fromFDWSimKeyInfo(String sfdwUsimKeyInfo) {
        UKInfo ukInfo = new UKInfo();
        if (StrUtil.isEmpty(sfdwUsimKeyInfo)) {
            return ukInfo;
        }

        //sfdwUsimKeyInfo的长度至少需要44位
        if (sfdwUsimKeyInfo.length() < 44) {
            return ukInfo;
        }
        // Each slice starts where the previous one ended: 0-4, 4-8, then two-character slices up
        // to index 16.
        ukInfo.appletVersion = sfdwUsimKeyInfo.substring(0, 4);
        ukInfo.chipVersion = sfdwUsimKeyInfo.substring(4, 8);
        ukInfo.syncFlag = sfdwUsimKeyInfo.substring(8, 10);
        ukInfo.isSupportSM2 = sfdwUsimKeyInfo.substring(10, 12);
        ukInfo.isSupportRSA1024 = sfdwUsimKeyInfo.substring(12, 14);
        ukInfo.isSupportRSA2048 = sfdwUsimKeyInfo.substring(14, 16);
        // Characters 16 through 35, twenty in all, are converted by StringCodec.parse rather than
        // stored as read.
        ukInfo.iccid = StringCodec.parse(sfdwUsimKeyInfo.substring(16, 36));
        ukInfo.totalSpace = sfdwUsimKeyInfo.substring(36, 40);
        ukInfo.manufacturerId = sfdwUsimKeyInfo.substring(40, 42);
        ukInfo.operatorId = sfdwUsimKeyInfo.substring(42, 44);

        return ukInfo;
    }

    /**
     * Reads the same offsets as fromFDWSimKeyInfo but returns early only on empty input, so a
     * non-empty string must be at least 44 characters long or substring throws
     * StringIndexOutOfBoundsException.
     */
    public static UKInfo fromFDWSimKeyInfoSKF(String sfdwUsimKeyInfo) {
        UKInfo ukInfo = new UKInfo();
        if (StrUtil.isEmpty(sfdwUsimKeyInfo)) {
            return ukInfo;
        }
        ukInfo.appletVersion = sfdwUsimKeyInfo.substring(0, 4);
        ukInfo.chipVersion = sfdwUsimKeyInfo.substring(4, 8);
        ukInfo.syncFlag = sfdwUsimKeyInfo.substring(8, 10);
        ukInfo.isSupportSM2 = sfdwUsimKeyInfo.substring(10, 12);
        ukInfo.isSupportRSA1024 = sfdwUsimKeyInfo.substring(12, 14);
        ukInfo.isSupportRSA2048 = sfdwUsimKeyInfo.substring(14, 16);
        ukInfo.iccid = StringCodec.parse(sfdwUsimKeyInfo.substring(16, 36));
        ukInfo.totalSpace = sfdwUsimKeyInfo.substring(36, 40);
        ukInfo.manufacturerId = sfdwUsimKeyInfo.substring(40, 42);
        ukInfo.operatorId = sfdwUsimKeyInfo.substring(42, 44);
        return ukInfo;

    }

    @Override
    public String toString() {
        // Each value is placed between quotes as it stands, so a null field appears as the text
        // null inside quotes.
        return "{"
                + "\"appletVersion\":" + "\"" + appletVersion + "\""
                + ",\"chipVersion\":" + "\"" + chipVersion + "\""
                + ",\"syncFlag\":" + "\"" + syncFlag + "\""
                + ",\"isSupportSM2\":" + "\"" + isSupportSM2 + "\""
                + ",\"isSupportRSA1024\":" + "\"" + isSupportRSA1024 + "\""
                + ",\"isSupportRSA2048\":" + "\"" + isSupportRSA2048 + "\""
                + ",\"iccid\":" + "\"" + iccid + "\""
                + ",\"totalSpace\":" + "\"" + totalSpace + "\""
                + ",\"manufacturerId\":" + "\"" + manufacturerId + "\""
                + ",\"operatorId\":" + "\"" + operatorId + "\""
                + ",\"macV4\":" + "\"" + macV4 + "\""
                + ",\"serialNumber\":" + "\"" + serialNumber + "\""
                + ",\"imsi\":" + "\"" + imsi + "\""
                + "}";

    }


}
