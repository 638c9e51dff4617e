/*
 * Supplies the same PIN, given at construction, every time one is requested.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkeylite.SetPin;

public final class FixedPinProvider implements SetPin {
  private String pin = "";

  public FixedPinProvider(String pin) {
    this.pin = pin;
  }

  @Override
  public String getPinForSet() {
    return pin;
  }
}
