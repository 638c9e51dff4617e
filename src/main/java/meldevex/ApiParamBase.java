package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

/**
 * Base of every SDK call parameter: the caller's context and progress listener, and a validity check.
 */
public abstract class ApiParamBase {
    private Context context;
    private CISSProgressListener progressListener;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public CISSProgressListener getProgressListener() {
        return progressListener;
    }

    public void setProgressListener(CISSProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public abstract boolean validate();
}
