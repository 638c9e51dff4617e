/*
 * IOException subclass that adds no fields, constructors or methods.
 */
package meldevex;

import java.io.IOException;

public class BleIoException extends IOException {
}
