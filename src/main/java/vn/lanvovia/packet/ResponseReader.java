package vn.lanvovia.packet;

import java.io.IOException;

import vn.lanvovia.net.Packet;
import vn.lanvovia.net.PacketHandler;

/**
 * Đọc các packet opcode 4, 5, 6, 7, 29, 31, 48 và chuyển dữ liệu cho {@link CommandSink}.
 * Lỗi khi đọc bị bỏ qua.
 */
public class ResponseReader extends PacketHandler {

	private static ResponseReader instance;

	// Handler nhận các response command
	private static CommandSink handler;

	/**
	 * This must be set before any packet arrives or the disconnect callback fires, otherwise
	 * handler is null.
	 */
	public static void handle(CommandSink h) {
		handler = h;
	}

	public static ResponseReader getInstance() {
		if (instance == null)
			instance = new ResponseReader();
		return instance;
	}

	@Override
	public void onDisconnect() {
		handler.onReset();
	}

	/**
	 * Đọc độ dài mảng (mỗi phần tử 1 byte) và kiểm tra với số byte còn lại trong packet
	 */
	private static int readLength(Packet packet) throws IOException {
		// The length must be between 0 and the bytes still available; this check stops an
		// oversized allocation from a bad length.
		int count = packet.getInput().readInt();
		if (count < 0 || count > packet.getInput().available())
			throw new IOException("Invalid array length: " + count);
		return count;
	}

	/**
	 * Phân tích response opcode + data
	 */
	@Override
	protected void handleOpcode(Packet packet, int opcode) {
		// Any exception, including a short read, aborts the rest of the packet silently and calls
		// no handler.
		try {
			switch (opcode) {
				case 4: {
					// byte + 2 utf
					byte b2 = packet.getInput().readByte();
					// A byte of -1 marks close; no strings follow in that case.
					if (b2 == -1) {
						handler.onClose();
						break;
					}
					String s1 = packet.getInput().readUTF();
					String s2 = packet.getInput().readUTF();
					handler.onStringPairArray(s1, s2, new int[] { b2 });
					break;
				}
				case 5: {
					// byte + utf
					byte b2 = packet.getInput().readByte();
					// A byte of -1 means no key follows, and nothing is dispatched.
					if (b2 != -1) {
						String key = packet.getInput().readUTF();
						handler.onStringInt(key, b2);
					}
					break;
				}
			case 6: {
				// byte + 2 utf
				byte b2 = packet.getInput().readByte();
				if (b2 == -1) {
					handler.onStart();
					break;
				}
				String s1 = packet.getInput().readUTF();
				String s2 = packet.getInput().readUTF();
				handler.onStringPairInt(s1, s2, b2);
				break;
			}
			case 7: {
				int flag = packet.getInput().readByte();
				// A flag of 0 means the packet carries no payload.
				if (flag != 0) {
					String key = packet.getInput().readUTF();
					int count = readLength(packet);
					byte[] raw = new byte[count];
					// A single read may return fewer bytes than count; any unfilled entries are
					// left as zero.
					packet.getInput().read(raw, 0, count);
					int[] arr = new int[raw.length];
					for (int i = 0; i < raw.length; i++)
						arr[i] = raw[i];
					handler.onStringArray(key, arr);
				}
				break;
				}
				case 29: {
					// byte + 2 utf
					byte a = packet.getInput().readByte();
					String s1 = packet.getInput().readUTF();
					String s2 = packet.getInput().readUTF();
					handler.onStringPairIntB(s1, s2, a);
					break;
				}
				case 31: {
					// 2 utf + byte[] + byte[]
					String s1 = packet.getInput().readUTF();
					String s2 = packet.getInput().readUTF();
					// Each array has its own int length prefix, and the bytes follow one by one.
					int[] arr1 = new int[readLength(packet)];
					for (int i2 = 0; i2 < arr1.length; i2++)
						arr1[i2] = packet.getInput().readByte();
					int[] arr2 = new int[readLength(packet)];
					for (int i3 = 0; i3 < arr2.length; i3++)
						arr2[i3] = packet.getInput().readByte();
					handler.onStringPairTwoArrays(s1, s2, arr1, arr2);
					break;
				}
			case 48: {
				// 2 utf
				handler.onStringPairB(packet.getInput().readUTF(), packet.getInput().readUTF());
				break;
			}
			}
		} catch (Exception ignored) {
		}
	}

	@Override
	public void onConnected() {
	}
}
