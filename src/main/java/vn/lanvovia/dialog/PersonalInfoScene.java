/*
 * A personal info panel that shows one account: avatar, name, ID, phone, balance, VIP points and a
 * scrollable grid of six stats. buildContent lays out the fixed widgets once. showUser posts a
 * UserUpdateTask to the render thread, which fills the header labels and then calls
 * updateUserView. updateUserView chooses which edit and activate buttons show and rebuilds the
 * stats grid. On the user's own profile the gender row's head images react to clicks, and their
 * listeners call setProfileField to update the table dealer and the avatar image.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;

import java.util.Vector;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.lobby.AuthScreen;
import vn.lanvovia.model.Account;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.table.VipPointWidget;
import vn.lanvovia.dialog2.AnimatedPanel;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.utils.MyButton;

public class PersonalInfoScene extends AnimatedPanel {
	Label balanceLabel;
	Image avatarFrame;
	Image avatar;
	/**
	 * Set by updateUserView from its self argument: true when the shown account's id matches the
	 * table dealer's id.
	 */
	boolean isOwnProfile;
	private MyButton changePasswordButton;
	Label idLabel;
	/**
	 * The stats grid for the current account; it is null until the first updateUserView and
	 * replaced on each later call.
	 */
	ScrollPane infoPane;
	private MyButton editPhoneButton;
	private MyButton editNameButton;
	Label nameLabel;
	private MyButton activateButton;
	/**
	 * Two text button styles built in buildContent: index 0 has different up and down images,
	 * index 1 uses one image for both.
	 */
	private TextButtonStyle[] buttonStyles;
	private VipPointWidget statsPanel;
	private Label phoneLabel;
	/**
	 * Set to true by either avatar listener when the user picks a gender head.
	 */
	boolean avatarChanged = false;

	public PersonalInfoScene(Display display, BaseDialog game) {
		super(display, game);
	}

	/**
	 * Builds one stats cell: a background image in a group 20 px wider and 10 px taller, a cyan
	 * caption made from value plus a colon, and a wrapped 150 px value label at x 200. Here value
	 * is the caption and des is the text shown. The female flag carries whether the profile is the
	 * user's own and matters only for the gender row.
	 */
	private Group createInfoRow(String value, String des, int index, boolean female) {
		Group bkgContainer = new Group();
		Image bkg = new Image(GameAssets.getInstance().cardAtlas.findRegion("bkg_info"));
		bkgContainer.addActor(bkg);
		bkgContainer.setSize(bkg.getWidth() + 20.0f, bkg.getHeight() + 10.0f);
		Label des_label = new Label(value + ":", GameAssets.getInstance().gameSkin);
		bkgContainer.addActor(des_label);
		des_label.setPosition(20.0f, 15.0f);
		des_label.setTouchable(Touchable.disabled);
		des_label.setColor(new Color(0.0f, 255.0f, 255.0f, 1.0f));
		des_label.setFontScale(0.9f);
		// Index 4 holds maxMoney, which is parsed as an int and shortened by formatChipsShort; a
		// non-numeric text or one outside int range makes parseInt throw NumberFormatException.
		if (index == 4) {
			des = PokerTable.formatChipsShort((long) Integer.parseInt(des));
		} else if (index == 1) {
			final Image maleImage = new Image(GameAssets.getInstance().gameSkin.getDrawable("men_head1"));
			final Image femaleImage = new Image(GameAssets.getInstance().gameSkin.getDrawable("women_head1"));
			maleImage.setSize(45.0f, 45.0f);
			maleImage.setPosition(bkgContainer.getWidth() / 2.0f, 10.0f);
			maleImage.addListener(new MaleAvatarListener(this, female, maleImage, femaleImage));
			bkgContainer.addActor(maleImage);
			femaleImage.setSize(45.0f, 45.0f);
			femaleImage.setPosition(maleImage.getX() + maleImage.getWidth() + 20.0f, maleImage.getY());
			femaleImage.addListener(new FemaleAvatarListener(this, female, femaleImage, maleImage));
			bkgContainer.addActor(femaleImage);
			// Gender "1" highlights the male head; any other value, such as "0", highlights the
			// female head, and the other head is drawn at 20% alpha.
			if (des.equals("1")) {
				maleImage.setColor(1.0f, 1.0f, 1.0f, 1.0f);
				femaleImage.setColor(1.0f, 1.0f, 1.0f, 0.2f);
			} else {
				femaleImage.setColor(1.0f, 1.0f, 1.0f, 1.0f);
				maleImage.setColor(1.0f, 1.0f, 1.0f, 0.2f);
			}
			// Emptying des leaves the value label blank, so only the two heads show in this row.
			des = "";
		}
		Label value_label = new Label(des, GameAssets.getInstance().gameSkin);
		value_label.setFontScale(0.9f);
		bkgContainer.addActor(value_label);
		value_label.setSize(150.0f, bkgContainer.getHeight());
		// Alignment 9 is Align.left plus Align.center: text starts at the left edge and is centred
		// vertically in the cell height.
		value_label.setAlignment(9);
		value_label.setWrap(true);
		value_label.setPosition(200.0f, -5.0f);
		value_label.setTouchable(Touchable.disabled);
		return bkgContainer;
	}

	/**
	 * Writes one field of the table dealer: 0 name, 1 gender and avatar together, 2 email, 3
	 * address, 4 birthday, 5 phone; any other number changes nothing. Afterwards the avatar image
	 * is set from the dealer's gender, "1" giving the male head and anything else the female one,
	 * so buildContent must have created avatar first.
	 */
	void setProfileField(int field, String value) {
		switch (field) {
		case 0: {
			PokerTable.getInstance().dealer.name = value;
			break;
		}
		case 1: {
			PokerTable.getInstance().dealer.gender = PokerTable.getInstance().dealer.avatar = value;
			break;
		}
		case 2: {
			PokerTable.getInstance().dealer.email = value;
			break;
		}
		case 3: {
			PokerTable.getInstance().dealer.address = value;
			break;
		}
		case 4: {
			PokerTable.getInstance().dealer.birthday = value;
			break;
		}
		case 5: {
			PokerTable.getInstance().dealer.phone = value;
			break;
		}
		}
		if (PokerTable.getInstance().dealer.gender.equals("1")) {
			this.avatar.setDrawable(GameAssets.getInstance().gameSkin.getDrawable("men_head1"));
		} else {
			this.avatar.setDrawable(GameAssets.getInstance().gameSkin.getDrawable("women_head1"));
		}
	}

	/**
	 * Builds the fixed layout once: the panel spans the full screen width and is 540 px high, with
	 * its origin at the centre so scale and rotation work around the middle.
	 */
	@Override
	public void buildContent() {
		Image bkg = new Image(
				new com.badlogic.gdx.graphics.g2d.NinePatch(GameAssets.getInstance().bkgNotiRegion, 20, 20, 100, 20));
		bkg.setSize(Display.screenWidth, 540.0f);
		this.addActor(bkg);
		this.setSize(bkg.getWidth(), bkg.getHeight());
		this.setOrigin(this.getWidth() / 2.0f, this.getHeight() / 2.0f);
		Label titleLabel = new Label("TH\u00d4NG TIN C\u00c1 NH\u00c2N",
				new Label.LabelStyle(GameAssets.getInstance().blueFontCopy, Color.WHITE));
		titleLabel.setWidth(this.getWidth() - 30.0f);
		// Title spans the panel less 15 px on each side, 60 px below the top, with alignment 1
		// centring the text.
		titleLabel.setPosition(15.0f, this.getHeight() - 60.0f);
		titleLabel.setAlignment(1);
		this.addActor(titleLabel);
		MyButton closeButton = new BackButton3(this, GameAssets.getInstance().cardAtlas.findRegion("cancel"));
		// The close button sits flush in the top right corner.
		closeButton.setPosition(this.getWidth() - closeButton.getWidth(), this.getHeight() - closeButton.getHeight());
		this.addActor(closeButton);
		this.avatarFrame = new Image(GameAssets.getInstance().gameSkin.getDrawable("khungavata"));
		this.avatar = new Image(GameAssets.getInstance().gameSkin.getDrawable("women_head1"));
		this.avatar.setPosition(this.getWidth() / 2.0f - this.avatar.getHeight() / 2.0f,
				this.getHeight() - this.avatar.getHeight() - 80.0f);
		this.addActor(this.avatar);
		// The frame copies the avatar's position and size and serves as the anchor that the name,
		// ID, phone, password button and VIP widget are placed from.
		this.avatarFrame.setPosition(this.avatar.getX(), this.avatar.getY());
		this.avatarFrame.setSize(this.avatar.getWidth(), this.avatar.getHeight());
		this.nameLabel = new Label("ABC", new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE));
		// The name starts 30 px right of the avatar, its top level with the avatar's top.
		this.nameLabel.setPosition(this.avatarFrame.getX() + this.avatarFrame.getWidth() + 30.0f,
				this.avatarFrame.getY() + this.avatarFrame.getHeight() - this.nameLabel.getHeight());
		this.editNameButton = new EditNameButton(this, GameAssets.getInstance().cardAtlas.findRegion("edit"));
		// This first position uses the initial text width; updateUserView moves the button to
		// follow the real name.
		this.editNameButton.setPosition(this.nameLabel.getX() + this.nameLabel.getWidth(), this.nameLabel.getY() + 5.0f);
		this.addActor(this.editNameButton);
		this.addActor(this.nameLabel);
		this.idLabel = new Label("ID: 123", new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE));
		this.idLabel.setWidth(200.0f);
		// ID and phone labels are 200 px wide, right aligned by alignment 16, and end 50 px left
		// of the avatar, one 35 px below the other.
		this.idLabel.setPosition(this.avatarFrame.getX() - this.idLabel.getWidth() - 50.0f, this.nameLabel.getY());
		this.idLabel.setAlignment(16);
		this.addActor(this.idLabel);
		this.phoneLabel = new Label("SDT: 0900000000",
				new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE));
		this.phoneLabel.setWidth(200.0f);
		this.phoneLabel.setPosition(this.avatarFrame.getX() - this.phoneLabel.getWidth() - 50.0f,
				this.idLabel.getY() - 35.0f);
		this.phoneLabel.setAlignment(16);
		this.addActor(this.phoneLabel);
		// Shown by updateUserView only for an own profile with no phone yet.
		this.editPhoneButton = new EditPhoneButton(this, GameAssets.getInstance().cardAtlas.findRegion("edit"));
		this.editPhoneButton.setPosition(this.phoneLabel.getX() + this.phoneLabel.getWidth(), this.phoneLabel.getY() + 5.0f);
		this.addActor(this.editPhoneButton);
		this.balanceLabel = new Label("ABC", new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE));
		// The balance label sits right of the avatar at the name's x, on the same line as the
		// phone label, 35 px below the name.
		this.balanceLabel.setPosition(this.nameLabel.getX(), this.idLabel.getY() - 35.0f);
		this.balanceLabel.setWidth(this.avatarFrame.getWidth());
		this.addActor(this.balanceLabel);
		this.changePasswordButton = new ChangePasswordButton(this,
				GameAssets.getInstance().cardAtlas.findRegion("button"), "\u0110\u1ed5i m\u1eadt kh\u1ea9u",
				GameAssets.getInstance().defaultFont, Color.WHITE, 0.9f);
		// The password button ends 40 px left of the avatar, 10 px below the avatar's bottom edge.
		this.changePasswordButton.setPosition(this.avatarFrame.getX() - this.changePasswordButton.getWidth() - 40.0f,
				this.avatarFrame.getY() - 10.0f);
		this.addActor(this.changePasswordButton);
		this.buttonStyles = new TextButtonStyle[2];
		TextButtonStyle btnStyleNoBkg = new TextButtonStyle();
		btnStyleNoBkg.font = GameAssets.getInstance().defaultFont;
		btnStyleNoBkg.down = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(GameAssets.getInstance().bkgrow1Region);
		btnStyleNoBkg.up = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(GameAssets.getInstance().dtht2Region);
		this.buttonStyles[0] = btnStyleNoBkg;
		TextButtonStyle btnStyleBkg = new TextButtonStyle();
		btnStyleBkg.font = GameAssets.getInstance().defaultFont;
		btnStyleBkg.down = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(GameAssets.getInstance().bkgrow1Region);
		btnStyleBkg.up = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(GameAssets.getInstance().bkgrow1Region);
		this.buttonStyles[1] = btnStyleBkg;
		this.activateButton = new ActivateButton(this,
				GameAssets.getInstance().cardAtlas.findRegion("button1"), "K\u00edch ho\u1ea1t",
				GameAssets.getInstance().blueFont, Color.WHITE);
		// The activate button is centred horizontally, 10 px above the panel's bottom.
		this.activateButton.setPosition(this.getWidth() / 2.0f - this.activateButton.getWidth() / 2.0f, 10.0f);
		this.addActor(this.activateButton);
		// The VIP points, set by updateUserView.
		this.statsPanel = new VipPointWidget();
		this.statsPanel.setPosition(this.avatarFrame.getX() + this.avatarFrame.getWidth() + 30.0f,
				this.balanceLabel.getY() - 60.0f);
		this.addActor(this.statsPanel);
	}

	public void showUser(Account user) {
		// The update is posted with Gdx.app.postRunnable, so the widgets change on the render
		// thread as scene2d needs, even when showUser is called from another thread.
		Gdx.app.postRunnable(new UserUpdateTask(this, user));
	}

	/**
	 * Sets which controls show for the account and rebuilds the stats grid. self is true for the
	 * user's own profile; for another player the edit buttons, password button and phone label all
	 * hide. The activate button is hidden first and shown again only on an own profile of account
	 * type 1.
	 */
	public void updateUserView(Account user, boolean self) {
		this.activateButton.setVisible(false);
		if (self) {
			this.phoneLabel.setText("SDT: " + user.phone);
			// Only account type 0 gets the password button. Example: a type 2 own account with an
			// empty phone, whose name validateCredential does not rate 1, shows the name and phone
			// edit buttons and hides the password button.
			if (user.accountType == 0) {
				this.changePasswordButton.setVisible(true);
			} else {
				this.changePasswordButton.setVisible(false);
			}

			// The name edit button hides when validateCredential rates the name 1 or the account
			// type is 0.
			if (AuthScreen.validateCredential(user.name) == 1 || user.accountType == 0) {
				this.editNameButton.setVisible(false);
			} else {
				this.editNameButton.setVisible(true);
			}

			// Phone editing is offered only to accounts of a type other than 0 that have no phone
			// yet.
			if (user.accountType != 0 && user.phone.isEmpty()) {
				editPhoneButton.setVisible(true);
			} else {
				editPhoneButton.setVisible(false);
			}

			if (user.accountType == 1) {
				this.activateButton.setVisible(true);
			}
			this.phoneLabel.setVisible(true);
			// The button follows the new name's preferred width, which reflects the text just set,
			// so it stays at the name's end.
			this.editNameButton.setPosition(this.nameLabel.getX() + this.nameLabel.getPrefWidth(), this.nameLabel.getY() + 5.0f);
		} else {
			this.editNameButton.setVisible(false);
			this.changePasswordButton.setVisible(false);
			this.editPhoneButton.setVisible(false);
			this.phoneLabel.setVisible(false);
		}

		statsPanel.setPoints(user.vipPoints, 2);
		this.isOwnProfile = self;

		// Removing the old pane before adding a new one keeps a single stats grid on the panel
		// across repeated calls.
		if (this.infoPane != null) {
			this.removeActor(this.infoPane);
		}

		// The six captions line up by index with the values below: 0 transactionCount, 1 gender, 2
		// winCount, 3 loseCount, 4 maxMoney, 5 lastLogin. createInfoRow's special cases for index
		// 1 and index 4 depend on this order.
		String[] description = new String[] { "S\u1ed1 giao d\u1ecbch", "Gi\u1edbi t\u00ednh", "S\u1ed1 l\u1ea7n th\u1eafng", "S\u1ed1 l\u1ea7n thua", "S\u1ed1 ti\u1ec1n l\u1edbn nh\u1ea5t",
				"\u0110\u0103ng nh\u1eadp cu\u1ed1i" };
		Vector<String> des_strings = new Vector<String>();
		des_strings.add(new StringBuilder().append(user.transactionCount).toString());
		des_strings.add(user.gender);
		des_strings.add(new StringBuilder().append(user.winCount).toString());
		des_strings.add(new StringBuilder().append(user.loseCount).toString());
		des_strings.add(new StringBuilder().append(user.maxMoney).toString());
		des_strings.add(new StringBuilder().append(user.lastLogin).toString());
		Table table = new Table();
		// Alignment 10 is Align.top plus Align.left, so the grid packs into the pane's top left
		// corner.
		table.align(10);
		for (int i = 0; i < description.length; ++i) {
			// A new row starts at every even index, giving two columns and three rows: 0 and 1, 2
			// and 3, 4 and 5.
			if (i % 2 == 0) {
				table.row();
			}
			table.add(this.createInfoRow(description[i], (String) des_strings.get(i), i, self));
		}
		this.infoPane = new ScrollPane(table, GameAssets.getInstance().gameSkin);
		// Only vertical scrolling is allowed; the pane sits at 120,40, 200 px narrower than the
		// panel and half its height.
		this.infoPane.setScrollingDisabled(true, false);
		this.infoPane.setPosition(120.0f, 40.0f);
		this.infoPane.setSize(this.getWidth() - 200.0f, this.getHeight() / 2.0f);
		// The cells, and so the gender heads, can receive touches, while the pane itself is not a
		// hit target.
		this.infoPane.setTouchable(Touchable.childrenOnly);
		this.addActor(this.infoPane);
	}
}
