/*
 * Card access contract: release, reading container info or raw card data, and decrypt or encrypt
 * calls addressed by uKeyId and containerId with a signTag flag. Every data call takes a task and
 * a CISSProgressListener, with the Context in differing argument positions.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;
import com.jalnovia.sec.libciss.simkey.entity.response.GetUDunListResponse;

public interface CardOperations {
    void release();

    GetUDunListResponse.ContainerInfo getContainerInfo(Context context, BaseTask task, CISSProgressListener listener);

    byte[] getCardData(Context context, BaseTask task, CISSProgressListener listener);

    byte[] decrypt(BaseTask task, CISSProgressListener listener,
                          Context context,
                          String uKeyId,
                          String containerId,
                          boolean signTag);

    byte[] encrypt(BaseTask task, CISSProgressListener listener,
                          Context context,
                          String uKeyId,
                          String containerId,
                          boolean signTag);
}
