/*
 * Click handler on the login screen that re-points the shared serverConnection: it clears it,
 * binds loginScreen.usernameField with its prompt text, then binds a "Done" action on rootGroup to
 * a BoardActionListener that holds this listener.
 */
package vn.lanvovia.lobby;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.screen.MainScreen;

class LoginInputListener extends ClickListener {
    final AuthScreen loginScreen;
    private final MainScreen game;

    LoginInputListener(AuthScreen loginScreen, MainScreen game) {
        this.loginScreen = loginScreen;
        this.game = game;
    }

    @Override public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
		game.serverConnection.clear();
		game.serverConnection.bindField(loginScreen.usernameField, true, "  Tên đăng nhập");
		game.serverConnection.bindAction("Done", false, loginScreen.rootGroup, new BoardActionListener(this));
    }
}
