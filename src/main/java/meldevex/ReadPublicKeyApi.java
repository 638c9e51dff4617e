package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Entry point of the ReadPublicKeyApi use case (implemented by ReadPublicKeyUseCase).
 */
public interface ReadPublicKeyApi extends Callback2 {
    String readPublicKey(ReadPublicKeyParam param) throws CISSException;
}
