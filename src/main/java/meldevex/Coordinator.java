package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Entry point of the Coordinator use case (implemented by UploadLogFileUseCase).
 */
public interface Coordinator extends Callback2 {
    Boolean execute(UploadLogRequest request) throws CISSException;
}
