/*
 * Builds outgoing packets: a Packet created with a one-byte opcode, then fields written through
 * its output, usually handed straight to the shared Connection instance. The three build methods
 * return the packet unsent instead. Two error styles coexist: methods catching IOException print
 * the trace and still send whatever was written, while methods wrapping the whole body in a catch
 * of Exception send nothing once a step fails and report nothing. The named methods at the end
 * each delegate to one opcode sender, and some opcodes are reached from more than one method.
 */
package vn.lanvovia.packet;

import java.io.IOException;
import vn.lanvovia.net.Connection;
import vn.lanvovia.net.Packet;

public class PacketSender {

    public static Packet buildTextMessage(String text) {
        // Opcode 111: byte 1, then the text; returned unsent, and if the text write fails the
        // caller still gets a packet holding only the leading byte.
        Packet packet = new Packet((byte) 111);
        try {
            packet.getOutput().writeByte(1);
            packet.getOutput().writeUTF(text);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return packet;
    }

    public static Packet buildQuadTextMessage(String text, String text1, String text2, String text3) {
        Packet packet = new Packet((byte) 38);
        // Opcode 38: byte 1, then the four strings in parameter order, which a reader must take
        // back in the same order.
        try {
            packet.getOutput().writeByte(1);
            packet.getOutput().writeUTF(text);
            packet.getOutput().writeUTF(text1);
            packet.getOutput().writeUTF(text2);
            packet.getOutput().writeUTF(text3);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return packet;
    }

    public static void sendMessage107() {
        // Opcode 107 has no body; the opcode alone is the request.
        Packet packet = new Packet((byte) 107);
        Connection.getInstance().send(packet);
    }

    public static void sendShortAndByte(byte b) {
        Packet packet = new Packet((byte) 6);
        try {
            // Opcode 6 with short 1 and then the byte; sendShortOneH uses the same opcode and
            // short but writes no byte after it.
            packet.getOutput().writeShort(1);
            packet.getOutput().writeByte(b);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().send(packet);
    }

    public static void sendByteAndText(byte b, String str) {
        try {
            // Opcode -79 with the byte then the string; sendByteF uses the same opcode with only
            // the byte. Building and sending sit inside the try, so any failure means nothing is
            // sent.
            Packet packet = new Packet((byte) -79);
            packet.getOutput().writeByte(b);
            packet.getOutput().writeUTF(str);
            Connection.getInstance().send(packet);
        } catch (Exception e) {
        }
    }

    public static void sendByteShortShortInt(byte b, short num1, short num2, int num3) {
        Packet packet = new Packet((byte) 35);
        try {
            // Opcode 35 body order: byte, short, short, int, matching the parameter order.
            packet.getOutput().writeByte(b);
            packet.getOutput().writeShort(num1);
            packet.getOutput().writeShort(num2);
            packet.getOutput().writeInt(num3);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().send(packet);
    }

    public static void sendSmallValue(int num) {
        Packet packet = new Packet((byte) 4);
        try {
            packet.getOutput().writeShort(1);
            // The int is cast to a byte, so only its low eight bits go out: 300 is sent as 44.
            // Opcode 4 with the same short 1 prefix is also used by sendIntArrayAsBytes, which
            // follows it with an int count instead.
            packet.getOutput().writeByte((byte) num);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().send(packet);
    }

    public static void sendIntPair(int num1, int num2) {
        Packet packet = new Packet((byte) 59);
        try {
            // Opcode 59 with two ints; the send is inside the try, so an IOException on either
            // write means nothing goes out. sendIntG uses the same opcode with one int.
            packet.getOutput().writeInt(num1);
            packet.getOutput().writeInt(num2);
            Connection.getInstance().send(packet);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void sendCodeAndText(int type, String text) {
        Packet packet = new Packet((byte) 45);
        try {
            // Opcode 45: only the low eight bits of type are written, ahead of the text.
            packet.getOutput().writeByte(type);
            packet.getOutput().writeUTF(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().send(packet);
    }

    public static void sendTextAndByte(String text, int shortLs1) {
        Packet packet = new Packet((byte) 2);
        try {
            // Opcode 2 carries only the byte; the text parameter is not written.
            packet.getOutput().writeByte(((byte) shortLs1));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().send(packet);
    }

    public static void sendShortTextInt(String i1, int shor, String i2, int x) {
        Packet packet = new Packet((byte) 3);
        try {
            // Opcode 3 body is the short, i2, then x; shor keeps only its low 16 bits, e.g. 70000
            // is sent as 4464, and i1 is not written.
            packet.getOutput().writeShort((short) shor);
            packet.getOutput().writeUTF(i2);
            packet.getOutput().writeInt(x);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().send(packet);
    }

    public static void sendTwoTextsAndInt(String i0, String i1, int j) {
        try {
            Packet packet = new Packet((byte) -64);
            // Opcode -64: two strings then an int; any exception, including one from the send, is
            // swallowed and nothing is reported.
            packet.getOutput().writeUTF(i0);
            packet.getOutput().writeUTF(i1);
            packet.getOutput().writeInt(j);
            Connection.getInstance().send(packet);
        } catch (Exception e) {
        }
    }

    public static void sendByteArray(byte[] b) {
        try {
            Packet packet = new Packet((byte) -76);
            packet.getOutput().writeByte(1);
            // The length goes out as one byte, so only lengths up to 255 arrive unchanged; a
            // 300-byte array is announced as 44 while all 300 bytes follow. sendZeroByteO uses the
            // same opcode -76 with a first byte of 0 and no more data.
            packet.getOutput().writeByte(b.length);
            packet.getOutput().write(b, 0, b.length);
            Connection.getInstance().send(packet);
        } catch (Exception e) {
        }
    }

    public static void sendIntArrayAsBytes(int[] iArr) {
        Packet packet = new Packet((byte) 4);
        try {
            packet.getOutput().writeShort(1);
            // Each int is narrowed to its low eight bits, e.g. 200 becomes -56 and 256 becomes 0;
            // the count then goes out as a full int before the bytes.
            byte[] b = new byte[iArr.length];
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) iArr[i];
            }
            packet.getOutput().writeInt(b.length);
            packet.getOutput().write(b, 0, b.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().send(packet);
    }

    public static void sendNestedIntArray(int[][] iArr2) {
        try {
            Packet packet = new Packet((byte) 7);
            // Null is sent as short 0 with nothing after it, which the receiver can tell apart
            // from an empty array, sent as short 1 and count byte 0.
            if (iArr2 == null) {
                packet.getOutput().writeShort(0);
            } else {
                packet.getOutput().writeShort(1);
                // Row count is one byte, then each row is an int length and its narrowed bytes,
                // e.g. {{1,2},{3}} writes short 1, byte 2, int 2, bytes 1 and 2, int 1, byte 3.
                packet.getOutput().writeByte((byte) iArr2.length);
                for (int i = 0; i < iArr2.length; i++) {
                    byte[] b = new byte[iArr2[i].length];
                    packet.getOutput().writeInt(iArr2[i].length);
                    for (int j = 0; j < b.length; j++) {
                        b[j] = (byte) iArr2[i][j];
                    }
                    packet.getOutput().write(b, 0, b.length);
                }
            }
            // The send is inside the try, but only IOException is caught here, so other exceptions
            // reach the caller.
            Connection.getInstance().send(packet);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void sendEmptyB() {
        try {
            // Opcode -112 has no body; any failure is swallowed.
            Packet packet = new Packet((byte) -112);
            Connection.getInstance().send(packet);
        } catch (Exception e) {
        }
    }

    public static void sendByteB(byte b) {
        Packet packet = new Packet((byte) 8);
        try {
            // Opcode 8: a single byte.
            packet.getOutput().writeByte(b);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().send(packet);
    }

    public static void sendSmallValueB(int num) {
        Packet packet = new Packet((byte) 25);
        try {
            // Same layout as sendSmallValue, short 1 then the low byte of num, under opcode 25.
            packet.getOutput().writeShort(1);
            packet.getOutput().writeByte((byte) num);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().send(packet);
    }

    public static void sendTextB(String str) {
        // Opcode 104: one string.
        Packet packet = new Packet((byte) 104);
        try {
            packet.getOutput().writeUTF(str);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().send(packet);
    }

    public static void sendIntArrayB(int[] iArr) {
        Packet packet = new Packet((byte) -91);
        try {
            // Same int count and narrowed bytes as sendIntArrayAsBytes, but under opcode -91 and
            // without the leading short 1.
            byte[] b = new byte[iArr.length];
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) iArr[i];
            }
            packet.getOutput().writeInt(b.length);
            packet.getOutput().write(b, 0, b.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().send(packet);
    }

    public static void sendShortOnlyC() {
        Packet packet = new Packet((byte) 114);
        try {
            // Opcode 114: short 1 is the whole body.
            packet.getOutput().writeShort(1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().send(packet);
    }

    public static void sendByteC(byte b) {
        try {
            // Opcode -94: one byte; a failure anywhere means nothing is sent.
            Packet packet = new Packet((byte) -94);
            packet.getOutput().writeByte(b);
            Connection.getInstance().send(packet);
        } catch (Exception e) {
        }
    }

    public static void sendIntC(int num) {
        Packet packet = new Packet((byte) 53);
        try {
            // Opcode 53: one int.
            packet.getOutput().writeInt(num);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().send(packet);
    }

    public static void sendTextC(String str) {
        Packet packet = new Packet((byte) 34);
        try {
            // Opcode 34: one string.
            packet.getOutput().writeUTF(str);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().send(packet);
    }

    public static Packet buildByteMessage(byte b) {
        // Stays null only if the Packet constructor throws; a failed byte write still returns the
        // packet, with nothing after the opcode. Opcode -93, returned unsent.
        Packet sender = null;
        try {
            sender = new Packet((byte) -93);
            sender.getOutput().writeByte(b);
        } catch (Exception e) {
        }
        return sender;
    }

    public static void sendShortOnlyD() {
        Packet packet = new Packet((byte) 48);
        try {
            // Opcode 48: short 1 is the whole body.
            packet.getOutput().writeShort(1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().send(packet);
    }

    public static void sendIntD(int num) {
        Packet packet = new Packet((byte) 54);
        try {
            // Opcode 54: one int.
            packet.getOutput().writeInt(num);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().send(packet);
    }

    public static void sendTextD(String str) {
        Packet packet = new Packet((byte) 41);
        try {
            // Opcode 41: one string.
            packet.getOutput().writeUTF(str);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().send(packet);
    }

    public static Packet buildByteMessageE(byte b) {
        // Same pattern as buildByteMessage under opcode -118: null only if construction throws,
        // and the packet is returned unsent.
        Packet sender = null;
        try {
            sender = new Packet((byte) -118);
            sender.getOutput().writeByte(b);
        } catch (Exception e) {
        }
        return sender;
    }

    public static void sendShortZeroE() {
        Packet packet = new Packet((byte) 16);
        try {
            // Opcode 16 carries short 0, where most short-only senders here write 1.
            packet.getOutput().writeShort(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().send(packet);
    }

    public static void sendIntE(int num) {
        try {
            // Opcode -98: one int; failures are swallowed and nothing is sent.
            Packet packet = new Packet((byte) -98);
            packet.getOutput().writeInt(num);
            Connection.getInstance().send(packet);
        } catch (Exception e) {
        }
    }

    public static void sendShortZeroAndText(String str) {
        Packet packet = new Packet((byte) 66);
        try {
            // Opcode 66: short 0, then the string.
            packet.getOutput().writeShort(0);
            packet.getOutput().writeUTF(str);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().send(packet);
    }

    public static void sendShortOneF() {
        Packet packet = new Packet((byte) 15);
        try {
            // Opcode 15: short 1 is the whole body.
            packet.getOutput().writeShort(1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().send(packet);
    }

    public static void sendByteF(byte b) {
        try {
            // Opcode -79 with only the byte, the same opcode that sendByteAndText follows with a
            // string.
            Packet packet = new Packet((byte) -79);
            packet.getOutput().writeByte(b);
            Connection.getInstance().send(packet);
        } catch (Exception e) {
        }
    }

    public static void sendIntF(int num) {
        try {
            // Opcode -97: one int; failures are swallowed.
            Packet packet = new Packet((byte) -97);
            packet.getOutput().writeInt(num);
            Connection.getInstance().send(packet);
        } catch (Exception e) {
        }
    }

    public static void sendShortAndTextF(String text) {
        Packet blob = new Packet((byte) 24);
        try {
            // Opcode 24: short 1, then the text.
            blob.getOutput().writeShort(1);
            blob.getOutput().writeUTF(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().send(blob);
    }

    public static void sendShortOneG() {
        Packet packet = new Packet((byte) 5);
        try {
            // Opcode 5: short 1 is the whole body.
            packet.getOutput().writeShort(1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().send(packet);
    }

    public static void sendByteG(byte b) {
        try {
            // Opcode -75: one byte; failures are swallowed.
            Packet packet = new Packet((byte) -75);
            packet.getOutput().writeByte(b);
            Connection.getInstance().send(packet);
        } catch (Exception e) {
        }
    }

    public static void sendIntG(int num) {
        try {
            // Opcode 59 with a single int, the same opcode that sendIntPair fills with two.
            Packet packet = new Packet((byte) 59);
            packet.getOutput().writeInt(num);
            Connection.getInstance().send(packet);
        } catch (Exception e) {
        }
    }

    public static void sendTextG(String str) {
        try {
            // Opcode -67: one string; failures are swallowed.
            Packet packet = new Packet((byte) -67);
            packet.getOutput().writeUTF(str);
            Connection.getInstance().send(packet);
        } catch (Exception e) {
        }
    }

    public static void sendShortOneH() {
        Packet packet = new Packet((byte) 6);
        try {
            // Opcode 6 with short 1 and no byte after it, unlike sendShortAndByte.
            packet.getOutput().writeShort(1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().send(packet);
    }

    public static void sendByteH(int b) {
        try {
            Packet packet = new Packet((byte) -84);
            // Takes an int, but writeByte keeps its low eight bits, so 0 and 1 go out unchanged
            // and 257 is sent as 1.
            packet.getOutput().writeByte(b);
            Connection.getInstance().send(packet);
        } catch (Exception e) {
        }
    }

    public static void sendEmptyI() {
        // Opcode 44 has no body.
        Packet packet = new Packet((byte) 44);
        Connection.getInstance().send(packet);
    }

    public static void sendEmptyJ() {
        // Opcode 51 has no body.
        Packet packet = new Packet((byte) 51);
        Connection.getInstance().send(packet);
    }

    public static void sendShortOneK() {
        Packet packet = new Packet((byte) 60);
        try {
            // Opcode 60: short 1 is the whole body.
            packet.getOutput().writeShort(1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().send(packet);
    }

    public static void sendEmptyL() {
        // Opcode 68 has no body.
        Packet packet = new Packet((byte) 68);
        Connection.getInstance().send(packet);
    }

    public static void sendEmptyM() {
        try {
            // Opcode -99 has no body; failures are swallowed.
            Packet packet = new Packet((byte) -99);
            Connection.getInstance().send(packet);
        } catch (Exception e) {
        }
    }

    public static void sendEmptyN() {
        try {
            // Opcode -86 has no body; failures are swallowed.
            Packet packet = new Packet((byte) -86);
            Connection.getInstance().send(packet);
        } catch (Exception e) {
        }
    }

    public static void sendZeroByteO() {
        try {
            Packet packet = new Packet((byte) -76);
            // Opcode -76 with a body of byte 0; sendByteArray uses the same opcode with a first
            // byte of 1, so that byte tells the two apart.
            packet.getOutput().writeByte(0);
            Connection.getInstance().send(packet);
        } catch (Exception e) {
        }
    }

    public static void sendEmptyP() {
        try {
            // Opcode -70 has no body.
            Packet packet = new Packet((byte) -70);
            Connection.getInstance().send(packet);
        } catch (Exception e) {
        }
    }

    public static void sendEmptyQ() {
        try {
            // Opcode -66 has no body.
            Packet packet = new Packet((byte) -66);
            Connection.getInstance().send(packet);
        } catch (Exception e) {
        }
    }

    // The names the other files call the senders above by: each is the sender of the same opcode
    // and fields.

    // op 16: leave the table
    public static void sendLeaveTable() {
        sendShortZeroE();
    }

    // op 8: pick a game type; the reply is the type and its tiers
    public static void selectGameType(byte b) {
        sendByteB(b);
    }

    // op 24: table chat
    public static void sendChatMessage(String text) {
        sendShortAndTextF(text);
    }

    // op 34: invite a player to the table
    public static void sendInvite(String name) {
        sendTextC(name);
    }

    // op 104: a player's profile
    public static void sendPlayerName(String name) {
        sendTextB(name);
    }

    // op 41: kick a player
    public static void sendKick(String name) {
        sendTextD(name);
    }

    // op 114: the free players to invite
    public static void sendBack() {
        sendShortOnlyC();
    }

    // op 51: the mailbox
    public static void sendEmptyRequest() {
        sendEmptyJ();
    }

    // op 54: a message was read
    public static void markMessageRead(int id) {
        sendIntD(id);
    }

    // op 53: delete a message
    public static void deleteMessage(int id) {
        sendIntC(id);
    }

    // op -66: the exchange history (reply: options)
    public static void sendHistoryRequest() {
        sendEmptyQ();
    }

    public static void requestTransactionRefresh() {
        // Sends the same empty opcode -66 packet as sendHistoryRequest, so the two are identical
        // on the wire.
        sendEmptyQ();
    }

    // op -70: the exchange list (reply: summaries)
    public static void sendExchangeListRequest() {
        sendEmptyP();
    }

    // op -67: cancel a trade
    public static void cancelTrade(String key) {
        sendTextG(key);
    }

    // op -98: exchange for a catalogue item
    public static void sendExchangeRequest(int id) {
        sendIntE(id);
    }

    // op -97: take chips to the table
    public static void requestChips(int amount) {
        sendIntF(amount);
    }

    public static void sendWithdraw(int amount) {
        // Same opcode -97 int packet as requestChips; nothing in the packet tells the two apart.
        sendIntF(amount);
    }

    // op 107: the service codes, asked after login
    public static void requestAfterLogin() {
        sendMessage107();
    }

    // op 48: fold, pass
    public static void sendFold() {
        sendShortOnlyD();
    }

    public static void sendPassTurn() {
        // Same bytes as sendFold.
        sendShortOnlyD();
    }

    // op 60: check or call
    public static void sendCheck() {
        sendShortOneK();
    }

    public static void sendOutOfChips() {
        // Same bytes as sendCheck.
        sendShortOneK();
    }

    // op 5: draw a card
    public static void sendButtonClick() {
        sendShortOneG();
    }

    // op -84: Sâm report (1) or skip (0)
    public static void sendReportChoice(int choice) {
        // The int choice is narrowed to its low byte by sendByteH.
        sendByteH(choice);
    }

    // op -94: the chosen card
    public static void sendCardChoice(byte b) {
        sendByteC(b);
    }

    // op -75: Chắn slot choice
    public static void selectSlot(byte b) {
        sendByteG(b);
    }

    // op -86
    public static void sendAllSlotsHidden() {
        sendEmptyN();
    }
}
