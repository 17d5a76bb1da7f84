/*
 * Passes a summary list to the result dialog's GiftExchangeScreen through showExchangeList, on the
 * render thread where ResultDialog posts it.
 */
package vn.lanvovia.exchange.ui;

import java.util.ArrayList;

class ShowSummariesTask implements Runnable {
	final ResultDialog owner;
	private final ArrayList items;
	 
    ShowSummariesTask(final ResultDialog owner, final ArrayList items) {
        super();

        this.owner = owner;
        this.items = items;
    }
     
	@Override
	public void run() {
    	 ((GiftExchangeScreen) this.owner.timer).showExchangeList(this.items);
	}
}
