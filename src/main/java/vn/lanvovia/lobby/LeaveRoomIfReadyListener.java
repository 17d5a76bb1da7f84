/*
 * Click listener that does what LeaveRoomClickListener does, but builds the message with
 * buildByteMessageE and acts only when the auth screen reports a network connection.
 */
package vn.lanvovia.lobby;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.net.Connection;
import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.screen.MainScreen;

class LeaveRoomIfReadyListener extends ClickListener {
   final AuthScreen screen;
   private final MainScreen context;

   LeaveRoomIfReadyListener(AuthScreen screen, MainScreen context) {
      this.screen = screen;
      this.context = context;
   }

   @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
   public void clicked(InputEvent event, float x, float y) {
      super.clicked(event, x, y);
      // When isNetworkConnected is false, the click does nothing: no panel is shown and connect is
      // not called.
      if (this.screen.isNetworkConnected()) {
         this.context.loginPanel.show();
         Connection.getInstance().connect(PacketSender.buildByteMessageE((byte) 1));
      }
   }
}
