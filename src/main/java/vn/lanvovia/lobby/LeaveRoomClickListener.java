/*
 * Click listener that shows loginPanel and then passes Connection.connect a message built by
 * buildByteMessage from the byte 1. Unlike LeaveRoomIfReadyListener, it skips the
 * isNetworkConnected check and uses buildByteMessage rather than buildByteMessageE.
 */
package vn.lanvovia.lobby;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.net.Connection;
import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.screen.MainScreen;

class LeaveRoomClickListener extends ClickListener {
   final AuthScreen screen;
   private final MainScreen context;

   LeaveRoomClickListener(AuthScreen screen, MainScreen context) {
      this.screen = screen;
      this.context = context;
   }

   @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
   public void clicked(InputEvent event, float x, float y) {
      super.clicked(event, x, y);
      this.context.loginPanel.show();
      Connection.getInstance().connect(PacketSender.buildByteMessage((byte) 1));
   }
}
