/*
 * Member-less type for the options a ServiceContext hands to task builders.
 */
package meldevex;

public interface TaskOptions {

}
