package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkeylite.entity.ContainerIdInfo;

/**
 * Entry point of the ContainerIdResolver use case (implemented by GenSignKeyPairTask).
 */
public interface ContainerIdResolver extends Callback2 {
    ContainerIdInfo resolve(GenSignKeyPairParam param) throws CISSException;
}
