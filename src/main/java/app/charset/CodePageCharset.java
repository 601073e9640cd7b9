/*
 * Decodes each byte value of a single-byte code page into one UTF-16 char by direct array lookup,
 * using two hard-coded 256-slot tables that a static initializer fills once when the class is
 * first initialized. The constructor tests its int argument against 1 to choose a canonical name
 * and alias list for the superclass, then tests it again to store one of the two tables in the
 * inherited table field. Both tests use the same value, so the name and the table always belong to
 * the same variant. The tables are static, so every instance built with the same argument refers
 * to one shared array rather than its own copy.
 */
package app.charset;

/**
 * Single-byte code page charset backed by a 256-entry decoding table:
 * windows-1258 for variant 1, Cp850 for any other variant.
 */
public final class CodePageCharset extends AbstractCharset {

	/**
	 * Decoding table for every argument other than 1, indexed by byte value 0x00 to 0xFF. Being
	 * final, the reference cannot be reassigned, but its entries can still be written by any code,
	 * and every such instance holds this very array. An index outside 0 to 255, such as a signed
	 * Java byte that is still negative, throws ArrayIndexOutOfBoundsException.
	 */
	public static final char[] cp850Table = new char[256];
	/**
	 * Decoding table for argument 1, laid out the same way: 256 slots, one per byte value, shared
	 * by every instance constructed with 1.
	 */
	public static final char[] windows1258Table = new char[256];

	static {

		// Slot 0x00 is never assigned in either table, so it keeps Java's default char value of
		// zero, which equals its index. From here through 0x7F each byte maps to the char with the
		// same numeric value, so byte 0x41 decodes to (char) 0x41.
		cp850Table[0x01] = (char) 0x0001;
		cp850Table[0x02] = (char) 0x0002;
		cp850Table[0x03] = (char) 0x0003;
		cp850Table[0x04] = (char) 0x0004;
		cp850Table[0x05] = (char) 0x0005;
		cp850Table[0x06] = (char) 0x0006;
		cp850Table[0x07] = (char) 0x0007;
		cp850Table[0x08] = (char) 0x0008;
		cp850Table[0x09] = (char) 0x0009;
		cp850Table[0x0A] = (char) 0x000A;
		cp850Table[0x0B] = (char) 0x000B;
		cp850Table[0x0C] = (char) 0x000C;
		cp850Table[0x0D] = (char) 0x000D;
		cp850Table[0x0E] = (char) 0x000E;
		cp850Table[0x0F] = (char) 0x000F;
		cp850Table[0x10] = (char) 0x0010;
		cp850Table[0x11] = (char) 0x0011;
		cp850Table[0x12] = (char) 0x0012;
		cp850Table[0x13] = (char) 0x0013;
		cp850Table[0x14] = (char) 0x0014;
		cp850Table[0x15] = (char) 0x0015;
		cp850Table[0x16] = (char) 0x0016;
		cp850Table[0x17] = (char) 0x0017;
		cp850Table[0x18] = (char) 0x0018;
		cp850Table[0x19] = (char) 0x0019;
		cp850Table[0x1A] = (char) 0x001A;
		cp850Table[0x1B] = (char) 0x001B;
		cp850Table[0x1C] = (char) 0x001C;
		cp850Table[0x1D] = (char) 0x001D;
		cp850Table[0x1E] = (char) 0x001E;
		cp850Table[0x1F] = (char) 0x001F;
		cp850Table[0x20] = (char) 0x0020;
		cp850Table[0x21] = (char) 0x0021;
		cp850Table[0x22] = (char) 0x0022;
		cp850Table[0x23] = (char) 0x0023;
		cp850Table[0x24] = (char) 0x0024;
		cp850Table[0x25] = (char) 0x0025;
		cp850Table[0x26] = (char) 0x0026;
		cp850Table[0x27] = (char) 0x0027;
		cp850Table[0x28] = (char) 0x0028;
		cp850Table[0x29] = (char) 0x0029;
		cp850Table[0x2A] = (char) 0x002A;
		cp850Table[0x2B] = (char) 0x002B;
		cp850Table[0x2C] = (char) 0x002C;
		cp850Table[0x2D] = (char) 0x002D;
		cp850Table[0x2E] = (char) 0x002E;
		cp850Table[0x2F] = (char) 0x002F;
		cp850Table[0x30] = (char) 0x0030;
		cp850Table[0x31] = (char) 0x0031;
		cp850Table[0x32] = (char) 0x0032;
		cp850Table[0x33] = (char) 0x0033;
		cp850Table[0x34] = (char) 0x0034;
		cp850Table[0x35] = (char) 0x0035;
		cp850Table[0x36] = (char) 0x0036;
		cp850Table[0x37] = (char) 0x0037;
		cp850Table[0x38] = (char) 0x0038;
		cp850Table[0x39] = (char) 0x0039;
		cp850Table[0x3A] = (char) 0x003A;
		cp850Table[0x3B] = (char) 0x003B;
		cp850Table[0x3C] = (char) 0x003C;
		cp850Table[0x3D] = (char) 0x003D;
		cp850Table[0x3E] = (char) 0x003E;
		cp850Table[0x3F] = (char) 0x003F;
		cp850Table[0x40] = (char) 0x0040;
		cp850Table[0x41] = (char) 0x0041;
		cp850Table[0x42] = (char) 0x0042;
		cp850Table[0x43] = (char) 0x0043;
		cp850Table[0x44] = (char) 0x0044;
		cp850Table[0x45] = (char) 0x0045;
		cp850Table[0x46] = (char) 0x0046;
		cp850Table[0x47] = (char) 0x0047;
		cp850Table[0x48] = (char) 0x0048;
		cp850Table[0x49] = (char) 0x0049;
		cp850Table[0x4A] = (char) 0x004A;
		cp850Table[0x4B] = (char) 0x004B;
		cp850Table[0x4C] = (char) 0x004C;
		cp850Table[0x4D] = (char) 0x004D;
		cp850Table[0x4E] = (char) 0x004E;
		cp850Table[0x4F] = (char) 0x004F;
		cp850Table[0x50] = (char) 0x0050;
		cp850Table[0x51] = (char) 0x0051;
		cp850Table[0x52] = (char) 0x0052;
		cp850Table[0x53] = (char) 0x0053;
		cp850Table[0x54] = (char) 0x0054;
		cp850Table[0x55] = (char) 0x0055;
		cp850Table[0x56] = (char) 0x0056;
		cp850Table[0x57] = (char) 0x0057;
		cp850Table[0x58] = (char) 0x0058;
		cp850Table[0x59] = (char) 0x0059;
		cp850Table[0x5A] = (char) 0x005A;
		cp850Table[0x5B] = (char) 0x005B;
		cp850Table[0x5C] = (char) 0x005C;
		cp850Table[0x5D] = (char) 0x005D;
		cp850Table[0x5E] = (char) 0x005E;
		cp850Table[0x5F] = (char) 0x005F;
		cp850Table[0x60] = (char) 0x0060;
		cp850Table[0x61] = (char) 0x0061;
		cp850Table[0x62] = (char) 0x0062;
		cp850Table[0x63] = (char) 0x0063;
		cp850Table[0x64] = (char) 0x0064;
		cp850Table[0x65] = (char) 0x0065;
		cp850Table[0x66] = (char) 0x0066;
		cp850Table[0x67] = (char) 0x0067;
		cp850Table[0x68] = (char) 0x0068;
		cp850Table[0x69] = (char) 0x0069;
		cp850Table[0x6A] = (char) 0x006A;
		cp850Table[0x6B] = (char) 0x006B;
		cp850Table[0x6C] = (char) 0x006C;
		cp850Table[0x6D] = (char) 0x006D;
		cp850Table[0x6E] = (char) 0x006E;
		cp850Table[0x6F] = (char) 0x006F;
		cp850Table[0x70] = (char) 0x0070;
		cp850Table[0x71] = (char) 0x0071;
		cp850Table[0x72] = (char) 0x0072;
		cp850Table[0x73] = (char) 0x0073;
		cp850Table[0x74] = (char) 0x0074;
		cp850Table[0x75] = (char) 0x0075;
		cp850Table[0x76] = (char) 0x0076;
		cp850Table[0x77] = (char) 0x0077;
		cp850Table[0x78] = (char) 0x0078;
		cp850Table[0x79] = (char) 0x0079;
		cp850Table[0x7A] = (char) 0x007A;
		cp850Table[0x7B] = (char) 0x007B;
		cp850Table[0x7C] = (char) 0x007C;
		cp850Table[0x7D] = (char) 0x007D;
		cp850Table[0x7E] = (char) 0x007E;
		cp850Table[0x7F] = (char) 0x007F;
		// From 0x80 the mapping is no longer the identity. Byte 0x80 yields (char) 0x00C7, and
		// byte 0x9F yields (char) 0x0192. That second value is above 0xFF, so a decoded char can
		// need more than eight bits even though its source was one byte.
		cp850Table[0x80] = (char) 0x00C7;
		cp850Table[0x81] = (char) 0x00FC;
		cp850Table[0x82] = (char) 0x00E9;
		cp850Table[0x83] = (char) 0x00E2;
		cp850Table[0x84] = (char) 0x00E4;
		cp850Table[0x85] = (char) 0x00E0;
		cp850Table[0x86] = (char) 0x00E5;
		cp850Table[0x87] = (char) 0x00E7;
		cp850Table[0x88] = (char) 0x00EA;
		cp850Table[0x89] = (char) 0x00EB;
		cp850Table[0x8A] = (char) 0x00E8;
		cp850Table[0x8B] = (char) 0x00EF;
		cp850Table[0x8C] = (char) 0x00EE;
		cp850Table[0x8D] = (char) 0x00EC;
		cp850Table[0x8E] = (char) 0x00C4;
		cp850Table[0x8F] = (char) 0x00C5;
		cp850Table[0x90] = (char) 0x00C9;
		cp850Table[0x91] = (char) 0x00E6;
		cp850Table[0x92] = (char) 0x00C6;
		cp850Table[0x93] = (char) 0x00F4;
		cp850Table[0x94] = (char) 0x00F6;
		cp850Table[0x95] = (char) 0x00F2;
		cp850Table[0x96] = (char) 0x00FB;
		cp850Table[0x97] = (char) 0x00F9;
		cp850Table[0x98] = (char) 0x00FF;
		cp850Table[0x99] = (char) 0x00D6;
		cp850Table[0x9A] = (char) 0x00DC;
		cp850Table[0x9B] = (char) 0x00F8;
		cp850Table[0x9C] = (char) 0x00A3;
		cp850Table[0x9D] = (char) 0x00D8;
		cp850Table[0x9E] = (char) 0x00D7;
		cp850Table[0x9F] = (char) 0x0192;
		cp850Table[0xA0] = (char) 0x00E1;
		cp850Table[0xA1] = (char) 0x00ED;
		cp850Table[0xA2] = (char) 0x00F3;
		cp850Table[0xA3] = (char) 0x00FA;
		cp850Table[0xA4] = (char) 0x00F1;
		cp850Table[0xA5] = (char) 0x00D1;
		cp850Table[0xA6] = (char) 0x00AA;
		cp850Table[0xA7] = (char) 0x00BA;
		cp850Table[0xA8] = (char) 0x00BF;
		cp850Table[0xA9] = (char) 0x00AE;
		cp850Table[0xAA] = (char) 0x00AC;
		cp850Table[0xAB] = (char) 0x00BD;
		cp850Table[0xAC] = (char) 0x00BC;
		cp850Table[0xAD] = (char) 0x00A1;
		cp850Table[0xAE] = (char) 0x00AB;
		cp850Table[0xAF] = (char) 0x00BB;
		// Slots 0xB0 to 0xDF mix values above 0x2500 with values at or below 0xFF, for example
		// 0xB4 gives (char) 0x2524 while 0xB5 gives (char) 0x00C1. No fixed offset or formula
		// reproduces the upper half, so each slot has to be listed on its own.
		cp850Table[0xB0] = (char) 0x2591;
		cp850Table[0xB1] = (char) 0x2592;
		cp850Table[0xB2] = (char) 0x2593;
		cp850Table[0xB3] = (char) 0x2502;
		cp850Table[0xB4] = (char) 0x2524;
		cp850Table[0xB5] = (char) 0x00C1;
		cp850Table[0xB6] = (char) 0x00C2;
		cp850Table[0xB7] = (char) 0x00C0;
		cp850Table[0xB8] = (char) 0x00A9;
		cp850Table[0xB9] = (char) 0x2563;
		cp850Table[0xBA] = (char) 0x2551;
		cp850Table[0xBB] = (char) 0x2557;
		cp850Table[0xBC] = (char) 0x255D;
		cp850Table[0xBD] = (char) 0x00A2;
		cp850Table[0xBE] = (char) 0x00A5;
		cp850Table[0xBF] = (char) 0x2510;
		cp850Table[0xC0] = (char) 0x2514;
		cp850Table[0xC1] = (char) 0x2534;
		cp850Table[0xC2] = (char) 0x252C;
		cp850Table[0xC3] = (char) 0x251C;
		cp850Table[0xC4] = (char) 0x2500;
		cp850Table[0xC5] = (char) 0x253C;
		cp850Table[0xC6] = (char) 0x00E3;
		cp850Table[0xC7] = (char) 0x00C3;
		cp850Table[0xC8] = (char) 0x255A;
		cp850Table[0xC9] = (char) 0x2554;
		cp850Table[0xCA] = (char) 0x2569;
		cp850Table[0xCB] = (char) 0x2566;
		cp850Table[0xCC] = (char) 0x2560;
		cp850Table[0xCD] = (char) 0x2550;
		cp850Table[0xCE] = (char) 0x256C;
		cp850Table[0xCF] = (char) 0x00A4;
		cp850Table[0xD0] = (char) 0x00F0;
		cp850Table[0xD1] = (char) 0x00D0;
		cp850Table[0xD2] = (char) 0x00CA;
		cp850Table[0xD3] = (char) 0x00CB;
		cp850Table[0xD4] = (char) 0x00C8;
		cp850Table[0xD5] = (char) 0x0131;
		cp850Table[0xD6] = (char) 0x00CD;
		cp850Table[0xD7] = (char) 0x00CE;
		cp850Table[0xD8] = (char) 0x00CF;
		cp850Table[0xD9] = (char) 0x2518;
		cp850Table[0xDA] = (char) 0x250C;
		cp850Table[0xDB] = (char) 0x2588;
		cp850Table[0xDC] = (char) 0x2584;
		cp850Table[0xDD] = (char) 0x00A6;
		cp850Table[0xDE] = (char) 0x00CC;
		cp850Table[0xDF] = (char) 0x2580;
		cp850Table[0xE0] = (char) 0x00D3;
		cp850Table[0xE1] = (char) 0x00DF;
		cp850Table[0xE2] = (char) 0x00D4;
		cp850Table[0xE3] = (char) 0x00D2;
		cp850Table[0xE4] = (char) 0x00F5;
		cp850Table[0xE5] = (char) 0x00D5;
		cp850Table[0xE6] = (char) 0x00B5;
		cp850Table[0xE7] = (char) 0x00FE;
		cp850Table[0xE8] = (char) 0x00DE;
		cp850Table[0xE9] = (char) 0x00DA;
		cp850Table[0xEA] = (char) 0x00DB;
		cp850Table[0xEB] = (char) 0x00D9;
		cp850Table[0xEC] = (char) 0x00FD;
		cp850Table[0xED] = (char) 0x00DD;
		cp850Table[0xEE] = (char) 0x00AF;
		cp850Table[0xEF] = (char) 0x00B4;
		cp850Table[0xF0] = (char) 0x00AD;
		cp850Table[0xF1] = (char) 0x00B1;
		cp850Table[0xF2] = (char) 0x2017;
		cp850Table[0xF3] = (char) 0x00BE;
		cp850Table[0xF4] = (char) 0x00B6;
		cp850Table[0xF5] = (char) 0x00A7;
		cp850Table[0xF6] = (char) 0x00F7;
		cp850Table[0xF7] = (char) 0x00B8;
		cp850Table[0xF8] = (char) 0x00B0;
		cp850Table[0xF9] = (char) 0x00A8;
		cp850Table[0xFA] = (char) 0x00B7;
		cp850Table[0xFB] = (char) 0x00B9;
		cp850Table[0xFC] = (char) 0x00B3;
		cp850Table[0xFD] = (char) 0x00B2;
		cp850Table[0xFE] = (char) 0x25A0;
		cp850Table[0xFF] = (char) 0x00A0;

		// The second table repeats the identity mapping for 0x01 to 0x7F, and its slot 0x00 is
		// again left at zero. Only the upper half differs between the two tables, so a byte below
		// 0x80 decodes to the same char whichever variant was chosen.
		windows1258Table[0x01] = (char) 0x0001;
		windows1258Table[0x02] = (char) 0x0002;
		windows1258Table[0x03] = (char) 0x0003;
		windows1258Table[0x04] = (char) 0x0004;
		windows1258Table[0x05] = (char) 0x0005;
		windows1258Table[0x06] = (char) 0x0006;
		windows1258Table[0x07] = (char) 0x0007;
		windows1258Table[0x08] = (char) 0x0008;
		windows1258Table[0x09] = (char) 0x0009;
		windows1258Table[0x0A] = (char) 0x000A;
		windows1258Table[0x0B] = (char) 0x000B;
		windows1258Table[0x0C] = (char) 0x000C;
		windows1258Table[0x0D] = (char) 0x000D;
		windows1258Table[0x0E] = (char) 0x000E;
		windows1258Table[0x0F] = (char) 0x000F;
		windows1258Table[0x10] = (char) 0x0010;
		windows1258Table[0x11] = (char) 0x0011;
		windows1258Table[0x12] = (char) 0x0012;
		windows1258Table[0x13] = (char) 0x0013;
		windows1258Table[0x14] = (char) 0x0014;
		windows1258Table[0x15] = (char) 0x0015;
		windows1258Table[0x16] = (char) 0x0016;
		windows1258Table[0x17] = (char) 0x0017;
		windows1258Table[0x18] = (char) 0x0018;
		windows1258Table[0x19] = (char) 0x0019;
		windows1258Table[0x1A] = (char) 0x001A;
		windows1258Table[0x1B] = (char) 0x001B;
		windows1258Table[0x1C] = (char) 0x001C;
		windows1258Table[0x1D] = (char) 0x001D;
		windows1258Table[0x1E] = (char) 0x001E;
		windows1258Table[0x1F] = (char) 0x001F;
		windows1258Table[0x20] = (char) 0x0020;
		windows1258Table[0x21] = (char) 0x0021;
		windows1258Table[0x22] = (char) 0x0022;
		windows1258Table[0x23] = (char) 0x0023;
		windows1258Table[0x24] = (char) 0x0024;
		windows1258Table[0x25] = (char) 0x0025;
		windows1258Table[0x26] = (char) 0x0026;
		windows1258Table[0x27] = (char) 0x0027;
		windows1258Table[0x28] = (char) 0x0028;
		windows1258Table[0x29] = (char) 0x0029;
		windows1258Table[0x2A] = (char) 0x002A;
		windows1258Table[0x2B] = (char) 0x002B;
		windows1258Table[0x2C] = (char) 0x002C;
		windows1258Table[0x2D] = (char) 0x002D;
		windows1258Table[0x2E] = (char) 0x002E;
		windows1258Table[0x2F] = (char) 0x002F;
		windows1258Table[0x30] = (char) 0x0030;
		windows1258Table[0x31] = (char) 0x0031;
		windows1258Table[0x32] = (char) 0x0032;
		windows1258Table[0x33] = (char) 0x0033;
		windows1258Table[0x34] = (char) 0x0034;
		windows1258Table[0x35] = (char) 0x0035;
		windows1258Table[0x36] = (char) 0x0036;
		windows1258Table[0x37] = (char) 0x0037;
		windows1258Table[0x38] = (char) 0x0038;
		windows1258Table[0x39] = (char) 0x0039;
		windows1258Table[0x3A] = (char) 0x003A;
		windows1258Table[0x3B] = (char) 0x003B;
		windows1258Table[0x3C] = (char) 0x003C;
		windows1258Table[0x3D] = (char) 0x003D;
		windows1258Table[0x3E] = (char) 0x003E;
		windows1258Table[0x3F] = (char) 0x003F;
		windows1258Table[0x40] = (char) 0x0040;
		windows1258Table[0x41] = (char) 0x0041;
		windows1258Table[0x42] = (char) 0x0042;
		windows1258Table[0x43] = (char) 0x0043;
		windows1258Table[0x44] = (char) 0x0044;
		windows1258Table[0x45] = (char) 0x0045;
		windows1258Table[0x46] = (char) 0x0046;
		windows1258Table[0x47] = (char) 0x0047;
		windows1258Table[0x48] = (char) 0x0048;
		windows1258Table[0x49] = (char) 0x0049;
		windows1258Table[0x4A] = (char) 0x004A;
		windows1258Table[0x4B] = (char) 0x004B;
		windows1258Table[0x4C] = (char) 0x004C;
		windows1258Table[0x4D] = (char) 0x004D;
		windows1258Table[0x4E] = (char) 0x004E;
		windows1258Table[0x4F] = (char) 0x004F;
		windows1258Table[0x50] = (char) 0x0050;
		windows1258Table[0x51] = (char) 0x0051;
		windows1258Table[0x52] = (char) 0x0052;
		windows1258Table[0x53] = (char) 0x0053;
		windows1258Table[0x54] = (char) 0x0054;
		windows1258Table[0x55] = (char) 0x0055;
		windows1258Table[0x56] = (char) 0x0056;
		windows1258Table[0x57] = (char) 0x0057;
		windows1258Table[0x58] = (char) 0x0058;
		windows1258Table[0x59] = (char) 0x0059;
		windows1258Table[0x5A] = (char) 0x005A;
		windows1258Table[0x5B] = (char) 0x005B;
		windows1258Table[0x5C] = (char) 0x005C;
		windows1258Table[0x5D] = (char) 0x005D;
		windows1258Table[0x5E] = (char) 0x005E;
		windows1258Table[0x5F] = (char) 0x005F;
		windows1258Table[0x60] = (char) 0x0060;
		windows1258Table[0x61] = (char) 0x0061;
		windows1258Table[0x62] = (char) 0x0062;
		windows1258Table[0x63] = (char) 0x0063;
		windows1258Table[0x64] = (char) 0x0064;
		windows1258Table[0x65] = (char) 0x0065;
		windows1258Table[0x66] = (char) 0x0066;
		windows1258Table[0x67] = (char) 0x0067;
		windows1258Table[0x68] = (char) 0x0068;
		windows1258Table[0x69] = (char) 0x0069;
		windows1258Table[0x6A] = (char) 0x006A;
		windows1258Table[0x6B] = (char) 0x006B;
		windows1258Table[0x6C] = (char) 0x006C;
		windows1258Table[0x6D] = (char) 0x006D;
		windows1258Table[0x6E] = (char) 0x006E;
		windows1258Table[0x6F] = (char) 0x006F;
		windows1258Table[0x70] = (char) 0x0070;
		windows1258Table[0x71] = (char) 0x0071;
		windows1258Table[0x72] = (char) 0x0072;
		windows1258Table[0x73] = (char) 0x0073;
		windows1258Table[0x74] = (char) 0x0074;
		windows1258Table[0x75] = (char) 0x0075;
		windows1258Table[0x76] = (char) 0x0076;
		windows1258Table[0x77] = (char) 0x0077;
		windows1258Table[0x78] = (char) 0x0078;
		windows1258Table[0x79] = (char) 0x0079;
		windows1258Table[0x7A] = (char) 0x007A;
		windows1258Table[0x7B] = (char) 0x007B;
		windows1258Table[0x7C] = (char) 0x007C;
		windows1258Table[0x7D] = (char) 0x007D;
		windows1258Table[0x7E] = (char) 0x007E;
		windows1258Table[0x7F] = (char) 0x007F;
		// In 0x80 to 0x9F most slots hold values well above 0xFF, and they differ from the first
		// table for the same byte. For example, byte 0x80 gives (char) 0x20AC here but (char)
		// 0x00C7 in cp850Table.
		windows1258Table[0x80] = (char) 0x20AC;
		// Slots 0x81, 0x8A, 0x8D, 0x8E, 0x8F, 0x90, 0x9A, 0x9D and 0x9E hold 0xFFFD, the Unicode
		// replacement character. The lookup therefore returns the same placeholder for all nine
		// bytes, and a decoded 0xFFFD cannot show which of them it came from.
		windows1258Table[0x81] = (char) 0xFFFD;
		windows1258Table[0x82] = (char) 0x201A;
		windows1258Table[0x83] = (char) 0x0192;
		windows1258Table[0x84] = (char) 0x201E;
		windows1258Table[0x85] = (char) 0x2026;
		windows1258Table[0x86] = (char) 0x2020;
		windows1258Table[0x87] = (char) 0x2021;
		windows1258Table[0x88] = (char) 0x02C6;
		windows1258Table[0x89] = (char) 0x2030;
		windows1258Table[0x8A] = (char) 0xFFFD;
		windows1258Table[0x8B] = (char) 0x2039;
		windows1258Table[0x8C] = (char) 0x0152;
		windows1258Table[0x8D] = (char) 0xFFFD;
		windows1258Table[0x8E] = (char) 0xFFFD;
		windows1258Table[0x8F] = (char) 0xFFFD;
		windows1258Table[0x90] = (char) 0xFFFD;
		windows1258Table[0x91] = (char) 0x2018;
		windows1258Table[0x92] = (char) 0x2019;
		windows1258Table[0x93] = (char) 0x201C;
		windows1258Table[0x94] = (char) 0x201D;
		windows1258Table[0x95] = (char) 0x2022;
		windows1258Table[0x96] = (char) 0x2013;
		windows1258Table[0x97] = (char) 0x2014;
		windows1258Table[0x98] = (char) 0x02DC;
		windows1258Table[0x99] = (char) 0x2122;
		windows1258Table[0x9A] = (char) 0xFFFD;
		windows1258Table[0x9B] = (char) 0x203A;
		windows1258Table[0x9C] = (char) 0x0153;
		windows1258Table[0x9D] = (char) 0xFFFD;
		windows1258Table[0x9E] = (char) 0xFFFD;
		windows1258Table[0x9F] = (char) 0x0178;
		// From 0xA0 to 0xFF most slots equal their own index, as in the lower half. The 14
		// exceptions are 0xC3, 0xCC, 0xD0, 0xD2, 0xD5, 0xDD, 0xDE, 0xE3, 0xEC, 0xF0, 0xF2, 0xF5,
		// 0xFD and 0xFE, which map elsewhere; for example, 0xC3 gives (char) 0x0102 instead of
		// (char) 0x00C3.
		windows1258Table[0xA0] = (char) 0x00A0;
		windows1258Table[0xA1] = (char) 0x00A1;
		windows1258Table[0xA2] = (char) 0x00A2;
		windows1258Table[0xA3] = (char) 0x00A3;
		windows1258Table[0xA4] = (char) 0x00A4;
		windows1258Table[0xA5] = (char) 0x00A5;
		windows1258Table[0xA6] = (char) 0x00A6;
		windows1258Table[0xA7] = (char) 0x00A7;
		windows1258Table[0xA8] = (char) 0x00A8;
		windows1258Table[0xA9] = (char) 0x00A9;
		windows1258Table[0xAA] = (char) 0x00AA;
		windows1258Table[0xAB] = (char) 0x00AB;
		windows1258Table[0xAC] = (char) 0x00AC;
		windows1258Table[0xAD] = (char) 0x00AD;
		windows1258Table[0xAE] = (char) 0x00AE;
		windows1258Table[0xAF] = (char) 0x00AF;
		windows1258Table[0xB0] = (char) 0x00B0;
		windows1258Table[0xB1] = (char) 0x00B1;
		windows1258Table[0xB2] = (char) 0x00B2;
		windows1258Table[0xB3] = (char) 0x00B3;
		windows1258Table[0xB4] = (char) 0x00B4;
		windows1258Table[0xB5] = (char) 0x00B5;
		windows1258Table[0xB6] = (char) 0x00B6;
		windows1258Table[0xB7] = (char) 0x00B7;
		windows1258Table[0xB8] = (char) 0x00B8;
		windows1258Table[0xB9] = (char) 0x00B9;
		windows1258Table[0xBA] = (char) 0x00BA;
		windows1258Table[0xBB] = (char) 0x00BB;
		windows1258Table[0xBC] = (char) 0x00BC;
		windows1258Table[0xBD] = (char) 0x00BD;
		windows1258Table[0xBE] = (char) 0x00BE;
		windows1258Table[0xBF] = (char) 0x00BF;
		windows1258Table[0xC0] = (char) 0x00C0;
		windows1258Table[0xC1] = (char) 0x00C1;
		windows1258Table[0xC2] = (char) 0x00C2;
		windows1258Table[0xC3] = (char) 0x0102;
		windows1258Table[0xC4] = (char) 0x00C4;
		windows1258Table[0xC5] = (char) 0x00C5;
		windows1258Table[0xC6] = (char) 0x00C6;
		windows1258Table[0xC7] = (char) 0x00C7;
		windows1258Table[0xC8] = (char) 0x00C8;
		windows1258Table[0xC9] = (char) 0x00C9;
		windows1258Table[0xCA] = (char) 0x00CA;
		windows1258Table[0xCB] = (char) 0x00CB;
		// Slots 0xCC, 0xD2, 0xDE, 0xEC and 0xF2 hold values between 0x0300 and 0x0323, which
		// Unicode assigns to combining marks. Such a char attaches to the char before it, so for
		// these bytes the output is not one self-contained letter per byte.
		windows1258Table[0xCC] = (char) 0x0300;
		windows1258Table[0xCD] = (char) 0x00CD;
		windows1258Table[0xCE] = (char) 0x00CE;
		windows1258Table[0xCF] = (char) 0x00CF;
		windows1258Table[0xD0] = (char) 0x0110;
		windows1258Table[0xD1] = (char) 0x00D1;
		windows1258Table[0xD2] = (char) 0x0309;
		windows1258Table[0xD3] = (char) 0x00D3;
		windows1258Table[0xD4] = (char) 0x00D4;
		windows1258Table[0xD5] = (char) 0x01A0;
		windows1258Table[0xD6] = (char) 0x00D6;
		windows1258Table[0xD7] = (char) 0x00D7;
		windows1258Table[0xD8] = (char) 0x00D8;
		windows1258Table[0xD9] = (char) 0x00D9;
		windows1258Table[0xDA] = (char) 0x00DA;
		windows1258Table[0xDB] = (char) 0x00DB;
		windows1258Table[0xDC] = (char) 0x00DC;
		windows1258Table[0xDD] = (char) 0x01AF;
		windows1258Table[0xDE] = (char) 0x0303;
		windows1258Table[0xDF] = (char) 0x00DF;
		windows1258Table[0xE0] = (char) 0x00E0;
		windows1258Table[0xE1] = (char) 0x00E1;
		windows1258Table[0xE2] = (char) 0x00E2;
		windows1258Table[0xE3] = (char) 0x0103;
		windows1258Table[0xE4] = (char) 0x00E4;
		windows1258Table[0xE5] = (char) 0x00E5;
		windows1258Table[0xE6] = (char) 0x00E6;
		windows1258Table[0xE7] = (char) 0x00E7;
		windows1258Table[0xE8] = (char) 0x00E8;
		windows1258Table[0xE9] = (char) 0x00E9;
		windows1258Table[0xEA] = (char) 0x00EA;
		windows1258Table[0xEB] = (char) 0x00EB;
		windows1258Table[0xEC] = (char) 0x0301;
		windows1258Table[0xED] = (char) 0x00ED;
		windows1258Table[0xEE] = (char) 0x00EE;
		windows1258Table[0xEF] = (char) 0x00EF;
		windows1258Table[0xF0] = (char) 0x0111;
		windows1258Table[0xF1] = (char) 0x00F1;
		windows1258Table[0xF2] = (char) 0x0323;
		windows1258Table[0xF3] = (char) 0x00F3;
		windows1258Table[0xF4] = (char) 0x00F4;
		windows1258Table[0xF5] = (char) 0x01A1;
		windows1258Table[0xF6] = (char) 0x00F6;
		windows1258Table[0xF7] = (char) 0x00F7;
		windows1258Table[0xF8] = (char) 0x00F8;
		windows1258Table[0xF9] = (char) 0x00F9;
		windows1258Table[0xFA] = (char) 0x00FA;
		windows1258Table[0xFB] = (char) 0x00FB;
		windows1258Table[0xFC] = (char) 0x00FC;
		windows1258Table[0xFD] = (char) 0x01B0;
		windows1258Table[0xFE] = (char) 0x20AB;
		windows1258Table[0xFF] = (char) 0x00FF;

	}

	/**
	 * Creates the windows-1258 charset for variant 1, Cp850 otherwise.
	 */
	public CodePageCharset(final int offset) {

		// The int argument is compared with 1 here, for the name and aliases, and again in the
		// switch below. Any other value, including 0 or a negative number, selects the Cp850 name,
		// so adding a variant means changing both places together. The table is assigned only
		// after the superclass constructor has returned, so nothing that constructor does can use
		// the table chosen here.
		super(offset == 1 ? "windows-1258" : "Cp850", //
				offset == 1
						? new String[] { "Windows1258", //
								"cp1258", //
								"cp-1258", //
								"cp_1258", //
								"windows1258", //
								"windows_1258" }
						: new String[0]);

		// This repeats the test on 1 from the super call. The default branch catches every other
		// value, so table is assigned on every path and no argument leaves it unset.
		switch (offset) {
			case 1:
				// Stores the shared static array itself, not a copy, so every instance constructed
				// with 1 reads the same 256 entries.
				this.table = windows1258Table;

				break;

			default:
				// The fallback shares its array the same way. Arguments 0, 2 and -1 all point at
				// cp850Table, and all decode byte 0x80 to (char) 0x00C7.
				this.table = cp850Table;

				break;
		}
	}

}
