package meldevex;

/**
 * PIN check use case, bound to its VerifyPinTask.
 */
public interface VerifyPinUseCase extends Callback2<VerifyPinTask> {
}
