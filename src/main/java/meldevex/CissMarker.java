package meldevex;

/**
 * 标记接口。
 */
public interface CissMarker {}
