/*
 * Applies for a certificate for a SIM key card and writes it to the card. validate passes the
 * request to the inherited executeSync, and doExecute casts it and calls applyCertificate through
 * execute. applyCertificate first creates a key container. The server then builds a P10 request
 * from the container's public key, and the card signs it if the server asks. The request is
 * installed and the signing certificate is downloaded and written. The decrypt status of that
 * download decides whether the flow also fetches and writes an encryption key pair and
 * certificate. Failures after container creation call cleanupContainer, which reads the shared
 * containerInfo field.
 */
package meldevex;

import android.util.Base64;

import com.jalnovia.sec.libciss.ciss.http.response.entity.DataToBeSignedP10Response;
import com.jalnovia.sec.libciss.ciss.http.response.entity.DownLoadEncryptCertAndKeyPairResponse;
import com.jalnovia.sec.libciss.ciss.http.response.entity.DownLoadSignCertResponse;
import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkeylite.AlgFlag;
import com.jalnovia.sec.libciss.simkeylite.entity.ContainerIdInfo;

public class ApplyCertTask extends SimKeyConnectUseCase implements Validator {

  /**
   * Assigned by createContainer and read by every later card call and by cleanupContainer; a
   * reused task instance keeps the container of its last call.
   */
  private ContainerIdInfo containerInfo;

  /**
   * Returns true on success and false otherwise. Failures published here use status 1 with an
   * error code, and progress steps use status 0 with code 90000; some false paths publish nothing
   * and leave that to the called operation or only log.
   */
  private boolean applyCertificate(ApplyCerParam param) {
    // An invalid parameter fails with 90031 before any card or server call.
    if (!param.validate()) {
      ProgressFramUtils.publishProgress(param.getProgressListener(), 1, 90031,
          ErrorMessages2.getMessage(90031));
      return false;
    }

    // Created outside both try blocks, so one PIN provider serves container creation, signing,
    // decryption, key-pair writing and cleanup alike.
    CachedPinProvider securePin = GetPinFactory.createSecurePin(
        ((BaseTask) this.component).context.getListener(),
        ((BaseTask) this.component).getSkfOperations());
    int algFlag;

    try {
      // The algorithm type is fetched for this ticket and later passed to the card's sign call; a
      // value AlgFlag.validate rejects ends the call with a log entry and false only.
      algFlag = ((BaseTask) this.component).getSkfOperations()
          .getAlgorithmType(param.getTicketId(), param.getProgressListener()).algorithmType;
      if (!AlgFlag.validate(algFlag)) {
        LogUtil
            .error("ApplyCerMeldeVex", "无效参数 algFlag:" + algFlag);
        return false;
      }

      // No cleanupContainer on this path: if createContainer throws, containerInfo was not set by
      // this call, so there is nothing of this call to remove.
      containerInfo = ((BaseTask) this.component).cardHandle.createContainer(
          param.getContext(), algFlag, securePin, param.getTicketId());
    } catch (CISSException e) {
      ProgressFramUtils.publishProgress(param.getProgressListener(), 1, e.getCode(), e.getMessage());
      return false;
    }

    ((BaseTask) this.component).context.getListener().onPinDialogState(2);

    // The listener's PIN dialog state was set to 2 once the container exists; the same call
    // repeats after the encryption certificate is written.
    try {
      // The public key is read with the same true flag that writeCert later uses for the signing
      // certificate; together with the card serial number it lets the server return the data to be
      // signed.
      String p10Data = ((BaseTask) this.component).cardHandle.readPublicKey(param.getContext(),
          containerInfo.uDunId, containerInfo.containerId, true);
      String serialNumber = ((BaseTask) this.component).cardHandle.getSimkeyLite().getSimKeyInfo().serialNumber;
      DataToBeSignedP10Response dataToBeSignedP10Response =
          ((BaseTask) this.component).getSkfOperations().generateP10Request(
              containerInfo, p10Data, param.getTicketId(),
              serialNumber, param.getProgressListener());

      String strsignature = null;
      if (dataToBeSignedP10Response != null) {
        // 判断接口是否需要签名
        if ("1".equals(dataToBeSignedP10Response.getIsNeedToSign())) {
          ProgressFramUtils.publishProgress(param.getProgressListener(), 0, 90000,
              "正在组织P10");
          // The server names the hash algorithm; HashAlgConvertor turns it into the code the
          // card's sign call takes, and the raw signature goes onward as hex.
          int serverHashAlg =
              HashAlgConvertor.toAlgorithmCode(dataToBeSignedP10Response.getSignAlgorithmType());
          byte[] signature =
              ((BaseTask) this.component).cardHandle
                  .sign(param.getContext(),
                          containerInfo.uDunId, containerInfo.containerId,
                      dataToBeSignedP10Response.getDataToBeSigned(), serverHashAlg, algFlag,
                      securePin);
          strsignature = HexUtils3.toHex(signature);
        } else {
          // When no signing is needed, the server's own data is sent back unchanged in place of a
          // signature.
          strsignature = dataToBeSignedP10Response.getDataToBeSigned();
        }

        ProgressFramUtils.publishProgress(param.getProgressListener(), 0, 90000,
            "正在申请证书");
        // A false installCert result cleans up and returns false without publishing an error here.
        if (!((BaseTask) this.component).getSkfOperations()
            .installCert(containerInfo,
                param.getTicketId(), strsignature, param.getProgressListener())) {
          cleanupContainer(param, securePin, param.getTicketId());
          return false;
        }

        DownLoadSignCertResponse downSingCertResponse = ((BaseTask) this.component).getSkfOperations()
            .downloadSignCert(param.getTicketId(),
                param.getProgressListener());
        if (downSingCertResponse != null) {
          // 将证书写入卡中
          ProgressFramUtils.publishProgress(param.getProgressListener(), 0, 90000,
              "正在将签名证书写入卡中");
          // The signing certificate arrives Base64 text, is decoded with Base64.DEFAULT and
          // written with flag true, together with the response's decrypt status.
          LogUtil.debug("ApplyCerMeldeVex", "writeCer请求参数：");
          LogUtil.debug("ApplyCerMeldeVex", "Uid：" + this.containerInfo.uDunId);
          LogUtil.debug("ApplyCerMeldeVex", "containerId:" + this.containerInfo.containerId);
          LogUtil.debug("ApplyCerMeldeVex", "cert：" + downSingCertResponse.getSignCert());
          ((BaseTask) this.component).cardHandle
                  .writeCert(param.getContext(),
                          containerInfo.uDunId, containerInfo.containerId, true,
                      Base64.decode(downSingCertResponse.getSignCert(), Base64.DEFAULT),
                      param.getTicketId(), downSingCertResponse.getDecryptStatus());

          // The applet version is read here because the encryption key-pair download below sends
          // it to the server.
          String capVersion = ((BaseTask) this.component).cardHandle.getSimkeyLite().getSimKeyInfo().appletVersion;
          LogUtil.debug("ApplyCerMeldeVex", "当前Cap包的版本是：" + capVersion);

          // Parsed as a decimal integer; a non-numeric status throws NumberFormatException, which
          // the generic catch reports as 999999 with cleanup.
          int onlineKeyGenFlag = Integer.valueOf(downSingCertResponse.getDecryptStatus());

          // For status 2 these stay empty, so the key-pair request carries empty cipher type and
          // data.
          String symmCiperType = "";
          String symmCipherData = "";
          byte[] encryptKeyStructSymmDecryptedData = null;
          switch (onlineKeyGenFlag) {
            // Status 1: the signing certificate alone finishes the flow, with no encryption key
            // pair and no second onPinDialogState(2).
            case 1:
              return true;
            // Status 2: go straight to the key-pair download.
            case 2:
              break;
            // Status 3: decrypt the asymmetric cipher entity's data on the card with the container
            // key and PIN, its algorithm type parsed as an integer.
            case 3:
              LogUtil.debug("ApplyCerMeldeVex", "privateKeyDecrypt请求参数：");
              LogUtil.debug("ApplyCerMeldeVex", "uDunId：" + this.containerInfo.uDunId);
              LogUtil.debug("ApplyCerMeldeVex", "containerId:" + this.containerInfo.containerId);
              LogUtil.debug("ApplyCerMeldeVex", "解密数据：" + downSingCertResponse.getaSymmetricCipherEntity().getCipherData());
              encryptKeyStructSymmDecryptedData = ((BaseTask) this.component).cardHandle
                      .decryptData(param.getContext(),
                              containerInfo.uDunId, containerInfo.containerId,
                          downSingCertResponse.getaSymmetricCipherEntity().getCipherData(), true,
                          Integer.valueOf(downSingCertResponse.getaSymmetricCipherEntity()
                              .getAlgorithmType()), securePin);
              LogUtil.debug("ApplyCerMeldeVex", "解密后的数据：");

              // When the symmetric entity's algorithm type is "2", the card result is replaced.
              // The asymmetric cipher data is imported as a session key of type 2, then the
              // symmetric entity's hex cipher data is decrypted with it and the type sent is "2".
              // Any other type keeps the card result and sends "1".
              if (String.valueOf(2).equals(downSingCertResponse.getSymmetricCipherEntity().getAlgorithmType())) {
                // The algorithm model string is hex-decoded here, or left null when empty, and is
                // also parsed with Integer.valueOf as a separate argument below.
                byte[] bytesForEccPubKey =
                    StrUtil.isEmpty(downSingCertResponse.getSymmetricCipherEntity().getAlgorithmModel()) ? null : HexUtils3
                        .fromHex(downSingCertResponse.getSymmetricCipherEntity().getAlgorithmModel());
                ((BaseTask) this.component).cardHandle
                        .importSessionKey(containerInfo.uDunId, containerInfo.containerId, 2,
                            downSingCertResponse.getaSymmetricCipherEntity().getCipherData());

                encryptKeyStructSymmDecryptedData = ((BaseTask) this.component).cardHandle
                    .decryptBySymmetricKey(containerInfo.uDunId, containerInfo.containerId,
                        Integer.valueOf(downSingCertResponse.getSymmetricCipherEntity().getAlgorithmType()),
                        Integer.valueOf(downSingCertResponse.getSymmetricCipherEntity().getAlgorithmModel()),
                        bytesForEccPubKey,
                        HexUtils3.fromHex(downSingCertResponse.getSymmetricCipherEntity().getCipherData()));
                LogUtil.debug("ApplyCerMeldeVex", "解密数据：");
                symmCiperType = String.valueOf(2);
              } else {
                symmCiperType = String.valueOf(1);
              }
              // Whichever decryption result was kept leaves as a hex string.
              symmCipherData = HexUtils3.toHex(encryptKeyStructSymmDecryptedData);
              break;
            // Any other status, for example 0 or 4, removes the container and fails with 90038.
            default:
              cleanupContainer(param, securePin, param.getTicketId());
              ProgressFramUtils.publishProgress(param.getProgressListener(), 1, 90038,
                  ErrorMessages2.getMessage(90038));
              return false;
          }

          DownLoadEncryptCertAndKeyPairResponse downLoadEncryptCertAndKeyPairResponse =
              ((BaseTask) this.component).getSkfOperations()
                  .downloadEncryptCertAndKeyPair(param.getTicketId(),
                          symmCiperType, symmCipherData,
                      capVersion, param.getProgressListener());
          // A null key-pair response fails with 90039 after cleanup.
          if (downLoadEncryptCertAndKeyPairResponse == null) {
            cleanupContainer(param, securePin, param.getTicketId());
            ProgressFramUtils.publishProgress(param.getProgressListener(), 1, 90039,
                ErrorMessages2.getMessage(90039));
            return false;
          }
          // 将加密密钥对写入卡中
          ProgressFramUtils.publishProgress(param.getProgressListener(), 0, 90000,
              "正在写入加密密钥对");
          // Both algorithm flags arrive as strings and are parsed as decimal integers before
          // writeEncryptKeyPair; the four key strings go to the card as received.
          LogUtil.debug("ApplyCerMeldeVex", "writeEncryptKeyPair请求参数：");
          LogUtil.debug("ApplyCerMeldeVex", "Uid：" + this.containerInfo.uDunId);
          LogUtil.debug("ApplyCerMeldeVex", "containerId:" + this.containerInfo.containerId);
          LogUtil.debug("ApplyCerMeldeVex", "非对称算法"+ Integer.valueOf(downLoadEncryptCertAndKeyPairResponse.getaSymmetricAlgFlag()));
          LogUtil.debug("ApplyCerMeldeVex", "对称算法"+Integer.valueOf(downLoadEncryptCertAndKeyPairResponse.getSymmetricAlgFlag()));
          LogUtil.debug("ApplyCerMeldeVex", "SymmetricKeyEncBySignPubKey："+downLoadEncryptCertAndKeyPairResponse.getSymmetricKeyEncBySignPubKey());
          LogUtil.debug("ApplyCerMeldeVex", "getEncryptPubKey："+downLoadEncryptCertAndKeyPairResponse.getEncryptPubKey());
          LogUtil.debug("ApplyCerMeldeVex", "getEncryptPubKeyBySymmetricKey："+downLoadEncryptCertAndKeyPairResponse.getEncryptPubKeyBySymmetricKey());
          LogUtil.debug("ApplyCerMeldeVex", "getEncryptPriKeyBySymmetricKey："+downLoadEncryptCertAndKeyPairResponse.getEncryptPriKeyBySymmetricKey());
          LogUtil.debug("ApplyCerMeldeVex", "加密证书cert："+downLoadEncryptCertAndKeyPairResponse.getEncryptCert());
          ((BaseTask) this.component).cardHandle
              .writeEncryptKeyPair(param.getContext(), containerInfo.uDunId,
                  containerInfo.containerId,
                      Integer.valueOf(downLoadEncryptCertAndKeyPairResponse.getaSymmetricAlgFlag()),Integer.valueOf(
                      downLoadEncryptCertAndKeyPairResponse.getSymmetricAlgFlag()),
                  downLoadEncryptCertAndKeyPairResponse.getSymmetricKeyEncBySignPubKey(),
                  downLoadEncryptCertAndKeyPairResponse.getEncryptPubKey(),
                  downLoadEncryptCertAndKeyPairResponse.getEncryptPubKeyBySymmetricKey(),
                  downLoadEncryptCertAndKeyPairResponse.getEncryptPriKeyBySymmetricKey(), securePin);
          // 将证书写入卡中
          ProgressFramUtils.publishProgress(param.getProgressListener(), 0, 90000,
              "正在将加密证书写入卡中");
          // The encryption certificate is Base64-decoded and written with flag false, still
          // carrying the signing certificate response's decrypt status.
          LogUtil.debug("ApplyCerMeldeVex", "writeCer请求参数：");
          LogUtil.debug("ApplyCerMeldeVex", "Uid：" + this.containerInfo.uDunId);
          LogUtil.debug("ApplyCerMeldeVex", "containerId:" + this.containerInfo.containerId);
          LogUtil.debug("ApplyCerMeldeVex", "cert：" + downLoadEncryptCertAndKeyPairResponse.getEncryptCert());
          ((BaseTask) this.component).cardHandle
              .writeCert(param.getContext(),
                      containerInfo.uDunId, containerInfo.containerId, false,
                  Base64.decode(downLoadEncryptCertAndKeyPairResponse.getEncryptCert(), Base64.DEFAULT),
                  param.getTicketId(), downSingCertResponse.getDecryptStatus());

          ((BaseTask) this.component).context.getListener().onPinDialogState(2);

          // Reached only after both certificates and the encryption key pair are on the card.
          return true;
        } else {
          // A null signing-certificate response uses the same code, 90038, as an unknown decrypt
          // status.
          ProgressFramUtils.publishProgress(param.getProgressListener(), 1, 90038,
              ErrorMessages2.getMessage(90038));
          cleanupContainer(param, securePin, param.getTicketId());
          return false;
        }
      } else {
        // generateP10Request returned null: clean up and return false with no error published
        // here.
        cleanupContainer(param, securePin, param.getTicketId());
        return false;
      }

    } catch (CISSException e) {
      // Card and server errors keep their own code and message; each catch publishes, cleans up,
      // then logs.
      ProgressFramUtils.publishProgress(param.getProgressListener(), 1, e.getCode(), e.getMessage());
      cleanupContainer(param, securePin, param.getTicketId());
      LogUtil.errorWithCause("ApplyCerMeldeVex", e.getMessage(), e);
      return false;
    } catch (Exception ex) {
      // Any other exception, parse failures included, is reported with code 999999.
      ProgressFramUtils.publishProgress(param.getProgressListener(), 1, 999999, ex.getMessage());
      cleanupContainer(param, securePin, param.getTicketId());
      LogUtil.errorWithCause("ApplyCerMeldeVex", ex.getMessage(), ex);
      return false;
    }
  }

  /**
   * The inherited executeSync result is cast to Boolean, the type execute returns to doExecute.
   */
  @Override
  public Boolean validate(ApplyCerParam param) throws CISSException {
    return (Boolean) super.executeSync(param);
  }

  @Override
  protected Object doExecute(Object request) throws CISSException {
    return execute((ApplyCerParam) request);
  }

  /**
   * Needs containerInfo already set, since both branches dereference it; CISSExceptions are logged
   * and swallowed so they don't replace the failure already published.
   */
  public void cleanupContainer(ApplyCerParam applyCerParam, CachedPinProvider cachedPinProvider,
      String ticketId) {
    try {
      // With a PIN cached, the whole uDun entry is removed and the method returns without deleting
      // the container on its own.
      if (cachedPinProvider.isPinSet()) {
        ((BaseTask) this.component).cardHandle.removeUid(applyCerParam.getContext(),
            containerInfo.uDunId, ticketId);
        return;
      }

      // Without a cached PIN, the container is deleted only when both its uDun id and container id
      // are non-empty.
      if (!StrUtil.anyEmpty(new String[]{containerInfo.uDunId, containerInfo.containerId})) {
        ((BaseTask) this.component).cardHandle
            .deleteContainer(applyCerParam.getContext(),
                    containerInfo.uDunId, containerInfo.containerId,
                cachedPinProvider, ticketId);
      }
    } catch (CISSException e) {
      LogUtil.errorWithCause("ApplyCerMeldeVex", e.getMessage(), e);
    }
  }

  protected Boolean execute(ApplyCerParam request) throws CISSException {
    return applyCertificate(request);
  }

  @Override
  protected String getOperationName() {
    return "ApplyCerMeldeVex";
  }

  @Override
  protected String getModuleName() {
    return "CISS";
  }

  @Override
  protected String getLogTag() {
    return "ApplyCerMeldeVex";
  }
}
