/*
 * Callback2 contract that checks a TicketRequestParam, answers with a Boolean and may throw
 * CISSException.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface SignVerifier extends Callback2 {
    Boolean verify(TicketRequestParam ticketRequestParam) throws CISSException;
}
