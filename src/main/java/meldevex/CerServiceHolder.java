/*
 * Lazily creates one shared ServiceLocator, a ServiceFactory2, with double-checked locking on the
 * volatile field, so concurrent first calls here build only one instance.
 */
package meldevex;

public class CerServiceHolder {
    private static volatile ServiceLocator instance;

    public static ServiceLocator getInstance() {
        if (instance == null) {
            synchronized (ServiceLocator.class) {
                if (instance == null) {
                    instance = new ServiceFactory2();
                }
            }
        }
        return instance;
    }
}
