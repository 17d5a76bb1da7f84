/*
 * Which bounding edge a PieSliceImage sweep ray crosses, or NONE.
 */
package vn.lanvovia.result.chat;

public enum Edge {NONE, TOP, BOTTOM, LEFT, RIGHT}
