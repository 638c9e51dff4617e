package meldevex;

/**
 * Parameters of the OTP key import parameter query: the caller's context and listener only.
 */
public class OtpRequest extends ApiParamBase {
    @Override
    public boolean validate() {
        return true;
    }
}
