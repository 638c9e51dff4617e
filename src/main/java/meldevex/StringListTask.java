package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;
import java.util.List;

/**
 * Entry point of the StringListTask use case (implemented by ReadAppListUseCase).
 */
public interface StringListTask extends Callback2 {
    List<String> fetchList(ListRequest s) throws CISSException;
}
