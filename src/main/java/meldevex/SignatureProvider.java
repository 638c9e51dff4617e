package meldevex;

/**
 * 签名提供者接口，负责根据指定密钥生成签名。
 */
public interface SignatureProvider {
    /**
     * 对数据生成签名值。
     *
     * @param data    要签名的数据
     * @param algType 算法类型
     * @return 签名结果
     */
    byte[] signData(byte[] data, String algType);


    /**
     * 用于签名的私钥所属容器id
     * @return uKeyId
     */
    String getKeyContainerId();

    /**
     * 签名所使用算法类型
     * @return  keyAlgorithm
     */
    String getKeyAlgorithm();
}
