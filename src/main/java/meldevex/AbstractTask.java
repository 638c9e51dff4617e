/*
 * Abstract subclass of BaseContext that adds no members of its own.
 */
package meldevex;

public abstract class AbstractTask extends BaseContext {
}
