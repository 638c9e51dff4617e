/*
 * Carries a ticket id, a context and a progress listener, built through the nested Builder. The
 * builder's context and listener go through the base class setters, and ticketId goes into the
 * public field.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

public class TicketRequestParam extends ApiParamBase {

    public String ticketId;

    private TicketRequestParam(Builder builder) {
        setContext(builder.context);
        setProgressListener(builder.progressListener);
        this.ticketId = builder.ticketId;
     }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Always true, so a null or empty ticketId passes validation and reaches callers unchanged.
     */
    @Override
    public boolean validate() {
        return true;
    }


    public static final class Builder {
        private Context context;
        private CISSProgressListener progressListener;
        private String ticketId;

        private Builder() {
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setProgressListener(CISSProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        public Builder setTicketId(String ticketId) {
            this.ticketId = ticketId;
            return this;
        }

        public TicketRequestParam build() {
            return new TicketRequestParam(this);
        }
    }
}
