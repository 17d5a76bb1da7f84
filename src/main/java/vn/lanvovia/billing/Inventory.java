package vn.lanvovia.billing;

/**
 * The items the user owns, as the billing service reports them (the app reads none of them).
 */
public class Inventory {
}
