package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface Validator extends Callback2<ValidationResult> {
    Boolean validate(ApplyCerParam cerParam) throws CISSException;
}
