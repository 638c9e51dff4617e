/*
 * Holds mutable progress state: count starts at 1, enabled is on and ll has 32 longs.
 */
package meldevex;

public class ProgressState {
    public int count;
    public boolean enabled;
    public long[] ll;

    public ProgressState() {
        this.count=1;
        this.enabled=true;
        this.ll=new long[32];
    }
}
