/*
 * Process-wide holder of a name and a value. The single instance is created when getInstance first
 * loads AppConfigHolder, and the chaining setters overwrite the shared fields for every caller.
 */
package meldevex;

public class AppConfig2 {

    private String name;
    private String value;

    private static class AppConfigHolder {
        private static final AppConfig2 INSTANCE = new AppConfig2();
    }

    private AppConfig2() {

    }

    public static AppConfig2 getInstance() {
        return AppConfigHolder.INSTANCE;
    }

    public AppConfig2 setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public AppConfig2 setValue(String value) {
        this.value = value;
        return this;
    }

    public String getValue() {
        return value;
    }
}
