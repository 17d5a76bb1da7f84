package vn.lanvovia.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.packet.PacketSender;

/**
 * Selects male gender: dims the other icon, updates the local profile and sends "1" to the server,
 * only when own is true.
 */
class MaleAvatarListener extends ClickListener {
	final PersonalInfoScene owner;
	private final boolean own;
	private final Image selectedImage;
	private final Image otherImage;
	
	MaleAvatarListener(PersonalInfoScene _this, boolean female, Image image, Image image2) {
		this.owner = _this;
		this.own = female;
		this.selectedImage = image;
		this.otherImage = image2;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// For another player's profile own is false and the click does nothing.
		if (own) {
			owner.avatarChanged = true;
			selectedImage.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			otherImage.setColor(1.0f, 1.0f, 1.0f, 0.2f);
			owner.setProfileField(1, "1");
			PacketSender.sendCodeAndText(2,
					"1");
		}
	}
}
