/*
 * Runnable posted by PersonalInfoScene.showUser to fill the panel from an Account on the render
 * thread. It picks the avatar head from the gender and sets the name, ID and formatted balance. It
 * then calls updateUserView, with self true only when the account id equals the table dealer's id.
 */
package vn.lanvovia.dialog;

import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.model.Account;
import vn.lanvovia.poker.PokerTable;

class UserUpdateTask implements Runnable {
	final PersonalInfoScene owner;
	private final Account user;
	
	UserUpdateTask(PersonalInfoScene _this, Account account) {
		owner = _this;
		user = account;
	}
	
	@Override
	public void run() {
		// Gender "1" shows the male head; any other value shows the female head, the same rule
		// setProfileField uses.
		if (user.gender.equals("1")) {
			owner.avatar.setDrawable(GameAssets.getInstance().gameSkin.getDrawable("men_head1"));
		} else {
			owner.avatar.setDrawable(GameAssets.getInstance().gameSkin.getDrawable("women_head1"));
		}
		owner.nameLabel.setText(user.name);
		owner.idLabel.setText("ID: " + user.id);
		owner.balanceLabel.setText("" + PokerTable.formatMoney(user.balance));
		if (user.id.equals(PokerTable.getInstance().dealer.id)) {
			owner.updateUserView(user, true);
		} else {
			owner.updateUserView(user, false);
		}
	}
}
