/*
 * Static range checks for integer mode, opType and subType codes, each throwing a CISSException
 * with its own error code when a value falls outside the accepted set.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * 参数验证工具类
 */
public final class ParamValidator {
    /**
     * Accepts only 1 to 4; anything else throws 500010.
     */
    public static void checkMode(int mode) throws CISSException {
        boolean valid = (mode == 1 || mode == 2 || mode == 3 || mode == 4);
        if (!valid) {
            throw new CISSException(
                    500010,
                    ErrorMessages.getMessage(500010)
            );
        }
    }

    /**
     * 验证mode和opType组合的正确性
     */
    public static void checkModeAndType(int opType, int mode) throws CISSException {
        // 根据模式检查操作类型的有效性
        boolean isOtp = (mode == 3 || mode == 4);

        // The mode range itself is not checked here, so any mode other than 3 or 4, such as 0,
        // takes the else branch; for example, mode 3 with opType 5 and mode 1 with opType 7 both
        // throw 500013.
        if (isOtp) {
            // mode 为 3 或 4 时只支持 opType 7
            if (opType != 7) {
                throw new CISSException(
                        500013,
                        ErrorMessages.getMessage(500013)
                );
            }
        } else {
            // 其他模式支持 opType 5,6,8
            boolean validOpType = (opType == 5 || opType == 6 || opType == 8);
            if (!validOpType) {
                throw new CISSException(
                        500013,
                        ErrorMessages.getMessage(500013)
                );
            }
        }
    }

    /**
     * 验证opType的有效性
     */
    public static void checkOpType(int opType) throws CISSException {
        // opType支持：5、6、8、7
        boolean valid = (opType == 5 || opType == 6 || opType == 8 || opType == 7);
        // Accepts the union of the opType sets allowed by checkModeAndType, so passing this check
        // does not make the pairing with a mode valid.
        if (!valid) {
            throw new CISSException(
                    500012,
                    ErrorMessages.getMessage(500012)
            );
        }
    }

    /**
     * 验证subType的有效性
     */
    public static void checkSubType(int subType) throws CISSException {
        // subType支持：2、3、1
        boolean valid = (subType == 2 || subType == 3 || subType == 1);
        if (!valid) {
            throw new CISSException(
                    500011,
                    ErrorMessages.getMessage(500011)
            );
        }
    }
}
