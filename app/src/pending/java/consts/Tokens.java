/*
 * Holds string constants, each produced by StringCodec.decode from a one-character input. They are
 * built in declaration order when the class is first initialized, and each stays fixed afterwards.
 */
package consts;

import codec.StringCodec;

public class Tokens {

    public static final String alfa = StringCodec.decode("<");
    public static final String bravo = StringCodec.decode("7");
    public static final String charlie = StringCodec.decode("*");
    public static final String delta = StringCodec.decode("3");
    public static final String echo = StringCodec.decode("1");
    public static final String foxtrot = StringCodec.decode("8");
    public static final String golf = StringCodec.decode("+");
    public static final String hotel = StringCodec.decode("5");
    public static final String india = StringCodec.decode("'");
    public static final String juliett = StringCodec.decode("&");
    public static final String kilo = StringCodec.decode("4");
}
