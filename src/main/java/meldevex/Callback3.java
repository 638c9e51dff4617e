package meldevex;

/**
 * @param <T> 泛型类
 */
public interface Callback3<T> {
    /**
     * 结果回调
     *
     * @param object 泛型参数
     */
    void onResult(T object);
}
