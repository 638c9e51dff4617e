package meldevex;

/**
 * Marks the makers of random codes.
 */
public interface CodeGenerator {
}
