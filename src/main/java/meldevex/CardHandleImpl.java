package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkeylite.SimKeyLiteDelegateImpl;
import com.jalnovia.sec.libciss.simkeylite.SimkeyLite;

/**
 * The one SIM key of the app, created on first use over the application context.
 */
public class CardHandleImpl implements CardHandle {
    private volatile SimkeyLite simkeyLite;

    @Override
    public SimkeyLite getSimkeyLite() {
        if (simkeyLite == null) {
            synchronized (this) {
                if (simkeyLite == null) {
                    simkeyLite = new SimKeyLiteDelegateImpl(AppContextHolder.getContext());
                }
            }
        }
        return simkeyLite;
    }

    /** Connected when a real channel (not the "None" sender) carries the APDUs. */
    @Override
    public boolean isConnected() {
        try {
            return !"None".equals(getSimkeyLite().getCardChannelName());
        } catch (CISSException e) {
            return false;
        }
    }

    @Override
    public byte[] readCertificate(Context context, String uKeyId, String containerId, boolean isSign)
            throws CISSException {
        return getSimkeyLite().readCer(uKeyId, containerId, isSign);
    }

    @Override
    public String readPublicKey(Context context, String uKeyId, String containerId, boolean isSign)
            throws CISSException {
        return getSimkeyLite().readPublicKey(uKeyId, containerId, isSign);
    }
}
