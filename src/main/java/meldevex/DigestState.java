/*
 * Mutable holder starting with state 1, bHmac true and a zeroed 32-element long buffer.
 */
package meldevex;

public class DigestState {
    public int state;
    public boolean bHmac;
    public long[] buffer;

    public DigestState() {
        this.state = 1;
        this.bHmac = true;
        this.buffer = new long[32];
    }
}
