/*
 * Click handler on the female head in the personal info gender row: it selects gender "0" locally,
 * dims the male head and sends the choice through PacketSender.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.packet.PacketSender;

class FemaleAvatarListener extends ClickListener {
	final PersonalInfoScene owner;
	private final boolean own;
	private final Image selectedImage;
	private final Image otherImage;
	
	FemaleAvatarListener(PersonalInfoScene _this, boolean female, Image image, Image image2) {
		this.owner = _this;
		this.own = female;
		this.selectedImage = image;
		this.otherImage = image2;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// The flag carries whether the panel shows the user's own profile, so clicks on another
		// player's profile do nothing.
		if (own) {
			owner.avatarChanged = true;
			selectedImage.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			otherImage.setColor(1.0f, 1.0f, 1.0f, 0.2f);
			// Writes "0" to the dealer's gender and avatar and swaps the panel's avatar to the
			// female head; code 2 with "0" then goes out.
			owner.setProfileField(1, "0");
			PacketSender.sendCodeAndText(2,
					"0");
		}
	}
}
