package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface CardTypeQuery extends Callback2<SessionTask> {
    Boolean query(ApplyCertParam param) throws CISSException;
}
