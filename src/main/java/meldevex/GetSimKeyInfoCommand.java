/*
 * Reads SIMKEY information from the card through the SimkeyLite service of an activation context's
 * card handle. getUKInfo passes the task to the inherited executeSync and casts the result to
 * UKInfo. doExecute casts its argument back to ProgressTask and delegates to fetchSimKeyInfo.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkeylite.SimkeyLite;

import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkeylite.entity.UKInfo;

/**
 * <p>读取 SIMKEY 信息用例。</p>
 * <p>响应内容：UKInfo。</p>
 */
public class GetSimKeyInfoCommand extends SimKeyConnectUseCase implements UKInfoQuery {

    @Override
    public UKInfo getUKInfo(ProgressTask param) throws CISSException {
        return (UKInfo) super.executeSync(param);
    }

    @Override
    protected Object doExecute(Object param) throws CISSException {
        return fetchSimKeyInfo((ProgressTask) param);
    }

    // begin ---------------------------------- 委托入口 ----------------------------------


    protected UKInfo fetchSimKeyInfo(ProgressTask param) throws CISSException {
        // component must be an ActivateContext, or this cast throws ClassCastException. The param
        // itself is not used for the read.
        SimkeyLite service = ((ActivateContext) component).cardHandle.getSimkeyLite();
        return service.getSimKeyInfo();
    }
    // end ---------------------------------- 委托入口 ----------------------------------

    // begin ---------------------------------- 抽象实现 ----------------------------------

    @Override
    protected String getOperationName() {
        // Same string as the log tag below.
        return "GetSimkeyInfoMeldeVex";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }


    @Override
    protected String getLogTag() {
        return "GetSimkeyInfoMeldeVex";
    }

    // end ----------------------------------- 抽象实现 ----------------------------------
}
