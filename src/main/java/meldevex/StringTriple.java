package meldevex;

/**
 * Three strings read together from the card (for a secure channel: own random, counter, card random).
 */
public class StringTriple {
    public String first;
    public String second;
    public String third;
}
