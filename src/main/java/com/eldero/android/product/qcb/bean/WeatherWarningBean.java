/*
 * Holds one weather warning as twelve string fields and lets Android pass it between components as
 * a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two sequences must stay
 * aligned.
 */
package com.eldero.android.product.qcb.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** 预警信息实体类 */
public class WeatherWarningBean implements Parcelable {

	/** 预警唯一标识 */
	private String aLERTID;

	/** 关联的前一条预警的ID */
	private String aLERTPID;

	/** 变更类型 */
	private String cHANGE;

	/** 数据来源 */
	private String dATASOURCE;

	/** 预警内容描述 */
	private String iSSUECONTENT;

	/** 发布时间 */
	private String iSSUETIME;

	/** 另一格式的发布时间 */
	private String iSSUETIME2;

	/** 预警级别 */
	private String sIGNALLEVEL;

	/** 预警信号图标类型 */
	private String sIGNALTYPE;

	/** 区站号 */
	private String sTATIONID;

	/** 预警发布的气象站名称 */
	private String sTATIONNAME;

	/** 区站类型 */
	private String sTATIONTYPE;

	public WeatherWarningBean() {
	}

	/**
	 * Reads the strings in exactly the order writeToParcel writes them; adding, removing or
	 * reordering a field in one method but not the other shifts every later value into the wrong
	 * field.
	 */
	protected WeatherWarningBean(Parcel in) {
		aLERTID = in.readString();
		aLERTPID = in.readString();
		cHANGE = in.readString();
		dATASOURCE = in.readString();
		iSSUECONTENT = in.readString();
		iSSUETIME = in.readString();
		iSSUETIME2 = in.readString();
		sIGNALLEVEL = in.readString();
		sIGNALTYPE = in.readString();
		sTATIONID = in.readString();
		sTATIONNAME = in.readString();
		sTATIONTYPE = in.readString();
	}

	/**
	 * Accessor names keep the field's lowercase first letter, giving getaLERTID rather than
	 * getALERTID, and any lookup of accessors by name has to use these forms.
	 */
	public String getaLERTID() {
		return aLERTID;
	}

	public void setaLERTID(String aLERTID) {
		this.aLERTID = aLERTID;
	}

	public String getaLERTPID() {
		return aLERTPID;
	}

	public void setaLERTPID(String aLERTPID) {
		this.aLERTPID = aLERTPID;
	}

	public String getcHANGE() {
		return cHANGE;
	}

	public void setcHANGE(String cHANGE) {
		this.cHANGE = cHANGE;
	}

	public String getdATASOURCE() {
		return dATASOURCE;
	}

	public void setdATASOURCE(String dATASOURCE) {
		this.dATASOURCE = dATASOURCE;
	}

	public String getiSSUECONTENT() {
		return iSSUECONTENT;
	}

	public void setiSSUECONTENT(String iSSUECONTENT) {
		this.iSSUECONTENT = iSSUECONTENT;
	}

	public String getiSSUETIME() {
		return iSSUETIME;
	}

	public void setiSSUETIME(String iSSUETIME) {
		this.iSSUETIME = iSSUETIME;
	}

	public String getiSSUETIME2() {
		return iSSUETIME2;
	}

	public void setiSSUETIME2(String iSSUETIME2) {
		this.iSSUETIME2 = iSSUETIME2;
	}

	public String getsIGNALLEVEL() {
		return sIGNALLEVEL;
	}

	public void setsIGNALLEVEL(String sIGNALLEVEL) {
		this.sIGNALLEVEL = sIGNALLEVEL;
	}

	public String getsIGNALTYPE() {
		return sIGNALTYPE;
	}

	public void setsIGNALTYPE(String sIGNALTYPE) {
		this.sIGNALTYPE = sIGNALTYPE;
	}

	public String getsTATIONID() {
		return sTATIONID;
	}

	public void setsTATIONID(String sTATIONID) {
		this.sTATIONID = sTATIONID;
	}

	public String getsTATIONNAME() {
		return sTATIONNAME;
	}

	public void setsTATIONNAME(String sTATIONNAME) {
		this.sTATIONNAME = sTATIONNAME;
	}

	public String getsTATIONTYPE() {
		return sTATIONTYPE;
	}

	public void setsTATIONTYPE(String sTATIONTYPE) {
		this.sTATIONTYPE = sTATIONTYPE;
	}

	@Override
	public int describeContents() {
		// Returns 0 because the object holds only strings and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(aLERTID);
		dest.writeString(aLERTPID);
		dest.writeString(cHANGE);
		dest.writeString(dATASOURCE);
		dest.writeString(iSSUECONTENT);
		dest.writeString(iSSUETIME);
		dest.writeString(iSSUETIME2);
		dest.writeString(sIGNALLEVEL);
		dest.writeString(sIGNALTYPE);
		dest.writeString(sTATIONID);
		dest.writeString(sTATIONNAME);
		dest.writeString(sTATIONTYPE);
	}

	/**
	 * Parcelable needs this to rebuild instances: createFromParcel delegates to the protected
	 * Parcel constructor, and newArray returns an array of the given size with every slot null.
	 */
	public static final Creator<WeatherWarningBean> CREATOR = new Creator<WeatherWarningBean>() {
		@Override
		public WeatherWarningBean createFromParcel(Parcel in) {
			return new WeatherWarningBean(in);
		}

		@Override
		public WeatherWarningBean[] newArray(int size) {
			return new WeatherWarningBean[size];
		}
	};
}
