/*
 * Holds one picture set as parsed from the pic service answer: a title, time, source, two links
 * and the list of pictures, each with its own captions.
 */
package com.eldero.android.product.component.photobrowse;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture set as the pic service answers it.
 */
public class PhotoEntity {
    private String titletext;
    private String time;
    private String source;
    private String url;
    private String downurl;
    private List<PicsBean> pics = new ArrayList<>();

    public String getTitletext() {
        return titletext;
    }

    public String getTime() {
        return time;
    }

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }

    public String getDownurl() {
        return downurl;
    }

    public List<PicsBean> getPics() {
        // A null list comes back as a new empty list, so callers can loop without a null check.
        return pics == null ? new ArrayList<>() : pics;
    }

    public static class PicsBean {
        private String picurl;
        private String titletext;
        private String titlesubtext;

        public String getPicurl() {
            return picurl;
        }

        public String getTitletext() {
            return titletext;
        }

        public String getTitlesubtext() {
            return titlesubtext;
        }
    }
}
