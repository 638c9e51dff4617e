/*
 * Encrypts caller data with a key fetched from the card for the caller's container. process runs
 * the use case through executeSync and casts the result to byte[], while doExecute routes the
 * generic parameter to doEncrypt. doEncrypt validates the parameters, looks up the container,
 * fetches the key bytes, picks Sm2Crypto or RsaUtil by the key's algorithm check, and reports
 * failures to the progress listener.
 */
package meldevex;

import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.ciss.utils.PublicKeyUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkey.entity.response.GetUDunListResponse;

import java.security.PublicKey;

public class EncryptUseCase extends SimKeyConnectUseCase implements SecureCommandProcessor {

    @Override
    protected Object doExecute(Object encryptParam) throws CISSException {
        return doEncrypt((EncryptParam) encryptParam);
    }

    @Override
    public byte[] process(EncryptParam encryptParam) throws CISSException {
        return (byte[]) super.executeSync(encryptParam);
    }

    protected byte[] doEncrypt(EncryptParam param) throws CISSException {
        try {
            if (!param.validate()) {
                // 请求参数不合法
                ProgressFramUtils.publishProgress(param.getProgressListener(), 1, 90031,
                    ErrorMessages2.getMessage(90031));

                // Invalid parameters give an empty array, while the later failures return null, so
                // callers see two different failure shapes.
                return new byte[0];
            }

            final GetUDunListResponse.ContainerInfo containerInfo = ((SignTask) component).cardOperations.getContainerInfo(param.getContext(),
                (BaseTask) component, param.getProgressListener());

            if (null == containerInfo) {
                // Returns null without publishing any progress from this method.
                return null;
            }

            // The bytes that cardOperations.decrypt returns for this container and certificate
            // type are used as the public key.
            final byte[] pubkey = ((SignTask) component).cardOperations.decrypt((BaseTask) component,
                param.getProgressListener(),
                param.getContext(), containerInfo.uKeyId, containerInfo.containerId, param.getCerType());

            if (StrUtil.isEmpty(pubkey)) {
                // 公钥对象不存在
                ProgressFramUtils.publishProgress(param.getProgressListener(), 1, 90025, ErrorMessages2.getMessage(90025));
                return null;
            }

            final byte[] result;
            // CheckArithmetic returning 3 selects Sm2Crypto; any other result is treated as an RSA
            // key parsed from its hex form.
            if (3 == PublicKeyUtils.CheckArithmetic(pubkey)) {
                result = Sm2Crypto.encrypt(pubkey, param.getData());
            } else {
                final PublicKey pkey = RsaUtil.parsePublicKey(HexUtils3.toHex(pubkey));
                result = RsaUtil.encryptWithPublicKey(param.getData(), pkey);
            }

            return result;

        } catch (CISSException ex) {
            ex.printStackTrace();
            LogUtil.error("EncryptMeldeVex", ex.getMessage());
            ProgressFramUtils.publishProgress(param.getProgressListener(), 1, ex.getCode(), ex.getMessage());
            return null;

        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtil.error("EncryptMeldeVex", ex.getMessage());
            // Any non-CISS exception is reported with the generic code 90037 instead of its own
            // message.
            ProgressFramUtils.publishProgress(param.getProgressListener(), 1, 90037, ErrorMessages2.getMessage(90037));
            return null;
        }
    }

    @Override
    protected String getOperationName() {
        return "EncryptMeldeVex";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "EncryptMeldeVex";
    }
}
