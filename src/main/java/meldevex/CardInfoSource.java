package meldevex;

import com.jalnovia.sec.libciss.simkey.entity.others.CardInfo;

/**
 * Reads CardInfo without arguments. Failures are thrown as CardException.
 */
public interface CardInfoSource {
    CardInfo readCardInfo() throws CardException;
}
