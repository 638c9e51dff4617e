package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Entry point of the DeleteContainerApi use case (implemented by DeleteContainerUseCase).
 */
public interface DeleteContainerApi extends Callback2 {
    Void deleteContainer(DeleteContainerParam param) throws CISSException;
}
