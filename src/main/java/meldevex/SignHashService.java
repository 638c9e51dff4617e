/*
 * Adds two ticket-keyed calls to SkfOperations: one returns a GetSignHashInfoResponse, the other
 * turns a given string into bytes, both reporting progress.
 */
package meldevex;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;
import com.jalnovia.sec.libciss.ciss.http.response.entity.GetSignHashInfoResponse;

public interface SignHashService extends SkfOperations {
    /*获取签名hash信息*/
    GetSignHashInfoResponse getSignHashInfo(String ticketId, CISSProgressListener progressListener);


    byte[] signHash(String ticketId, String hashSignInfo, CISSProgressListener progressListener);
}
