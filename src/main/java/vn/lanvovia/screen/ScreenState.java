/*
 * Scenes MainScreen switches between; MAUBINH and MAUBINHNHANH share one table scene.
 */
package vn.lanvovia.screen;

public enum ScreenState {
   LOGIN,
   MENU,
   ROOM,
   TLMN,
   XAM,
   PHOM,
   POKER5,
   POKER9,
   XITO,
   LIENG5,
   LIENG9,
   BACAY5,
   BACAY9,
   MAUBINH,
   XIZACH,
   CHAN4,
   CHAN2,
   MAUBINHNHANH;
}
