/*
 * Represents one framed message in one of two modes. An outgoing packet is built from an opcode,
 * the caller writes its payload through getOutput, and toBytes frames it. An incoming packet holds
 * a received payload that is read through getInput. Frames are an opcode byte, a big-endian
 * two-byte payload length, then the payload.
 */
package vn.lanvovia.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Packet {

    private ByteArrayOutputStream outBuffer = null;
    private DataOutputStream out = null;
    private ByteArrayInputStream inBuffer = null;
    private DataInputStream in = null;
    public byte opcode;

    /**
     * Has neither buffer, so getInput and getOutput return null and toBytes frames an empty
     * payload.
     */
    public Packet() {
    }

    public Packet(byte cmd) {
        this.opcode = cmd;
        outBuffer = new ByteArrayOutputStream();
        out = new DataOutputStream(outBuffer);
    }

    Packet(byte cmd, byte[] data) {
        this.opcode = cmd;
        inBuffer = new ByteArrayInputStream(data);
        in = new DataInputStream(inBuffer);
    }

    public DataInputStream getInput() {
        return this.in;
    }

    public DataOutputStream getOutput() {
        return out;
    }

    /** Serializes as opcode byte, payload length (short), then the payload. */
    public byte[] toBytes() {
        byte[] buf = null;
        try {
            byte[] data = null;
            int size = 0;
            if (out != null) {
                out.flush();
                data = outBuffer.toByteArray();
                size = data.length;
                out.close();
            }
            // A packet with no payload, such as the keep-alive opcode 46, frames to three bytes:
            // 46, 0, 0.
            ByteArrayOutputStream bo = new ByteArrayOutputStream(size + 3);
            DataOutputStream o = new DataOutputStream(bo);
            o.writeByte(opcode);
            // Payloads must stay under 65536 bytes to match the unsigned short that ReadLoop
            // decodes.
            o.writeShort(size);
            if (size > 0) {
                o.write(data);
            }
            buf = bo.toByteArray();
            o.close();
        } catch (IOException e) {
        }
        return buf;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Packet other = (Packet) obj;
        // Only the opcode is compared; payloads are ignored.
        if (this.opcode != other.opcode) {
            return false;
        }
        return true;
    }
}
