/*
 * Generates a signing key pair through SimkeyLite and returns the resulting ContainerIdInfo.
 * resolve() hands the param to the inherited executeSync and casts the result, and doExecute
 * forwards the param to genSignKeyPair. After validation, genSignKeyPair wires two callbacks to
 * the component's key provider, both tagged with the param's ticket id. One is a DevAuth that
 * builds the secure-channel APDU with the fixed value 112401. The other is a ContainerInfoNotify
 * that registers added containers and removes deleted ones.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkey.repository.entity.BuildSecChannelApdu;
import com.jalnovia.sec.libciss.simkeylite.ContainerInfoNotify;
import com.jalnovia.sec.libciss.simkeylite.DevAuth;
import com.jalnovia.sec.libciss.simkeylite.SimkeyLite;
import com.jalnovia.sec.libciss.simkeylite.entity.ContainerIdInfo;

public class GenSignKeyPairTask extends BaseUseCase implements ContainerIdResolver {
    public GenSignKeyPairTask() {
    }

    @Override
    public ContainerIdInfo resolve(GenSignKeyPairParam param) throws CISSException {
        return (ContainerIdInfo)super.executeSync(param);
    }

    @Override
    protected Object doExecute(Object param) throws CISSException {
        return this.genSignKeyPair((GenSignKeyPairParam)param);
    }

    protected ContainerIdInfo genSignKeyPair(final GenSignKeyPairParam param) throws CISSException {
        LogUtil.debug("GenSignKeyPairSKFJava", "buildUseCase");

        try {
            // Checks run in order: null param, then validate(), then the ticket id. The last two
            // raise CardException 500001, each with its own message.
            Preconditions.checkNotNull(param);
            if (!param.validate()) {
                throw new CardException(500001, "参数校验错误");
            } else if (StrUtil.isEmpty(param.ticketId)) {
                throw new CardException(500001, "ticketId不能为空");
            } else {
                SimkeyLite simkeyLite = this.component.getSimkeyLite();
                DevAuth devAuth = new DevAuth() {
                    @Override
                    public BuildSecChannelApdu buildSecChannelApdu(StringTriple keyInfo) throws CardException {
                        // The key provider is looked up each time this runs, rather than captured
                        // when the callback is created.
                        return GenSignKeyPairTask.this.component.context.getKeyProvider().buildSecureChannel(112401, keyInfo, param.ticketId);
                    }
                };
                ContainerInfoNotify notify = new ContainerInfoNotify() {
                    @Override
                    public void onUAppAdded(String uAppId) throws CardException {
                    }

                    @Override
                    public void onContainerAdded(String uAppId, String containerId) throws CardException {
                        // A failure here propagates as a CardException to whatever invoked the
                        // notify, unlike deletion below.
                        GenSignKeyPairTask.this.component.context.getKeyProvider().addUKeyContainer(uAppId, containerId, param.ticketId);
                    }

                    @Override
                    public void onContainerDeleted(String uAppId, String containerId) {
                        // Deletion errors are logged and swallowed, because this callback declares
                        // no checked exception.
                        try {
                            GenSignKeyPairTask.this.component.context.getKeyProvider().deleteContainer(uAppId, containerId, param.ticketId);
                        } catch (Exception e) {
                            LogUtil.errorWithCause("GenSignKeyPairSKFJava", e.getMessage(), e);
                        }

                    }
                };
                return simkeyLite.genSignKeyPair(devAuth, param.algFlag, param.setPinGetPin, notify);
            }
        } catch (CISSException e) {
            // A CISSException is rethrown unchanged so it is not converted again. Any other
            // exception is logged and converted through ExceptionConverter.
            throw e;
        } catch (Exception e) {
            LogUtil.errorWithCause("GenSignKeyPairSKFJava", e.getMessage(), e);
            throw ExceptionConverter.toCissException(e);
        }
    }

    @Override
    protected String getOperationName() {
        return "GenSignKeyPairSKFJava";
    }

    @Override
    protected String getModuleName() {
        return "SimKey";
    }

    @Override
    protected String getLogTag() {
        return "GenSignKeyPairSKFJava";
    }
}
