package meldevex;

/**
 * <p>业务回调接口。</p>
 */
public interface Callback2<T extends ContextSource> {

    /**
     * 结果回调。
     *
     * @param context 回调上下文
     */
    void onResult(T context);
}
