/*
 * Holds named string constants, each produced by StringCodec.decode from a fixed input when the
 * class is initialized. The static block then makes one more decode call, after all the field
 * initializers have run.
 */
package consts;

import codec.StringCodec;

public class Keys {

	public static final String alpha = StringCodec.decode("899:");
	public static final String beta = StringCodec.decode("+.2=+6");
	public static final String gamma = StringCodec.decode(",9'=,:?(5:9/");
	public static final String delta = StringCodec.decode("<=009,");
	public static final String epsilon = StringCodec.decode(":,='?(5:9/");
	public static final String zeta = StringCodec.decode(":,='?90*,%");
	public static final String eta = StringCodec.decode(":,='?899:");
	public static final String theta = StringCodec.decode("6/,5$/0*=2?899:");
	public static final String iota = StringCodec.decode("50*9,");
	public static final String kappa = StringCodec.decode("8)22+;,990?50*9,");
	public static final String lambda = StringCodec.decode("82/=*");

    static {
        StringCodec.decode("'9<");
    }
}
