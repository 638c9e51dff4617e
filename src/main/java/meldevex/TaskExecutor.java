/*
 * Names an Executor type for this code's tasks without adding any methods.
 */
package meldevex;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {

}
