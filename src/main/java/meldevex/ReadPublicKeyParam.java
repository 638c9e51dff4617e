package meldevex;

/**
 * Which container's public key to read: application, container, and sign (true) or encrypt key.
 */
public class ReadPublicKeyParam extends ApiParamBase {
    public String uAppId;
    public String containerId;
    public boolean isSign;

    @Override
    public boolean validate() {
        return !StrUtil.anyEmpty(uAppId, containerId);
    }
}
