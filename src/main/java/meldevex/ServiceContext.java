package meldevex;

public class ServiceContext extends ServiceContextBase {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
    }
}
