/*
 * Decodes opcodes 4 and 48 and forwards their fields to a static CommandSink that handle sets and
 * getInstance's single shared object uses. Exceptions thrown while reading are caught and dropped,
 * so a packet that ends early reaches the sink only if every read before the callback succeeded.
 */
package vn.lanvovia.packet;

import vn.lanvovia.net.Packet;
import vn.lanvovia.net.PacketHandler;

public class DataHandler extends PacketHandler {

    private static CommandSink listener;
    private static DataHandler instance;

    public static void handle(CommandSink listener) {
        DataHandler.listener = listener;
    }

    public static DataHandler getInstance() {
        if (instance == null) {
            instance = new DataHandler();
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
                case 4:
                    // Opcode 4: a leading int of -1 ends the exchange through onClose; any other
                    // value is read past and not used further.
                    int len = p.getInput().readInt();
                    if (len == -1) {
                        listener.onClose();
                        break;
                    }
                    String amessage = p.getInput().readUTF();
                    int lenMap = p.getInput().readInt();
                    // A length that is negative or larger than the bytes left drops the packet
                    // with no callback, e.g. 10 with 6 bytes available breaks here.
                    if (lenMap < 0 || lenMap > p.getInput().available()) {
                        break;
                    }
                    byte[] amap = new byte[lenMap];
                    p.getInput().read(amap, 0, lenMap);
                    int[] aMapData = new int[amap.length];
                    for (int i = 0; i < aMapData.length; i++) {
                        // Widening keeps the sign, so a byte 0xFF becomes -1, not 255.
                        aMapData[i] = amap[i];
                    }
                    // The second string is the last field and is read only after the map bytes.
                    listener.onStringPairArray(amessage, p.getInput().readUTF(), aMapData);
                    break;
                case 48:
                    // Arguments are read left to right, so the first string on the wire is the
                    // first parameter.
                    listener.onStringPairB(p.getInput().readUTF(), p.getInput().readUTF());
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {

        }
    }
}
