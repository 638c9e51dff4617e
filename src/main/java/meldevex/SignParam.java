/*
 * Holds the inputs of a signing request, built only through the nested Builder because the
 * constructor is private. build copies the builder's values into public fields, and resolveData
 * combines them according to mode.
 */
package meldevex;

public class SignParam {
    public int mode;
    public int index;
    public String name;
    public String pin;
    public String keyName;
    public String data;

    /**
     * Values never set on the builder stay 0 or null. For example, mode 0 makes resolveData return
     * data alone.
     */
    private SignParam(Builder builder) {
        this.mode = builder.mode;
        this.index = builder.index;
        this.name = builder.name;
        this.pin = builder.pin;
        this.keyName = builder.keyName;
        this.data = builder.data;
        int flags = builder.flags;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * 拼接不同模式参数
     */
    public String resolveData() {
        // Mode 3 joins keyName before data and mode 4 joins pin before data, both through
        // StringUtils2.concat. Every other mode returns data alone.
        if (this.mode == 3) {
            return StringUtils2.concat(new String[]{this.keyName, this.data});
       }else if (this.mode == 4) {
            return StringUtils2.concat(new String[]{this.pin, this.data});
        }else {
           return this.data;
       }
    }

    /**
     * Each setter returns the same builder so calls can chain. For example,
     * newBuilder().setMode(3).setKeyName(k).setData(d).build() makes resolveData return the
     * concatenation of k and d. The fields stay public and mutable after build, so changing mode
     * later changes what resolveData returns.
     */
    public static final class Builder {
        private int mode;
        private int index;
        private String name;
        private String pin;
        private String keyName;
        private String data;
        private int flags;

        private Builder() {
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setData(String data) {
            this.data = data;
            return this;
        }

        public SignParam build() {
            return new SignParam(this);
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder setPin(String pin) {
            this.pin = pin;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setKeyName(String keyName) {
            this.keyName = keyName;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }
    }
}
