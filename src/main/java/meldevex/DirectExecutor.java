/*
 * Runs each command at once on the calling thread, so exceptions go straight to the caller.
 */
package meldevex;

public class DirectExecutor implements TaskExecutor {

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
