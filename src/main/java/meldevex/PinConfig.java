package meldevex;

import com.jalnovia.sec.libciss.ciss.CISSObjectListener;

/**
 * Where the SDK reports its PIN dialog state (1 shown, 2 hidden) for the caller's listener.
 */
public interface PinConfig {
    void onPinDialogState(int state);

    void setListener(CISSObjectListener listener);
}
