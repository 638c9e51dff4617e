/*
 * One ride record from a list response: ride and pay times, amount paid, station, line and bus
 * numbers, and pay type, all as strings. The consumer record fragment fills these through Gson,
 * which matches JSON keys to these field names, so a renamed field stops receiving its value.
 */
package com.tordevia.jnqrcodepay.entity;

public class RidingRecordList {
    private String ridingTime;
    /**
     * The amount is kept as text, and no numeric check is made.
     */
    private String paid;
    private String stationNo;
    private String lineNo;
    private String payTime;
    private String busNo;
    private String payType;

    public String getRidingTime() {
        return ridingTime;
    }

    public void setRidingTime(String ridingTime) {
        this.ridingTime = ridingTime;
    }

    public String getPaid() {
        return paid;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public String getStationNo() {
        return stationNo;
    }

    public void setStationNo(String stationNo) {
        this.stationNo = stationNo;
    }

    public String getLineNo() {
        return lineNo;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getBusNo() {
        return busNo;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Prints every field in declaration order with each value quoted; a null field shows as 'null'
     * inside the quotes.
     */
    @Override
    public String toString() {
        return "RidingRecordList{" +
                "ridingTime='" + ridingTime + '\'' +
                ", paid='" + paid + '\'' +
                ", stationNo='" + stationNo + '\'' +
                ", lineNo='" + lineNo + '\'' +
                ", payTime='" + payTime + '\'' +
                ", busNo='" + busNo + '\'' +
                ", payType='" + payType + '\'' +
                '}';
    }
}
