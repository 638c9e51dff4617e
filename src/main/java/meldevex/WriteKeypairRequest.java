package meldevex;

import com.jalnovia.sec.libciss.simkeylite.GetPin;

/**
 * An encryption key pair to write into a container, wrapped as the server sent it, with the PIN source.
 */
public class WriteKeypairRequest extends ApiParamBase {
    public String uAppId;
    public String containerId;
    public int asymmetricAlgFlag;
    public int symmetricAlgFlag;
    public String symmetricKeyEncBySignPubKey;
    public String publicKey;
    public String privateKeyEncBySymmetricKey;
    public GetPin getPin;

    @Override
    public boolean validate() {
        return !StrUtil.anyEmpty(uAppId, containerId);
    }
}
