/*
 * Decodes incoming packets by opcode and passes the fields it reads to one static CommandSink. The
 * sink must be set through handle before any packet or disconnect arrives, because both paths call
 * it directly. getInstance returns one shared handler, while handle swaps the sink for every
 * caller. Any exception thrown while reading is caught and dropped, so a short or malformed packet
 * produces no callback.
 */
package vn.lanvovia.packet;

import vn.lanvovia.net.Packet;
import vn.lanvovia.net.PacketHandler;

public class ActionHandler extends PacketHandler {

    /**
     * Shared by the single instance; each call to handle replaces it.
     */
    private static CommandSink listener;
    private static ActionHandler instance = null;

    public static void handle(CommandSink listener) {
        ActionHandler.listener = listener;
    }

    public static ActionHandler getInstance() {
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new ActionHandler();
        }
        return instance;
    }

    @Override
    public void onDisconnect() {
        listener.onReset();
    }

    @Override
    public void onConnected() {
        
    }

    @Override
    protected void handleOpcode(Packet p, int opcode) {
        try {
            switch (opcode) {
                case 5:
                    // Opcode 5: a result byte of -1 means no string follows, so the sink is not
                    // called; otherwise the byte is widened unchanged, e.g. 3 stays 3.
                    byte res = p.getInput().readByte();
                    if (res != -1) {
                        String server = p.getInput().readUTF();
                        listener.onStringInt(server, (int) res);
                    }
                    break;
                case 48:
                    // The packet goes to the sink after the string is read, so the sink continues
                    // from the position after it.
                    listener.onStringPayload(p.getInput().readUTF(), p);
                    break;
                case 59:
                    // All four fields are read before the callback, so a packet that ends early
                    // throws and the sink is never called.
                    int numberZones = p.getInput().readInt();
                    int idm = p.getInput().readInt();
                    int numberPlayers = p.getInput().readInt();
                    String name = p.getInput().readUTF();
                    listener.onSeatPacket(numberZones, idm, numberPlayers, name, p);
                    break;
                case 60:
                    // Java evaluates arguments left to right, so the int is read before the
                    // string.
                    listener.onNamedPayload(p.getInput().readInt(), p.getInput().readUTF(), p);
                    break;
                case -106:
                    listener.onPayloadX(p);
                    break;
                case -109:
                    listener.onPayloadW(p);
                    break;
                
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }
}
