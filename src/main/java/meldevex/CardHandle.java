package meldevex;

public interface CardHandle {
}
