/*
 * Card kinds for top-up; their ordinals do not match selectCardType's indices.
 */
package vn.lanvovia.topup;

public enum CardType { sms10,sms15, vietel, mobi, vina, vtc, fpt, mega, ongame }
