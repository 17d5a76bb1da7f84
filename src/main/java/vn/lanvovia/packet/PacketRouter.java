package vn.lanvovia.packet;

import java.io.IOException;

import vn.lanvovia.net.Packet;
import vn.lanvovia.net.PacketHandler;
import vn.lanvovia.poker.PokerTable;

/**
 * Dispatches incoming packets to the {@link CommandSink} handler.
 * Each opcode maps to a CommandSink method via the switch in handleOpcode;
 * unknown opcodes go to the fallback handler if one is set.
 */
public class PacketRouter extends PacketHandler {

	private static PacketRouter instance;

	// The CommandSink implementation that receives dispatched calls
	private static CommandSink handler;

	private static PacketHandler fallback;

	int pendingCount = 0;

	/**
	 * This must be set before any dispatch; opcodes handled in the switch call handler without a
	 * null check.
	 */
	public static void setHandler(CommandSink h) {
		handler = h;
	}

	public static void setFallback(PacketHandler fb) {
		// The first assignment is overwritten straight away, so only fb remains.
		fallback = null;
		fallback = fb;
	}

	public static PacketRouter getInstance() {
		if (instance == null)
			instance = new PacketRouter();
		return instance;
	}

	@Override
	public void onDisconnect() {
		handler.onReset();
	}

	/**
	 * Dispatches packet data to CommandSink based on opcode.
	 */
	@Override
	protected void handleOpcode(Packet packet, int opcode) {
		// Only IOException is caught here; other exceptions thrown inside a handler reach the
		// caller.
		try {
			switch (opcode) {
			case 0: {
				byte flag = packet.getInput().readByte();
				// A flag of 1 hands the rest of the packet to the handler; any other flag value is
				// passed as an int together with a string.
				if (flag == 1) {
					handler.onPayload(packet);
				} else {
					handler.onNamedInt(flag, packet.getInput().readUTF());
				}
				break;
			}
			case 1:
				handler.onPayloadB(packet);
				break;
			case 2: {
				short s2 = packet.getInput().readShort();
				// A short of -1 means a string event; any other value is an index, and the rest of
				// the packet is passed on.
				if (s2 == -1) {
					String s1 = packet.getInput().readUTF();
					handler.onStringEvent(s1);
				} else {
					handler.onIndexedPacket(s2, packet);
				}
				break;
			}
			case 3:
				int a = packet.getInput().readByte();
				// The table fields are set before onPayloadD, so the handler sees maxPlayers,
				// dealerSeat and round already updated.
				if (a == 1) {
					PokerTable.getInstance().maxPlayers = packet.getInput().readByte();
					PokerTable.getInstance().dealerSeat = packet.getInput().readShort();
					PokerTable.getInstance().round = packet.getInput().readInt();
					handler.onPayloadD(packet);
				} else {
					handler.onStringB(packet.getInput().readUTF());
				}
				break;
			case 8:
				handler.onPayloadC(packet);
				break;
			case 9:
				handler.onRoomState(packet);
				break;
			case 10:
				handler.onRoomList(packet);
				break;
			case 12:
				handler.onPayloadE(packet);
				break;
			case 15: {
				int a2 = packet.getInput().readByte();
				// Subtype values other than 0, 1 and 2 are read and then ignored.
				if (a2 == 0) {
					String a1 = packet.getInput().readUTF();
					handler.onStringC(a1);
				} else if (a2 == 1) {
					handler.onPayloadF(packet);
				} else if (a2 == 2) {
					handler.onPayloadG(packet);
				}
				break;
			}
			case 16:
				handler.onNamedPair(packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readUTF());
				break;
			case 19:
				// Java evaluates the arguments from left to right, so the call order matches the
				// wire order of the fields.
				handler.onDetailedEvent(packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readByte(),
						packet.getInput().readInt(), packet.getInput().readByte(), packet.getInput().readInt(),
						packet.getInput().readUTF());
				break;
			case 20:
				handler.onStringEvent(packet.getInput().readUTF());
				break;
			case 22:
				handler.onPayloadH(packet);
				break;
			case 24:
				handler.onStringPairFlag(packet.getInput().readUTF(), packet.getInput().readUTF(),
						packet.getInput().readBoolean());
				break;
			case 25:
				handler.onPayloadI(packet);
				break;
			case 27:
				handler.onStringTriple(packet.getInput().readUTF(), packet.getInput().readUTF(), packet.getInput().readUTF());
				break;
			case 32:
				handler.onPayloadJ(packet);
				break;
			case 33:
				handler.onPayloadK(packet);
				break;
			case 34: {
				var t = packet.getInput().readByte();
				// A leading byte of 0 means no stats follow.
				if (t != 0) {
					handler.onStatsUpdate(packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readShort(), packet.getInput().readShort(), packet.getInput().readInt(), packet.getInput().readInt(), packet.getInput().readInt());
				}
				break;
			}
			case 38:
				var p = packet.getInput().readByte();
				if (p == 0)
					handler.onStringD(packet.getInput().readUTF());
				else
					handler.onPayloadL(packet);
				break;
			case 41:
				int close = packet.getInput().readByte();
				// Values other than 1 and 2 are ignored.
				switch (close) {
				case 1:
					handler.onOpen();
					break;
				case 2:
					handler.onPause();
					break;
				}
				break;
			case 44: {
				handler.onIndexedPacketB(packet.getInput().readShort(), packet);
				break;
			}
			case 45:
				handler.onPlayerLeave(packet);
				break;
			// Opcodes 46 and 103 are accepted and dropped without reaching the fallback.
			case 46:
			case 103:
				break;
			case 51:
				handler.onPayloadM(packet);
				break;
			case 53:
				handler.onPayloadN(packet);
				break;
			case 54:
				handler.onPayloadO(packet);
				break;
			case 55:
				handler.onPayloadP(packet);
				break;
			case 57:
				handler.onPayloadQ(packet);
				break;
			case 67:
				handler.onStringF(packet.getInput().readUTF());
				break;
			case 68:
				handler.onByte(packet.getInput().readByte());
				break;
			case 69:
				handler.onPayloadY(packet);
				break;
			case 71:
				handler.onTick();
				break;
			case 101:
				handler.onStringE(packet.getInput().readUTF());
				break;
			case 104:
				handler.onPayloadR(packet);
				break;
			case 105:
				handler.onInt(packet.getInput().readInt());
				break;
			case 106:
				handler.onStringPair(packet.getInput().readUTF(), packet.getInput().readUTF());
				break;
			case 107:
				handler.onPayloadS(packet);
				break;
			case 109: {
				handler.onStringIntB(packet.getInput().readUTF(), packet.getInput().readInt());
				break;
			}
			case 110:
				handler.onPayloadT(packet);
				break;
			case 111:
				handler.onPayloadU(packet);
				break;
			case 114:
				handler.onPayloadV(packet);
				break;
			case -66:
				handler.onChatSend(packet);
				break;
			case -67:
				handler.onChatReceive(packet);
				break;
			case -68:
				handler.onPlayerJoin(packet);
				break;
			case -69:
				handler.onBuildingEnter(packet);
				break;
			case -70:
				handler.onBuildingExit(packet);
				break;
			case -71:
				handler.onBuildingRally(packet);
				break;
			case -72:
				handler.onBuildingDamage(packet);
				break;
			case -73:
				handler.onBuildingCapture(packet);
				break;
			case -74:
				handler.onBuildingCancel(packet);
				break;
			case -75:
				handler.onBuildingSell(packet);
				break;
			case -76:
				handler.onBuildingRepair(packet);
				break;
			case -77:
				handler.onBuildingUpgrade(packet);
				break;
			case -78:
				handler.onBuildingDone(packet);
				break;
			case -79:
				handler.onBuildingStart(packet);
				break;
			case -80:
				handler.onBuildingRepairAll(packet);
				break;
			case -83:
				handler.onUnitRetreat(packet);
				break;
			case -84:
				handler.onUnitCapture(packet);
				break;
			case -85:
				handler.onUnitRally(packet);
				break;
			case -86:
				handler.onUnitRepair(packet);
				break;
			case -87:
				handler.onUnitSell(packet);
				break;
			case -88:
				handler.onUnitUpgrade(packet);
				break;
			case -89:
				handler.onStringByte(packet.getInput().readUTF(), packet.getInput().readByte());
				break;
			case -90:
				handler.onUnitTrain(packet);
				break;
			case -91:
				handler.onStringH(packet.getInput().readUTF());
				break;
			case -93:
				handler.onStringG(packet.getInput().readUTF());
				break;
			case -94:
				handler.onUnitStop(packet);
				break;
			case -95:
				handler.onUnitBuff(packet);
				break;
			case -96:
				handler.onUnitHeal(packet);
				break;
			case -97:
				handler.onResume();
				break;
			case -99:
				handler.onUnitDie(packet);
				break;
			case -100:
				handler.onUnitAttack(packet);
				break;
			case -101:
				handler.onUnitMove(packet);
				break;
			case -103:
				handler.onUnitSpawn(packet);
				break;
			case -104:
				handler.onPayloadZ(packet);
				break;
			case -118:
				handler.onStringPairC(packet.getInput().readUTF(), packet.getInput().readUTF());
				break;
			// Only opcodes missing from this switch reach the fallback, and they are dropped when
			// no fallback has been set.
			default:
				if (fallback != null)
					fallback.handle(packet);
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onConnected() {
	}
}
