package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * <p>返回布尔结果的业务操作。</p>
 */
public interface BooleanOperation extends Callback2 {

    /**
     * 同步执行并返回结果。
     *
     * @return true/false
     */
    Boolean evaluate(ResetPinRequest request) throws CISSException;
}
