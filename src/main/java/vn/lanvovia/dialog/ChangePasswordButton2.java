/*
 * Confirm button of PasswordChangeDialog. It checks the three password fields and, when they pass,
 * builds a text message and asks the user to confirm. Only after that confirmation does
 * SendPasswordSmsCallback send the message.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.utils.MyButton;

class ChangePasswordButton2 extends MyButton {
    final PasswordChangeDialog owner;

    ChangePasswordButton2(PasswordChangeDialog owner, TextureRegion region, String string, BitmapFont bit, Color color) {
        super(region, string, bit, color);
        this.owner = owner;
    }

    @Override
    public void precessClicked() {
        // If any field is empty, a message is shown and nothing is sent, so the mismatch check
        // only ever compares filled fields.
        if (owner.oldPasswordField.getText().toString().equals("")
                || owner.newPasswordField.getText().toString().equals("")
                || owner.retypePasswordField.getText().toString().equals("")) {
            owner.display.gameScreen.messageBox.showMessage("Bạn hãy nhập đủ thông tin");
        }
        else if (!owner.newPasswordField.getText().toString().equals(owner.retypePasswordField.getText().toString())) {
            owner.display.gameScreen.messageBox.showMessage("Mật khẩu không giống nhau!");
        }
        else {
            // Message text: prefix, account, old password and new password separated by spaces
            final String message = PokerTable.getInstance().errorMessage + " " + PokerTable.getInstance().dealer.name + " " + owner.oldPasswordField.getText().toString() + " " + owner.newPasswordField.getText().toString();
            // The message text is fixed now, so editing the fields before confirming does not
            // change what is sent.
            owner.display.gameScreen.messageBox.showConfirm("Bạn muốn gửi tin nhắn để đổi mật khẩu?", new SendPasswordSmsCallback(this, message));
        }
        // Runs on every branch, so the dialog also closes after a validation message.
        owner.dialog.hideAnimated();
    }
}
