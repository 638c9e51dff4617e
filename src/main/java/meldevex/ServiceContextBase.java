/*
 * Base context exposing a task executor and a SimKey context as public fields; only subclasses
 * construct it.
 */
package meldevex;

public class ServiceContextBase implements ContextSource {
    public TaskExecutor executor;

    public SimKeyContext2 simKeyContext;

    protected ServiceContextBase() {
    }
}
