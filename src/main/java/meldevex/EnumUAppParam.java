package meldevex;

/**
 * Parameters of the UKey application listing: the caller's context and listener only.
 */
public class EnumUAppParam extends ApiParamBase {
    @Override
    public boolean validate() {
        return true;
    }
}
