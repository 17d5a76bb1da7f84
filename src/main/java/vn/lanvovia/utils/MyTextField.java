/*
 * Extends the libGDX TextField and swaps its platform keyboard hook for one that ignores every
 * request.
 */
package vn.lanvovia.utils;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * Text field typed into through the game's own on-screen keyboard (table.ChatInputPanel), which
 * the field's click listeners open; the system keyboard stays down.
 */
public class MyTextField extends TextField {

	public MyTextField(String text, Skin skin) {
		super(text, skin);
		setOnscreenKeyboard(new HiddenKeyboard());
	}

	/**
	 * show has an empty body, so the TextField's calls to raise or lower the platform keyboard
	 * have no effect.
	 */
	static class HiddenKeyboard implements TextField.OnscreenKeyboard {
		@Override
		public void show(boolean visible) {
		}
	}
}
