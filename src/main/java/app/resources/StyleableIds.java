/*
 * Holds only static data: ATTRS_ int arrays, each a fixed list of large integer identifiers, and
 * INDEX_ int constants that serve as zero-based positions for reading such arrays. Nothing in the
 * class ties an INDEX_ constant to a particular ATTRS_ array, so code that reads ATTRS_x[INDEX_y]
 * must make the pairing itself. A position at or past the array's length throws
 * ArrayIndexOutOfBoundsException. The arrays mix values near 16.8 million with values near 2.13
 * billion. Many identifiers recur in several arrays at different positions, so a position worked
 * out for one array cannot be reused for another without checking.
 */
package app.resources;

/**
 * Declared abstract, so no instance can be created with new, and every field below is static, so
 * its data is reached through the class itself with no object needed.
 */
public abstract class StyleableIds {
	/**
	 * Has 29 entries, so valid positions run 0 to 28; position 12 holds 2130969002 and position 13
	 * holds 2130969131. Values ascend and all lie in the range near 2.13 billion. Several INDEX_
	 * constants exceed 28, such as INDEX_A1 at 33 and INDEX_A9 at 66, so not every INDEX_ constant
	 * can be a position in this array.
	 */
	public static final int[] ATTRS_a = {2130968653, 2130968660, 2130968661, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968941, 2130968967, 2130968968, 2130969002, 2130969131, 2130969139, 2130969145, 2130969146, 2130969150, 2130969164, 2130969188, 2130969307, 2130969472, 2130969525, 2130969544, 2130969545, 2130969661, 2130969665, 2130969792, 2130969806};
/**
 * Each INDEX_ field is a static final int set from a literal, which makes it a compile-time
 * constant. Java copies the value into every class that reads it when that class is compiled, so
 * after a number here changes, the reading classes must be recompiled to see the new value. A
 * value of 12 selects the thirteenth entry of whatever array it is applied to.
 */
public static final int INDEX_A0 = 12;
public static final int INDEX_A1 = 33;
public static final int INDEX_A3 = 13;
public static final int INDEX_A4 = 8;
public static final int INDEX_A5 = 9;
public static final int INDEX_A6 = 0;
public static final int INDEX_A7 = 4;
/**
 * Equal to INDEX_A0 at 12, yet an independent constant: editing one leaves the other unchanged,
 * and equal values alone do not show that both are meant for the same array.
 */
public static final int INDEX_A8 = 12;
/**
 * A position of 66 is valid only in an array of at least 67 entries. ATTRS_S2 has exactly 67, so
 * 66 is its last position, while longer arrays such as ATTRS_E and ATTRS_n8 also accept it.
 */
public static final int INDEX_A9 = 66;
public static final int INDEX_B0 = 13;
public static final int INDEX_B1 = 34;
public static final int INDEX_B3 = 14;
public static final int INDEX_B4 = 9;
public static final int INDEX_B5 = 10;
public static final int INDEX_B7 = 5;
public static final int INDEX_B8 = 13;
public static final int INDEX_B9 = 67;
public static final int INDEX_C0 = 14;
public static final int INDEX_C1 = 35;
public static final int INDEX_C3 = 15;
public static final int INDEX_C4 = 10;
public static final int INDEX_C5 = 11;
public static final int INDEX_C6 = 0;
public static final int INDEX_C7 = 6;
public static final int INDEX_C8 = 14;
public static final int INDEX_C9 = 68;
public static final int INDEX_D0 = 15;
public static final int INDEX_D1 = 36;
public static final int INDEX_D3 = 16;
public static final int INDEX_D5 = 12;
public static final int INDEX_D7 = 7;
public static final int INDEX_D8 = 15;
public static final int INDEX_D9 = 69;
public static final int INDEX_E0 = 16;
public static final int INDEX_E1 = 37;
/**
 * Zero selects the first entry and is the only valid position in one-entry arrays such as ATTRS_b,
 * ATTRS_c and ATTRS_d2; the empty ATTRS_d and ATTRS_z have no valid position at all.
 */
public static final int INDEX_E2 = 0;
public static final int INDEX_E3 = 19;
public static final int INDEX_E5 = 13;
public static final int INDEX_E6 = 0;
public static final int INDEX_E7 = 8;
public static final int INDEX_E8 = 16;
public static final int INDEX_E9 = 70;
public static final int INDEX_F0 = 17;
public static final int INDEX_F1 = 39;
public static final int INDEX_F2 = 1;
public static final int INDEX_F3 = 20;
public static final int INDEX_F5 = 14;
public static final int INDEX_F7 = 9;
public static final int INDEX_F8 = 17;
public static final int INDEX_F9 = 71;
/**
 * Many INDEX_ constants are 0 or 1. In two-entry arrays such as ATTRS_f and ATTRS_K2 those are the
 * only positions in range, and a position of 2 would already throw.
 */
public static final int INDEX_G = 0;
public static final int INDEX_G0 = 18;
public static final int INDEX_G1 = 40;
public static final int INDEX_G2 = 2;
public static final int INDEX_G3 = 21;
public static final int INDEX_G4 = 0;
public static final int INDEX_G5 = 15;
public static final int INDEX_G7 = 10;
public static final int INDEX_G8 = 18;
public static final int INDEX_G9 = 72;
public static final int INDEX_H = 1;
public static final int INDEX_H0 = 19;
public static final int INDEX_H1 = 41;
public static final int INDEX_H4 = 1;
public static final int INDEX_H7 = 11;
public static final int INDEX_H8 = 19;
/**
 * INDEX_A9 through INDEX_H9 rise by one from 66 to 73, and 73 is the largest INDEX_ value in the
 * class. It needs an array of 74 or more entries. ATTRS_n8 has exactly 74, making 73 its last
 * position, and ATTRS_E, with 127 entries, has room for every INDEX_ value here.
 */
public static final int INDEX_H9 = 73;
public static final int INDEX_I = 2;
public static final int INDEX_I0 = 20;
public static final int INDEX_I3 = 0;
public static final int INDEX_I6 = 0;
public static final int INDEX_I7 = 12;
public static final int INDEX_I8 = 20;
public static final int INDEX_J = 3;
public static final int INDEX_J0 = 21;
public static final int INDEX_J3 = 1;
public static final int INDEX_J4 = 0;
public static final int INDEX_J5 = 1;
public static final int INDEX_J6 = 1;
public static final int INDEX_J7 = 13;
public static final int INDEX_J8 = 21;
public static final int INDEX_J9 = 0;
public static final int INDEX_K = 4;
public static final int INDEX_K0 = 23;
public static final int INDEX_K3 = 2;
public static final int INDEX_K4 = 1;
public static final int INDEX_K5 = 2;
public static final int INDEX_K6 = 2;
public static final int INDEX_K7 = 14;
public static final int INDEX_K8 = 22;
public static final int INDEX_K9 = 1;
public static final int INDEX_L = 5;
public static final int INDEX_L1 = 0;
public static final int INDEX_L3 = 3;
public static final int INDEX_L5 = 3;
public static final int INDEX_L6 = 3;
public static final int INDEX_L7 = 15;
public static final int INDEX_L8 = 23;
public static final int INDEX_L9 = 2;
public static final int INDEX_M = 6;
public static final int INDEX_M1 = 1;
public static final int INDEX_M5 = 4;
public static final int INDEX_M6 = 4;
public static final int INDEX_M7 = 16;
public static final int INDEX_M8 = 24;
public static final int INDEX_N = 7;
public static final int INDEX_N3 = 1;
public static final int INDEX_N4 = 0;
public static final int INDEX_N5 = 5;
public static final int INDEX_N6 = 5;
public static final int INDEX_N7 = 17;
public static final int INDEX_N8 = 25;
public static final int INDEX_O = 8;
public static final int INDEX_O0 = 3;
public static final int INDEX_O1 = 0;
public static final int INDEX_O3 = 2;
public static final int INDEX_O4 = 1;
public static final int INDEX_O5 = 6;
public static final int INDEX_O6 = 6;
public static final int INDEX_O7 = 18;
public static final int INDEX_O8 = 26;
public static final int INDEX_P = 9;
public static final int INDEX_P1 = 1;
public static final int INDEX_P3 = 3;
public static final int INDEX_P4 = 2;
public static final int INDEX_P5 = 7;
public static final int INDEX_P6 = 7;
public static final int INDEX_P7 = 19;
public static final int INDEX_P8 = 27;
public static final int INDEX_Q = 10;
public static final int INDEX_Q0 = 0;
public static final int INDEX_Q1 = 2;
public static final int INDEX_Q3 = 4;
public static final int INDEX_Q5 = 8;
public static final int INDEX_Q6 = 8;
public static final int INDEX_Q7 = 20;
public static final int INDEX_Q8 = 28;
public static final int INDEX_R = 11;
public static final int INDEX_R3 = 5;
public static final int INDEX_R4 = 0;
public static final int INDEX_R5 = 9;
public static final int INDEX_R6 = 9;
public static final int INDEX_R7 = 21;
public static final int INDEX_R8 = 29;
public static final int INDEX_S = 12;
public static final int INDEX_S3 = 7;
public static final int INDEX_S4 = 1;
public static final int INDEX_S5 = 10;
public static final int INDEX_S7 = 22;
public static final int INDEX_S8 = 30;
public static final int INDEX_T = 13;
public static final int INDEX_T0 = 0;
public static final int INDEX_T3 = 8;
public static final int INDEX_T4 = 2;
public static final int INDEX_T5 = 11;
public static final int INDEX_T7 = 23;
public static final int INDEX_T8 = 31;
public static final int INDEX_U = 14;
public static final int INDEX_U0 = 1;
public static final int INDEX_U3 = 9;
public static final int INDEX_U5 = 12;
public static final int INDEX_U6 = 2;
public static final int INDEX_U7 = 24;
public static final int INDEX_U8 = 32;
public static final int INDEX_V = 15;
public static final int INDEX_V0 = 2;
public static final int INDEX_V3 = 10;
public static final int INDEX_V5 = 13;
public static final int INDEX_V6 = 3;
public static final int INDEX_V7 = 25;
public static final int INDEX_V8 = 33;
public static final int INDEX_W = 16;
public static final int INDEX_W0 = 3;
public static final int INDEX_W4 = 0;
public static final int INDEX_W5 = 14;
public static final int INDEX_W6 = 4;
public static final int INDEX_W7 = 26;
public static final int INDEX_W8 = 34;
public static final int INDEX_X = 17;
public static final int INDEX_X0 = 4;
public static final int INDEX_X3 = 0;
public static final int INDEX_X4 = 1;
public static final int INDEX_X5 = 15;
public static final int INDEX_X6 = 5;
public static final int INDEX_X8 = 35;
public static final int INDEX_Y = 18;
public static final int INDEX_Y0 = 5;
public static final int INDEX_Y2 = 0;
public static final int INDEX_Y3 = 1;
public static final int INDEX_Y4 = 2;
public static final int INDEX_Y5 = 16;
public static final int INDEX_Y6 = 6;
public static final int INDEX_Y7 = 0;
public static final int INDEX_Y8 = 36;
public static final int INDEX_Z = 19;
public static final int INDEX_Z0 = 6;
public static final int INDEX_Z2 = 1;
public static final int INDEX_Z3 = 2;
public static final int INDEX_Z4 = 3;
public static final int INDEX_Z5 = 17;
public static final int INDEX_Z7 = 1;
public static final int INDEX_Z8 = 37;
public static final int INDEX_a0 = 20;
public static final int INDEX_a1 = 7;
public static final int INDEX_a3 = 2;
public static final int INDEX_a4 = 3;
public static final int INDEX_a5 = 4;
public static final int INDEX_a6 = 18;
public static final int INDEX_a8 = 2;
public static final int INDEX_a9 = 38;
public static final int INDEX_b0 = 21;
public static final int INDEX_b1 = 8;
public static final int INDEX_b3 = 3;
public static final int INDEX_b4 = 4;
public static final int INDEX_b6 = 19;
public static final int INDEX_b8 = 3;
public static final int INDEX_b9 = 39;
public static final int INDEX_c0 = 22;
public static final int INDEX_c1 = 9;
public static final int INDEX_c3 = 4;
public static final int INDEX_c4 = 5;
public static final int INDEX_c6 = 20;
public static final int INDEX_c7 = 0;
public static final int INDEX_c8 = 4;
public static final int INDEX_c9 = 40;
public static final int INDEX_d0 = 23;
public static final int INDEX_d1 = 10;
public static final int INDEX_d4 = 6;
public static final int INDEX_d6 = 21;
public static final int INDEX_d7 = 1;
public static final int INDEX_d8 = 5;
public static final int INDEX_d9 = 41;
public static final int INDEX_e0 = 24;
public static final int INDEX_e1 = 11;
public static final int INDEX_e4 = 7;
public static final int INDEX_e6 = 22;
public static final int INDEX_e7 = 2;
public static final int INDEX_e8 = 6;
public static final int INDEX_e9 = 42;
public static final int INDEX_f0 = 25;
public static final int INDEX_f1 = 12;
public static final int INDEX_f3 = 0;
public static final int INDEX_f4 = 8;
public static final int INDEX_f6 = 23;
public static final int INDEX_f7 = 3;
public static final int INDEX_f8 = 7;
public static final int INDEX_f9 = 43;
public static final int INDEX_g0 = 26;
public static final int INDEX_g1 = 13;
public static final int INDEX_g2 = 0;
public static final int INDEX_g3 = 1;
public static final int INDEX_g4 = 9;
public static final int INDEX_g6 = 24;
public static final int INDEX_g7 = 4;
public static final int INDEX_g8 = 8;
public static final int INDEX_g9 = 44;
public static final int INDEX_h1 = 14;
public static final int INDEX_h2 = 1;
public static final int INDEX_h3 = 2;
public static final int INDEX_h6 = 25;
public static final int INDEX_h7 = 5;
public static final int INDEX_h8 = 9;
public static final int INDEX_h9 = 45;
public static final int INDEX_i1 = 15;
public static final int INDEX_i3 = 3;
public static final int INDEX_i4 = 0;
public static final int INDEX_i6 = 26;
public static final int INDEX_i7 = 6;
public static final int INDEX_i8 = 10;
public static final int INDEX_i9 = 46;
public static final int INDEX_j1 = 16;
public static final int INDEX_j2 = 0;
public static final int INDEX_j3 = 4;
public static final int INDEX_j4 = 1;
public static final int INDEX_j6 = 27;
public static final int INDEX_j7 = 7;
public static final int INDEX_j8 = 12;
public static final int INDEX_j9 = 47;
public static final int INDEX_k0 = 0;
public static final int INDEX_k1 = 17;
public static final int INDEX_k2 = 1;
public static final int INDEX_k3 = 5;
public static final int INDEX_k4 = 2;
public static final int INDEX_k6 = 28;
public static final int INDEX_k7 = 8;
public static final int INDEX_k8 = 14;
public static final int INDEX_k9 = 48;
public static final int INDEX_l = 0;
public static final int INDEX_l0 = 1;
public static final int INDEX_l1 = 18;
public static final int INDEX_l2 = 2;
public static final int INDEX_l3 = 6;
public static final int INDEX_l4 = 3;
public static final int INDEX_l5 = 0;
public static final int INDEX_l6 = 31;
public static final int INDEX_l7 = 9;
public static final int INDEX_l9 = 49;
public static final int INDEX_m = 1;
public static final int INDEX_m0 = 2;
public static final int INDEX_m1 = 19;
public static final int INDEX_m2 = 3;
public static final int INDEX_m4 = 4;
public static final int INDEX_m5 = 1;
public static final int INDEX_m6 = 32;
public static final int INDEX_m8 = 0;
public static final int INDEX_m9 = 50;
public static final int INDEX_n = 2;
public static final int INDEX_n1 = 20;
public static final int INDEX_n2 = 4;
public static final int INDEX_n3 = 0;
public static final int INDEX_n4 = 5;
public static final int INDEX_n5 = 2;
public static final int INDEX_n6 = 33;
public static final int INDEX_n9 = 51;
public static final int INDEX_o = 3;
public static final int INDEX_o0 = 0;
public static final int INDEX_o1 = 21;
public static final int INDEX_o2 = 5;
public static final int INDEX_o3 = 1;
public static final int INDEX_o4 = 6;
public static final int INDEX_o5 = 3;
public static final int INDEX_o6 = 34;
public static final int INDEX_o8 = 0;
public static final int INDEX_o9 = 52;
public static final int INDEX_p = 4;
public static final int INDEX_p0 = 1;
public static final int INDEX_p1 = 22;
public static final int INDEX_p2 = 6;
public static final int INDEX_p3 = 2;
public static final int INDEX_p4 = 7;
public static final int INDEX_p5 = 4;
public static final int INDEX_p6 = 35;
public static final int INDEX_p8 = 1;
public static final int INDEX_p9 = 53;
public static final int INDEX_q = 5;
public static final int INDEX_q0 = 2;
public static final int INDEX_q1 = 23;
public static final int INDEX_q2 = 7;
public static final int INDEX_q3 = 3;
public static final int INDEX_q4 = 11;
public static final int INDEX_q8 = 2;
public static final int INDEX_q9 = 54;
public static final int INDEX_r = 6;
public static final int INDEX_r0 = 3;
public static final int INDEX_r1 = 24;
public static final int INDEX_r2 = 8;
public static final int INDEX_r3 = 4;
public static final int INDEX_r4 = 12;
public static final int INDEX_r5 = 0;
public static final int INDEX_r8 = 3;
public static final int INDEX_r9 = 55;
public static final int INDEX_s = 7;
public static final int INDEX_s0 = 4;
public static final int INDEX_s1 = 25;
public static final int INDEX_s2 = 9;
public static final int INDEX_s3 = 5;
public static final int INDEX_s5 = 1;
public static final int INDEX_s8 = 4;
public static final int INDEX_s9 = 56;
public static final int INDEX_t = 8;
public static final int INDEX_t0 = 5;
public static final int INDEX_t1 = 26;
public static final int INDEX_t2 = 10;
public static final int INDEX_t3 = 6;
public static final int INDEX_t4 = 0;
public static final int INDEX_t5 = 2;
public static final int INDEX_t7 = 0;
public static final int INDEX_t8 = 5;
public static final int INDEX_t9 = 57;
public static final int INDEX_u0 = 6;
public static final int INDEX_u1 = 27;
public static final int INDEX_u2 = 11;
public static final int INDEX_u3 = 7;
public static final int INDEX_u4 = 1;
public static final int INDEX_u5 = 3;
public static final int INDEX_u8 = 6;
public static final int INDEX_u9 = 58;
public static final int INDEX_v0 = 7;
public static final int INDEX_v1 = 28;
public static final int INDEX_v2 = 12;
public static final int INDEX_v3 = 8;
public static final int INDEX_v4 = 2;
public static final int INDEX_v5 = 4;
public static final int INDEX_v8 = 7;
public static final int INDEX_v9 = 59;
public static final int INDEX_w = 0;
public static final int INDEX_w0 = 8;
public static final int INDEX_w1 = 29;
public static final int INDEX_w2 = 15;
public static final int INDEX_w3 = 9;
public static final int INDEX_w4 = 3;
public static final int INDEX_w5 = 5;
public static final int INDEX_w6 = 0;
public static final int INDEX_w7 = 0;
public static final int INDEX_w8 = 8;
public static final int INDEX_w9 = 60;
public static final int INDEX_x = 1;
public static final int INDEX_x0 = 9;
public static final int INDEX_x1 = 30;
public static final int INDEX_x2 = 16;
public static final int INDEX_x3 = 10;
public static final int INDEX_x4 = 4;
public static final int INDEX_x5 = 6;
public static final int INDEX_x7 = 1;
public static final int INDEX_x8 = 9;
public static final int INDEX_x9 = 61;
public static final int INDEX_y = 2;
public static final int INDEX_y0 = 10;
public static final int INDEX_y1 = 31;
public static final int INDEX_y3 = 11;
public static final int INDEX_y4 = 6;
public static final int INDEX_y5 = 7;
public static final int INDEX_y7 = 2;
public static final int INDEX_y8 = 10;
/**
 * INDEX_x9 is 61 and this constant is 64. No INDEX_ constant in the class has the value 62 or 63,
 * so those two positions are not named by any constant here.
 */
public static final int INDEX_y9 = 64;
public static final int INDEX_z0 = 11;
public static final int INDEX_z1 = 32;
public static final int INDEX_z2 = 0;
public static final int INDEX_z3 = 12;
public static final int INDEX_z4 = 7;
public static final int INDEX_z5 = 8;
public static final int INDEX_z7 = 3;
public static final int INDEX_z8 = 11;
public static final int INDEX_z9 = 65;
/**
 * Holds one entry from the range near 16.8 million. The same value is also the first entry of
 * ATTRS_a2, ATTRS_U2 and ATTRS_I5, so position 0 reads it in all four arrays.
 */
public static final int[] ATTRS_b = {16842931};
/**
 * The single value 16843071 recurs at varying positions: 0 in ATTRS_N0, 3 in ATTRS_n8, 4 in
 * ATTRS_N9, 9 in ATTRS_W1 and 11 in ATTRS_V1. This shows why one INDEX_ value cannot serve every
 * array holding the same identifier.
 */
public static final int[] ATTRS_c = {16843071};
/**
 * Has length 0, so every index fails the bounds check and throws, while a loop over it runs zero
 * times. It and ATTRS_z are separate array objects, so == between them is false even though their
 * contents compare equal.
 */
public static final int[] ATTRS_d = new int[] {};
/**
 * Has six entries, five of which also appear in ATTRS_a; only 2130968801, at position 2, does not.
 * Shared values keep their order but not their positions: 2130969131 is at 3 here and at 13 in
 * ATTRS_a.
 */
public static final int[] ATTRS_e = {2130968653, 2130968660, 2130968801, 2130969131, 2130969665, 2130969806};
public static final int[] ATTRS_f = {2130969033, 2130969170};
/**
 * Has eight entries, positions 0 to 7: one value near 16.8 million first, then seven ascending
 * values near 2.13 billion.
 */
public static final int[] ATTRS_g = {16842994, 2130968725, 2130968728, 2130969296, 2130969297, 2130969468, 2130969605, 2130969613};
/**
 * Holds the same six values in the same order as ATTRS_o7, but as a separate array. The two are
 * distinct objects, so writing an element of one does not change the other.
 */
public static final int[] ATTRS_h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
/**
 * 16843161 is at position 1 here but at position 0 in ATTRS_j and ATTRS_p7, so a position chosen
 * for one of these arrays does not carry over to the others.
 */
public static final int[] ATTRS_i = {16842960, 16843161};
public static final int[] ATTRS_j = {16843161, 16843849, 16843850, 16843851};
/**
 * Has nine entries: three values near 16.8 million at positions 0 to 2, then six near 2.13 billion
 * at 3 to 8, with 2130969002 at position 3.
 */
public static final int[] ATTRS_k = {16842964, 16843919, 16844096, 2130969002, 2130969034, 2130969285, 2130969286, 2130969287, 2130969651};
public static final int[] ATTRS_u = {2130969642, 2130969643, 2130969647, 2130969648};
public static final int[] ATTRS_v = {2130969282, 2130969283, 2130969284};
/**
 * Written with the shorter {} form, which still creates a new zero-length array, so every indexed
 * read throws just as it does for ATTRS_d.
 */
public static final int[] ATTRS_z = {};
public static final int[] ATTRS_A = {16843033, 2130969631, 2130969789, 2130969790};
public static final int[] ATTRS_B = {16843074, 2130969783, 2130969784, 2130969785};
/**
 * Has seven entries, all from the range near 16.8 million. Its first value, 16842804, is also the
 * first entry of ATTRS_D, ATTRS_S0, ATTRS_F6, ATTRS_G6, ATTRS_I9, ATTRS_N9 and ATTRS_Q4, so
 * position 0 reads it in each of those.
 */
public static final int[] ATTRS_C = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
/**
 * Has 22 entries, positions 0 to 21. It shares 2130969104 and 2130969113 at positions 16 and 17,
 * and 2130969715 and 2130969764 at 20 and 21, with ATTRS_X7. In ATTRS_X7 the same four values are
 * the last four entries, at positions 12 to 15.
 */
public static final int[] ATTRS_D = {16842804, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650, 2130968980, 2130968981, 2130968982, 2130968983, 2130968985, 2130968986, 2130968987, 2130968988, 2130969006, 2130969068, 2130969104, 2130969113, 2130969217, 2130969289, 2130969715, 2130969764};
/**
 * This is the longest array in the class, with 127 entries: two values near 16.8 million at
 * positions 0 and 1, then 125 ascending values near 2.13 billion at 2 to 126. Since the largest
 * INDEX_ value is 73, any INDEX_ constant is in range here.
 */
public static final int[] ATTRS_E = {16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968614, 2130968621, 2130968622, 2130968623, 2130968624, 2130968644, 2130968698, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968730, 2130968731, 2130968749, 2130968760, 2130968814, 2130968815, 2130968816, 2130968818, 2130968819, 2130968820, 2130968821, 2130968846, 2130968848, 2130968870, 2130968899, 2130968958, 2130968963, 2130968964, 2130968970, 2130968975, 2130968993, 2130968994, 2130968998, 2130968999, 2130969001, 2130969145, 2130969162, 2130969292, 2130969293, 2130969294, 2130969295, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969501, 2130969502, 2130969503, 2130969524, 2130969526, 2130969549, 2130969551, 2130969552, 2130969553, 2130969572, 2130969577, 2130969579, 2130969580, 2130969624, 2130969625, 2130969678, 2130969738, 2130969740, 2130969741, 2130969742, 2130969744, 2130969745, 2130969746, 2130969747, 2130969753, 2130969754, 2130969809, 2130969810, 2130969812, 2130969813, 2130969849, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868};
/**
 * Has 27 entries, positions 0 to 26, with no value from the range near 16.8 million. Any read from
 * it therefore yields at least 2130968643, its first and smallest value.
 */
public static final int[] ATTRS_F = {2130968643, 2130968654, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130969147, 2130969148, 2130969216, 2130969365, 2130969369, 2130969479, 2130969481, 2130969847, 2130969848};
public static final int[] ATTRS_h0 = {16843065, 2130969136, 2130969165, 2130969407, 2130969597, 2130969599, 2130969821, 2130969824, 2130969829};
/**
 * Has 17 entries. Its values 2130969493, 2130969495 and 2130969496 also appear in that order in
 * ATTRS_n0 and ATTRS_M2, but at positions 13 to 15 here, 17 to 19 in ATTRS_n0 and 3 to 5 in
 * ATTRS_M2.
 */
public static final int[] ATTRS_i0 = {2130968619, 2130968662, 2130969002, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969140, 2130969403, 2130969471, 2130969493, 2130969495, 2130969496, 2130969559};
public static final int[] ATTRS_j0 = {16843072, 2130968876, 2130969182, 2130969583, 2130969591};
/**
 * Has 24 entries: three near 16.8 million, then 21 near 2.13 billion. Seven of ATTRS_M2's eight
 * values also occur here. 2130969498 is the one that does not, so ATTRS_M2 is not a slice of this
 * array.
 */
public static final int[] ATTRS_n0 = {16843039, 16843040, 16843840, 2130968662, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968693, 2130968694, 2130968695, 2130968696, 2130969126, 2130969312, 2130969313, 2130969314, 2130969493, 2130969495, 2130969496, 2130969500, 2130969583, 2130969591, 2130969596};
public static final int[] ATTRS_L0 = {2130968628};
public static final int[] ATTRS_M0 = {2130969548, 2130969594};
/**
 * Has 13 entries, ending with 2130968890, 2130968891, 2130968893, 2130968894 and 2130968896.
 * ATTRS_S6 holds the full run 2130968890 to 2130968896, so 2130968893 is at position 10 here but
 * at position 3 in ATTRS_S6.
 */
public static final int[] ATTRS_N0 = {16843071, 16843072, 2130968734, 2130968735, 2130968736, 2130968738, 2130968739, 2130968740, 2130968890, 2130968891, 2130968893, 2130968894, 2130968896};
public static final int[] ATTRS_P0 = {2130968742};
public static final int[] ATTRS_R0 = {16843016, 2130968746, 2130968747, 2130968748};
/**
 * Has 42 entries: seven near 16.8 million at positions 0 to 6, then 35 near 2.13 billion at 7 to
 * 41.
 */
public static final int[] ATTRS_S0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968752, 2130968753, 2130968757, 2130968758, 2130968761, 2130968762, 2130968763, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968776, 2130968777, 2130968778, 2130968780, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130969020, 2130969137, 2130969151, 2130969156, 2130969561, 2130969583, 2130969591, 2130969601, 2130969755, 2130969765};
public static final int[] ATTRS_I1 = {2130968751, 2130968772, 2130968773, 2130968774, 2130969581, 2130969614, 2130969616};
public static final int[] ATTRS_J1 = {2130969166, 2130969168, 2130969169};
public static final int[] ATTRS_K1 = {2130968790, 2130968793};
/**
 * Holds 2130969343 at position 1. That value is also the only entry of ATTRS_v6, where position 0
 * reads it.
 */
public static final int[] ATTRS_N1 = {2130968791, 2130969343, 2130969582};
public static final int[] ATTRS_R1 = {2130968805, 2130968806, 2130968807, 2130968897, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969051, 2130969120, 2130969368, 2130969566, 2130969568, 2130969652, 2130969792, 2130969794, 2130969795, 2130969802, 2130969805, 2130969808};
public static final int[] ATTRS_S1 = {2130969226, 2130969227};
public static final int[] ATTRS_T1 = {16843173, 16843551, 16844359, 2130968629, 2130969212};
public static final int[] ATTRS_U1 = {16843015, 2130968722, 2130968732, 2130968733};
/**
 * Has 109 entries: 27 values near 16.8 million at positions 0 to 26, then 82 near 2.13 billion at
 * 27 to 108, ending with 2130969850.
 */
public static final int[] ATTRS_V1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968682, 2130968683, 2130968684, 2130968744, 2130968880, 2130968979, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969449, 2130969450, 2130969509, 2130969517, 2130969833, 2130969835, 2130969850};
/**
 * Its opening values near 16.8 million differ from ATTRS_V1's: it includes 16842965 to 16842969,
 * 16843699 and 16843700 in place of others. As a result, 16843071 is at position 9 here against 11
 * in ATTRS_V1.
 */
public static final int[] ATTRS_W1 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968682, 2130968683, 2130968684, 2130968744, 2130968877, 2130968880, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969220, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969281};
public static final int[] ATTRS_X1 = {2130968882, 2130969522};
/**
 * Begins like ATTRS_V1 but adds 16843189 and 16843190 after 16843072, so 16843551 moves from
 * position 13 in ATTRS_V1 to 15 here. It also includes 2130968957, which ATTRS_V1 lacks, and it
 * ends at 2130969835, whereas ATTRS_V1 ends at 2130969850.
 */
public static final int[] ATTRS_Y1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968682, 2130968683, 2130968684, 2130968744, 2130968880, 2130968957, 2130968979, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969449, 2130969450, 2130969509, 2130969517, 2130969833, 2130969835};
public static final int[] ATTRS_Z1 = {2130969211, 2130969650};
public static final int[] ATTRS_a2 = {16842931, 2130969223, 2130969224, 2130969225, 2130969270, 2130969279, 2130969280};
public static final int[] ATTRS_b2 = {2130968642, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968942, 2130968943};
public static final int[] ATTRS_c2 = {2130968640, 2130968641, 2130968681, 2130968813, 2130968984, 2130969125, 2130969623, 2130969767};
/**
 * Holds one value that also sits in ATTRS_a, ATTRS_k, ATTRS_i0, ATTRS_e2, ATTRS_i2, ATTRS_m3,
 * ATTRS_q5, ATTRS_I5, ATTRS_F6 and ATTRS_b7. Its position differs between them, for example 12 in
 * ATTRS_a, 3 in ATTRS_k and 2 in ATTRS_i0.
 */
public static final int[] ATTRS_d2 = {2130969002};
public static final int[] ATTRS_e2 = {2130968804, 2130969002, 2130969044, 2130969045, 2130969137, 2130969601, 2130969606};
public static final int[] ATTRS_f2 = {2130968685, 2130968686};
public static final int[] ATTRS_i2 = {16842766, 2130968662, 2130968663, 2130968697, 2130969002, 2130969020, 2130969059, 2130969060, 2130969137, 2130969149, 2130969367, 2130969542, 2130969561, 2130969583, 2130969591, 2130969601, 2130969842};
/**
 * Holds just the first of ATTRS_f2's two values, so position 0 gives the same value in both
 * arrays, while position 1 exists only in ATTRS_f2.
 */
public static final int[] ATTRS_y2 = {2130968685};
public static final int[] ATTRS_A2 = {2130969199, 2130969290};
/**
 * Holds seven consecutive values, so position p holds 2130969105 + p; position 6, the last, gives
 * 2130969111.
 */
public static final int[] ATTRS_B2 = {2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111};
public static final int[] ATTRS_C2 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969103, 2130969112, 2130969113, 2130969114, 2130969840};
public static final int[] ATTRS_D2 = {16843017, 16843264, 2130969122};
public static final int[] ATTRS_H2 = {16842755, 16842960, 16842961};
/**
 * Keeps the first and third entries of ATTRS_H2 but not 16842960, so 16842961 is at position 1
 * here and at position 2 in ATTRS_H2.
 */
public static final int[] ATTRS_I2 = {16842755, 16842961};
/**
 * Has twelve entries, all near 16.8 million, with valid positions 0 to 11.
 */
public static final int[] ATTRS_J2 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
public static final int[] ATTRS_K2 = {16843173, 16844052};
public static final int[] ATTRS_L2 = {2130968631, 2130968716, 2130968898, 2130968930, 2130969491, 2130969562, 2130969563, 2130969564, 2130969852};
public static final int[] ATTRS_M2 = {2130969312, 2130969313, 2130969314, 2130969493, 2130969495, 2130969496, 2130969498, 2130969500};
/**
 * Has 18 entries, positions 0 to 17: twelve values near 16.8 million, then six near 2.13 billion.
 */
public static final int[] ATTRS_N2 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968934, 2130969124, 2130969449, 2130969451, 2130969833, 2130969835};
public static final int[] ATTRS_O2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968934, 2130969124, 2130969449, 2130969451, 2130969833, 2130969835, 2130969854, 2130969855, 2130969856, 2130969857};
public static final int[] ATTRS_P2 = {2130968934, 2130968979, 2130969124, 2130969209, 2130969451, 2130969509, 2130969511, 2130969512, 2130969513, 2130969514, 2130969617, 2130969833};
/**
 * Has 20 entries like ATTRS_O2 and shares its first sixteen values. Its last four are 2130969853
 * to 2130969856 rather than 2130969854 to 2130969857, so 2130969854 sits at position 17 here and
 * at 16 in ATTRS_O2.
 */
public static final int[] ATTRS_Q2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968934, 2130969124, 2130969449, 2130969451, 2130969833, 2130969835, 2130969853, 2130969854, 2130969855, 2130969856};
public static final int[] ATTRS_R2 = {2130969124, 2130969451, 2130969452, 2130969453, 2130969482, 2130969484, 2130969485, 2130969837, 2130969838, 2130969839};
/**
 * Has 67 entries, positions 0 to 66. Its run upward from 2130969228 has no 2130969259 between
 * 2130969258 and 2130969260, unlike ATTRS_V1, so counting along that run gives different positions
 * after 2130969258.
 */
public static final int[] ATTRS_S2 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968682, 2130968683, 2130968684, 2130968744, 2130968880, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969366, 2130969371, 2130969406, 2130969410};
public static final int[] ATTRS_T2 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968968, 2130968973, 2130969401, 2130969600};
public static final int[] ATTRS_U2 = {16842931, 16842996, 16842997, 16843137};
public static final int[] ATTRS_V2 = {2130969163, 2130969167};
public static final int[] ATTRS_W2 = {16843436, 16843437};
public static final int[] ATTRS_X2 = {2130968655, 2130968656, 2130968657, 2130968658, 2130968662};
/**
 * Holds six consecutive values, so position p holds 2130969315 + p; position 5, the last, gives
 * 2130969320.
 */
public static final int[] ATTRS_d3 = {2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320};
public static final int[] ATTRS_e3 = {16843296, 16843916, 2130968992, 2130969609, 2130969610, 2130969611, 2130969612};
public static final int[] ATTRS_m3 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968662, 2130968663, 2130968907, 2130969002, 2130969150, 2130969152, 2130969153, 2130969154, 2130969157, 2130969158, 2130969561, 2130969583, 2130969591, 2130969653, 2130969654, 2130969807};
public static final int[] ATTRS_H3 = {16842766, 2130968750, 2130969581, 2130969616};
public static final int[] ATTRS_M3 = {16843277, 2130968662, 2130968944, 2130968945, 2130968946, 2130968947, 2130969478, 2130969550, 2130969869, 2130969870, 2130969871};
public static final int[] ATTRS_W3 = {16843191, 16843192, 16843193, 16843194, 2130969180, 2130969192, 2130969193, 2130969200, 2130969201, 2130969206};
public static final int[] ATTRS_h4 = {16843237, 2130968737, 2130968752, 2130968754, 2130968755, 2130968756, 2130968757, 2130969561, 2130969583, 2130969591, 2130969644, 2130969653, 2130969654};
public static final int[] ATTRS_s4 = {16843015, 2130968722, 2130968724, 2130968726, 2130968727, 2130968732, 2130968743, 2130968759, 2130969023, 2130969030, 2130969844};
public static final int[] ATTRS_D4 = {2130969645, 2130969646};
public static final int[] ATTRS_E4 = {2130968969, 2130968971, 2130968972, 2130968974, 2130969218};
/**
 * Both values also occur in ATTRS_s4, and 2130969844 alone forms ATTRS_s7. Position 1 here,
 * position 10 in ATTRS_s4 and position 0 in ATTRS_s7 all read that same value.
 */
public static final int[] ATTRS_F4 = {2130968732, 2130969844};
/**
 * This pair also appears side by side, 2130969583 then 2130969591, in arrays such as ATTRS_j0,
 * ATTRS_n0, ATTRS_S0, ATTRS_i2 and ATTRS_n8. ATTRS_k5, however, holds 2130969583 without
 * 2130969591, so finding one value does not guarantee the other.
 */
public static final int[] ATTRS_I4 = {2130969583, 2130969591};
public static final int[] ATTRS_L4 = {2130969770, 2130969771, 2130969772, 2130969773, 2130969825, 2130969826, 2130969827};
public static final int[] ATTRS_M4 = {16843958, 16844159, 2130969289};
/**
 * Has the same last two values as ATTRS_M4, at the same positions 1 and 2. Only position 0
 * differs: 16842804 here against 16843958 there.
 */
public static final int[] ATTRS_Q4 = {16842804, 16844159, 2130969289};
public static final int[] ATTRS_U4 = {2130968662, 2130968792, 2130969210};
public static final int[] ATTRS_V4 = {2130969308, 2130969310, 2130969471, 2130969662, 2130969793};
public static final int[] ATTRS_b5 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
/**
 * Has 23 entries: thirteen near 16.8 million at positions 0 to 12 and ten near 2.13 billion at 13
 * to 22. ATTRS_b5's first five values all occur here, but its sixth, 16843232, does not.
 */
public static final int[] ATTRS_c5 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968630, 2130968883, 2130969157, 2130969158, 2130969480, 2130969598, 2130969815};
public static final int[] ATTRS_d5 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969541, 2130969655};
/**
 * Holds six consecutive values starting at 2130969411, so position p holds 2130969411 + p;
 * position 3 gives 2130969414.
 */
public static final int[] ATTRS_e5 = {2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416};
public static final int[] ATTRS_f5 = {2130968635, 2130968979, 2130969448, 2130969450, 2130969509, 2130969833};
public static final int[] ATTRS_g5 = {2130969483, 2130969486};
public static final int[] ATTRS_h5 = {2130968638, 2130968931, 2130969220, 2130969417, 2130969449, 2130969602};
public static final int[] ATTRS_i5 = {2130968948, 2130969221};
public static final int[] ATTRS_j5 = {2130969712, 2130969713, 2130969714};
public static final int[] ATTRS_k5 = {16843093, 16843097, 16843173, 2130969311, 2130969583};
/**
 * Has 16 entries, positions 0 to 15, all near 2.13 billion, with 2130969191 at position 9.
 */
public static final int[] ATTRS_q5 = {2130968612, 2130968662, 2130969002, 2130969178, 2130969179, 2130969184, 2130969185, 2130969189, 2130969190, 2130969191, 2130969203, 2130969204, 2130969205, 2130969206, 2130969215, 2130969402};
public static final int[] ATTRS_H5 = {2130969130, 2130969187, 2130969404, 2130969493, 2130969498, 2130969500, 2130969583, 2130969591};
/**
 * Has 36 entries: four near 16.8 million at positions 0 to 3, then 32 near 2.13 billion at 4 to
 * 35. Values it shares with ATTRS_q5 sit further along here, so 2130969191 is at position 16
 * rather than 9.
 */
public static final int[] ATTRS_I5 = {16842931, 16842964, 16842973, 16843039, 2130968700, 2130968971, 2130968972, 2130968990, 2130969002, 2130969130, 2130969179, 2130969181, 2130969183, 2130969184, 2130969185, 2130969186, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969202, 2130969204, 2130969206, 2130969207, 2130969402, 2130969583, 2130969591, 2130969656, 2130969657, 2130969658, 2130969659, 2130969816};
public static final int[] ATTRS_q6 = {2130968789, 2130969711};
public static final int[] ATTRS_r6 = {2130968976, 2130968977, 2130968978, 2130969288, 2130969362, 2130969370, 2130969454, 2130969476, 2130969487, 2130969817, 2130969818, 2130969819};
public static final int[] ATTRS_s6 = {16843126, 16843465, 2130969490};
public static final int[] ATTRS_t6 = {2130969641};
public static final int[] ATTRS_u6 = {16842972, 16843551, 2130969259, 2130969449, 2130969850};
public static final int[] ATTRS_v6 = {2130969343};
public static final int[] ATTRS_x6 = {2130969408, 2130969846};
public static final int[] ATTRS_y6 = {2130969492, 2130969499};
public static final int[] ATTRS_z6 = {16842948, 16842987, 16842993, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969222, 2130969560, 2130969622, 2130969632};
public static final int[] ATTRS_B6 = {2130969172};
public static final int[] ATTRS_D6 = {2130968692};
public static final int[] ATTRS_F6 = {16842804, 16843087, 16843088, 2130968662, 2130968949, 2130968951, 2130969002, 2130969121, 2130969138, 2130969471, 2130969653, 2130969654, 2130969791};
/**
 * Has 29 entries: seven near 16.8 million at positions 0 to 6, then 22 near 2.13 billion at 7 to
 * 28.
 */
public static final int[] ATTRS_G6 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968633, 2130968634, 2130968645, 2130968652, 2130968662, 2130968794, 2130968875, 2130968950, 2130969127, 2130969130, 2130969138, 2130969159, 2130969219, 2130969546, 2130969547, 2130969569, 2130969570, 2130969571, 2130969660, 2130969669, 2130969843, 2130969851};
/**
 * Holds ten entries from 2130968902 to 2130968912 without 2130968907. Position p therefore holds
 * 2130968902 + p only for p from 0 to 4, and position 5 holds 2130968908.
 */
public static final int[] ATTRS_H6 = {2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912};
public static final int[] ATTRS_S6 = {2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130969583, 2130969591, 2130969653, 2130969654};
public static final int[] ATTRS_T6 = {16843039, 16843040, 16843840, 2130968662, 2130968687, 2130968901, 2130969583, 2130969591};
/**
 * Has 25 entries: five near 16.8 million at positions 0 to 4, then twenty near 2.13 billion at 5
 * to 24.
 */
public static final int[] ATTRS_Z6 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969128, 2130969129, 2130969213, 2130969214, 2130969409, 2130969768, 2130969769, 2130969774, 2130969775, 2130969776, 2130969780, 2130969781, 2130969782, 2130969786, 2130969787, 2130969788, 2130969821, 2130969822, 2130969823, 2130969828};
public static final int[] ATTRS_a7 = {2130969619, 2130969620, 2130969621};
public static final int[] ATTRS_b7 = {16843039, 2130968610, 2130968636, 2130968659, 2130968662, 2130968663, 2130969002, 2130969363, 2130969583, 2130969591};
public static final int[] ATTRS_m7 = {16842930, 16843126, 16843131, 16843362, 2130969525};
public static final int[] ATTRS_n7 = {16842960, 2130968881};
public static final int[] ATTRS_o7 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
public static final int[] ATTRS_p7 = {16843161};
public static final int[] ATTRS_q7 = {2130968952};
public static final int[] ATTRS_r7 = {16843044, 16843045, 16843074, 2130969604, 2130969630, 2130969674, 2130969675, 2130969679, 2130969777, 2130969778, 2130969779, 2130969820, 2130969830, 2130969831};
public static final int[] ATTRS_s7 = {2130969844};
public static final int[] ATTRS_u7 = {16842754, 16842994, 16843087};
/**
 * Has 27 entries. Positions 0 to 21 hold the consecutive values 2130969682 to 2130969703, so p
 * maps to 2130969682 + p there. After that, 2130969704 and 2130969707 are skipped, giving
 * 2130969705 at position 22 and 2130969710 at the last position, 26.
 */
public static final int[] ATTRS_v7 = {2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969698, 2130969699, 2130969700, 2130969701, 2130969702, 2130969703, 2130969705, 2130969706, 2130969708, 2130969709, 2130969710};
/**
 * Has 16 entries: twelve near 16.8 million at positions 0 to 11, then the four values shared with
 * ATTRS_D at 12 to 15.
 */
public static final int[] ATTRS_X7 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969104, 2130969113, 2130969715, 2130969764};
public static final int[] ATTRS_l8 = {2130969759};
/**
 * Has exactly 74 entries: seven near 16.8 million at positions 0 to 6, then 67 near 2.13 billion
 * at 7 to 73. Position 73 reads the last entry, 2130969668, and position 74 would throw.
 */
public static final int[] ATTRS_n8 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968932, 2130968933, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969031, 2130969032, 2130969035, 2130969132, 2130969133, 2130969134, 2130969135, 2130969141, 2130969142, 2130969143, 2130969144, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969519, 2130969520, 2130969521, 2130969538, 2130969539, 2130969540, 2130969583, 2130969591, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969666, 2130969667, 2130969668};
public static final int[] ATTRS_I9 = {16842804, 2130969018, 2130969019};
/**
 * Has 30 entries. It holds 2130968884 to 2130968889 at positions 5 to 10, the same six values that
 * ATTRS_a holds at positions 3 to 8.
 */
public static final int[] ATTRS_M9 = {16842927, 16843072, 2130968723, 2130968802, 2130968803, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130969307, 2130969309, 2130969364, 2130969402, 2130969469, 2130969470, 2130969525, 2130969661, 2130969663, 2130969664, 2130969792, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969801, 2130969803, 2130969804};
public static final int[] ATTRS_N9 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968662};
/**
 * Its eleven entries equal ATTRS_N2's positions 1 to 11, each one place earlier here, so 16843770
 * is at position 9 here and at 10 in ATTRS_N2.
 */
public static final int[] ATTRS_O9 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
public static final int[] ATTRS_P9 = {16842960, 2130968651, 2130968878, 2130968879, 2130968996, 2130969221, 2130969446, 2130969509, 2130969633, 2130969832, 2130969834};
public static final int[] ATTRS_Q9 = {2130968881, 2130969555, 2130969556, 2130969557, 2130969558};
public static final int[] ATTRS_R9 = {16842752, 16842970, 2130969494, 2130969497, 2130969766};
public static final int[] ATTRS_S9 = {16842964, 2130968662, 2130968663};
/**
 * Holds the single value 16842948. That value is the first entry of ATTRS_V1, ATTRS_W1, ATTRS_Y1,
 * ATTRS_S2 and ATTRS_z6 but the second of ATTRS_T2, so it is read at position 0 in those five and
 * at position 1 in ATTRS_T2.
 */
public static final int[] ATTRS_T9 = {16842948};
/**
 * Has three entries near 16.8 million. 16842960 is at position 0 here and in ATTRS_i and ATTRS_n7,
 * but at position 1 in ATTRS_H2, ATTRS_V1 and ATTRS_b5.
 */
public static final int[] ATTRS_U9 = {16842960, 16842994, 16842995};
}
