/*
 * Wraps one page of subscribed messages, each of which can travel through a Parcel, for example as
 * an Intent extra. The Parcel constructor and writeToParcel must stay in lockstep: both handle the
 * six strings in the same order, then isRead as an int.
 */
package com.eldero.android.product.qcb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A page of the user's subscribed app messages (getMessageListNewweb); isRead is 1 once read.
 * A message is Parcelable so SystemMsgContentActivity gets it as an extra.
 */
public class MsgCenterSubsribeBean {

    private List<MsgBean> data;

    public List<MsgBean> getData() {
        return data;
    }

    public static class MsgBean implements Parcelable {
        private String iid;
        private String appName;
        private String title;
        private String content;
        private String sendTime;
        private String url;
        private int isRead;

        /**
         * Reads fields in exactly the order writeToParcel wrote them; a new field must go at the
         * same position in both methods, or every later value shifts onto the wrong field.
         */
        protected MsgBean(Parcel in) {
            iid = in.readString();
            appName = in.readString();
            title = in.readString();
            content = in.readString();
            sendTime = in.readString();
            url = in.readString();
            isRead = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(iid);
            dest.writeString(appName);
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(sendTime);
            dest.writeString(url);
            dest.writeInt(isRead);
        }

        /**
         * Zero, since no file descriptors are written into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the system to rebuild a message from a Parcel and to create arrays of them.
         */
        public static final Creator<MsgBean> CREATOR = new Creator<MsgBean>() {
            @Override
            public MsgBean createFromParcel(Parcel in) {
                return new MsgBean(in);
            }

            @Override
            public MsgBean[] newArray(int size) {
                return new MsgBean[size];
            }
        };

        public String getIid() {
            return iid;
        }

        public String getAppName() {
            return appName;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getUrl() {
            return url;
        }

        public int getIsRead() {
            return isRead;
        }

        /**
         * Lets a screen mark its local copy read (1) without fetching again; only this instance
         * changes.
         */
        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
