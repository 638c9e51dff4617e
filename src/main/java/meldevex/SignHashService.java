package meldevex;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;
import com.jalnovia.sec.libciss.ciss.http.response.entity.GetSignHashInfoResponse;

public interface SignHashService extends SkfOperations {
    /*获取签名hash信息*/
    GetSignHashInfoResponse getSignHashInfo(String uAppId, CISSProgressListener progressListener);


    byte[] signHash(String uAppId, String hashAlgFlag, CISSProgressListener progressListener);
}
