package meldevex;

/**
 * Asks the server for the container of a UKey application.
 */
public class ContainerInfoParam extends ApiParamBase {
    public String uKeyId;

    @Override
    public boolean validate() {
        return !StrUtil.isEmpty(uKeyId);
    }
}
