/*
 * Integer codes kept as shared constants: two small values and a consecutive run of hexadecimal
 * values from 0xf003 to 0xf009.
 */
package app.common;

public class ResultCodes {
	public static final int CODE_ONE = 1;
	public static final int CODE_TWO = 2;
	public static final int CODE_F003 = 0xf003;

	public static final int CODE_F004 = 0xf004;

	public static final int CODE_F005 = 0xf005;

	public static final int CODE_F006 = 0xf006;

	public static final int CODE_F007 = 0xf007;

	public static final int CODE_F008 = 0xf008;

	public static final int CODE_F009 = 0xf009;
}
