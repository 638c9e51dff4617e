/*
 * Carries the message-centre answer as four separate sections, each pairing the url of the page
 * that lists its items with that section's data. bdc and jact hold a single latest record, while
 * fwrl and sx hold lists. Nothing here fills in defaults, so a missing section, missing data or
 * missing field stays null, and readers must check each level before going deeper. Only the four
 * top-level sections have setters, so a caller can swap a whole section but cannot edit its
 * contents in place.
 */
package com.eldero.android.product.qcb.bean;

import java.util.List;

/**
 * The message centre (fwrlxxzx): the user's latest 不动产 business (bdc), today's calendar reminders
 * (fwrl), latest 民声连线 letter (jact) and matters (sx), each with the page that lists them.
 */
public class MessageBean {
    private BdcBean bdc;
    private FwrlBean fwrl;
    private JactBean jact;
    private SxBean sx;

    public BdcBean getBdc() {
        return bdc;
    }

    public void setBdc(BdcBean bdc) {
        this.bdc = bdc;
    }

    public FwrlBean getFwrl() {
        return fwrl;
    }

    public void setFwrl(FwrlBean fwrl) {
        this.fwrl = fwrl;
    }

    public JactBean getJact() {
        return jact;
    }

    public void setJact(JactBean jact) {
        this.jact = jact;
    }

    public SxBean getSx() {
        return sx;
    }

    public void setSx(SxBean sx) {
        this.sx = sx;
    }

    /**
     * Latest bdc business: the listing page url plus one record, either of which may be absent.
     */
    public static class BdcBean {
        private String url;
        private BdcData data;

        public String getUrl() {
            return url;
        }

        public BdcData getData() {
            return data;
        }

        /**
         * Flow name, status text and update moment of that one business; status stays the server's
         * text and is never mapped to a code here.
         */
        public static class BdcData {
            private String FLOWNAME;
            private String STATUS;
            private UpdateTime updateTime;

            public String getFLOWNAME() {
                return FLOWNAME;
            }

            public String getSTATUS() {
                return STATUS;
            }

            public UpdateTime getUpdateTime() {
                return updateTime;
            }
        }

        /** The server's date object; time is in epoch milliseconds. */
        public static class UpdateTime {
            /**
             * Milliseconds since the epoch, so new Date(time) or a formatter can turn it into a
             * display time.
             */
            private long time;

            public long getTime() {
                return time;
            }
        }
    }

    /**
     * Today's calendar reminders as a list with the url of their page; an empty day may come as an
     * empty list or with no list at all.
     */
    public static class FwrlBean {
        private String url;
        private List<FwrlData> data;

        public String getUrl() {
            return url;
        }

        public List<FwrlData> getData() {
            return data;
        }

        /**
         * Only type, title and item name of each reminder reach this screen, not the date or links
         * that CalendarBean carries.
         */
        public static class FwrlData {
            private String type;
            private String title;
            private String itemname;

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getItemname() {
                return itemname;
            }
        }
    }

    /**
     * Latest letter: page url plus one record of title, state and submit date.
     */
    public static class JactBean {
        private String url;
        private JactData data;

        public String getUrl() {
            return url;
        }

        public JactData getData() {
            return data;
        }

        public static class JactData {
            private String title;
            private String state;
            /**
             * Kept as the server's text; nothing here parses or reformats it.
             */
            private String submitdate;

            public String getTitle() {
                return title;
            }

            public String getState() {
                return state;
            }

            public String getSubmitdate() {
                return submitdate;
            }
        }
    }

    /**
     * Matters as a list with their page url; each item has a name and a receive time.
     */
    public static class SxBean {
        private String url;
        private List<SxData> data;

        public String getUrl() {
            return url;
        }

        public List<SxData> getData() {
            return data;
        }

        public static class SxData {
            private String itemname;
            /**
             * Kept as the server's text, like submitdate in JactData.
             */
            private String receivetime;

            public String getItemname() {
                return itemname;
            }

            public String getReceivetime() {
                return receivetime;
            }
        }
    }
}
