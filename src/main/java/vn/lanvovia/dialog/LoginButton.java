/*
 * Confirm button of UsernameDialog whose action depends on the dialog's mode. Mode 0 opens the
 * connection with a text message built from the input, mode 1 checks a phone number and sends it
 * with code 0, and mode 2 checks a name and sends it with code 1. When a check fails, an alert is
 * shown and the dialog stays open; on success, both the loading box and the dialog are hidden. Any
 * other mode does nothing.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.lobby.AuthScreen;
import vn.lanvovia.net.Connection;
import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class LoginButton extends MyButton {

    final UsernameDialog owner;

    LoginButton(UsernameDialog owner, com.badlogic.gdx.graphics.g2d.TextureRegion region, String text,
            BitmapFont font, Color color) {
        super(region, text, font, color);
        this.owner = owner;
    }

    @Override
    public void precessClicked() {
        switch (owner.mode) {
        case 0:
            // Only empty input is refused here; any other text, including spaces, goes to connect.
            if (owner.inputField.getText().toString() == null
                    || owner.inputField.getText().toString().equals("")) {
                // neu nguoi dung khong nhap ten dang nhap
                owner.game.hud.alertBox.showAlert("Nhập vào tên đăng nhập!");
            } else {
                // gui tin nhan den server
                Connection.getInstance().connect(
                        PacketSender.buildTextMessage(owner.inputField.getText().toString()));
                owner.game.hud.loadingBox.hide();
                owner.dialog.hideAnimated();
            }
            break;
        case 1:
            if (!AuthScreen.isPhoneValid(owner.inputField.getText().toString())) {
                // neu nguoi dung nhap so dien thoai sai
                owner.game.hud.alertBox.showAlert("Số điện thoại không hợp lệ");
            } else {
                // gui tin nhan den server
                PacketSender.sendCodeAndText(0,
                        owner.inputField.getText().toString());
                owner.game.hud.loadingBox.hide();
                owner.dialog.hideAnimated();
            }
            break;
        case 2:
            // Each check calls validateCredential on the same text; -1 and -3 get their own
            // alerts, and every other result, including other negative values, is accepted.
            if (AuthScreen.validateCredential(owner.inputField.getText()
                    .toString()) == -1) {
                // neu ten nguoi dung chua ky tu khong hop le
                owner.game.hud.alertBox.showAlert("Tên không được chứa ký tự đặc biệt!");
            } else if (AuthScreen.validateCredential(owner.inputField.getText()
                    .toString()) == -3) {
                // neu ten qua dai hoac qua ngan
                owner.game.hud.alertBox
                        .showAlert("Tên phải nhiều hơn 5 và ít hơn 15 ký tự");
            } else {
                // gui tin nhan den server
                PacketSender.sendCodeAndText(1,
                        owner.inputField.getText().toString());
                owner.game.hud.loadingBox.hide();
                owner.dialog.hideAnimated();
            }
            break;
        default:
            break;
        }

    }
}
