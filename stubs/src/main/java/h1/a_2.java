/*
 * Stand-in for the AndroidPicker (gzu-liyujiang) WheelPicker library (obfuscated package h1), which no registry
 * serves: the address loader that the address picker (g1.a_2) asks for its data: it hands the parsed provinces to
 * the receiver, using the parser given with it.
 */
package h1;

public interface a_2 {
    void a(c receiver, b_2 parser);
}
