package vn.lanvovia.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The items the user owns, by SKU, as the billing service reports them.
 */
public class Inventory {
	final Map<String, Purchase> purchases = new HashMap<String, Purchase>();
}
