package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkeylite.entity.OTPKeyParam;

/**
 * <p>OTP 密钥提供接口。</p>
 */
public interface OtpKeyProvider extends Callback2 {

    /**
     * 获取 OTP 密钥参数。
     *
     * @param rq 提供者请求
     * @return OTPKeyParam
     * @throws CISSException 出错时由实现抛出
     */
    OTPKeyParam getOtpKey(OtpKeyRequest rq) throws CISSException;
}
