package vn.lanvovia.packet;

import vn.lanvovia.net.Packet;

/**
 * Interface nhận các lệnh đã được PacketRouter và ResponseReader đọc ra từ packet.
 */
public interface CommandSink {

	/**
	 * Each callback receives the packet after its opcode has been read, so the implementation
	 * reads the rest of the payload itself.
	 */
	void onUnitSpawn(Packet p);

	void onUnitMove(Packet p);

	void onUnitAttack(Packet p);

	void onUnitDie(Packet p);

	void onUnitHeal(Packet p);

	void onUnitBuff(Packet p);

	void onUnitStop(Packet p);

	void onUnitTrain(Packet p);

	void onUnitUpgrade(Packet p);

	void onUnitSell(Packet p);

	void onUnitRepair(Packet p);

	void onUnitRally(Packet p);

	void onUnitCapture(Packet p);

	void onUnitRetreat(Packet p);

	void onBuildingStart(Packet p);

	void onBuildingDone(Packet p);

	void onBuildingUpgrade(Packet p);

	void onBuildingSell(Packet p);

	void onBuildingRepair(Packet p);

	void onBuildingCancel(Packet p);

	void onBuildingDamage(Packet p);

	void onBuildingCapture(Packet p);

	void onBuildingRally(Packet p);

	void onBuildingRepairAll(Packet p);

	void onBuildingEnter(Packet p);

	void onBuildingExit(Packet p);

	/** Gọi khi mất kết nối */
	void onReset();

	/**
	 * PacketRouter calls this for opcode 68.
	 */
	void onByte(byte value);

	void onInt(int value);

	/**
	 * The flat callbacks below get values PacketRouter or ResponseReader already read from the
	 * packet, in the order of their parameters.
	 */
	void onSeatPacket(int slot, int kind, int value, String name, Packet packet);

	void onNamedInt(int value, String name);

	void onDetailedEvent(int shortVal, String text, byte byteVal, int intVal, byte byteVal2, int intVal2, String text2);

	void onNamedPair(int kind, String text1, String text2);

	void onNamedPayload(int slotId, String username, Packet p);

	void onIndexedPacket(int index, Packet p);

	void onStringEvent(String message);

	void onStringByte(String deadUsername, byte reason);

	void onStatsUpdate(String username, byte level, short team, short unitType, int amount, int health, int experience);

	void onStringInt(String v1, int v2);

	void onStringPair(String v1, String v2);

	void onStringPairInt(String v1, String v2, int v3);

	void onStringTriple(String v1, String v2, String v3);

	void onStringPairFlag(String v1, String v2, boolean v3);

	/**
	 * ResponseReader opcode 4 passes a one-element array that holds the leading byte.
	 */
	void onStringPairArray(String player, String color, int[] path);

	/**
	 * ResponseReader opcode 31 passes two arrays, each read from a length-prefixed run of bytes.
	 */
	void onStringPairTwoArrays(String mapName, String p2Name, int[] p1Path, int[] p2Path);

	void onStringPayload(String v1, Packet p);

	/**
	 * ResponseReader opcode 7 passes the bytes as signed ints, so they range from -128 to 127.
	 */
	void onStringArray(String v1, int[] v2);

	void onPayload(Packet p);

	void onChatSend(Packet p);

	void onChatReceive(Packet p);

	void onPlayerJoin(Packet p);

	void onPlayerLeave(Packet p);

	void onRoomList(Packet p);

	void onRoomState(Packet p);

	/**
	 * ResponseReader opcode 4 calls this when the leading byte is -1.
	 */
	void onClose();

	void onIndexedPacketB(int index, Packet p);

	void onStringB(String v1);

	void onStringIntB(String v1, int v2);

	void onStringPairB(String v1, String v2);

	void onStringPairIntB(String v1, String v2, int v3);

	void onPayloadB(Packet p);

	void onOpen();

	void onStringC(String message);

	void onStringPairC(String v1, String v2);

	void onPayloadC(Packet p);

	void onPause();

	void onStringD(String v1);

	void onPayloadD(Packet p);

	void onResume();

	void onStringE(String message);

	void onPayloadE(Packet p);

	void onTick();

	void onStringF(String v1);

	void onPayloadF(Packet p);

	/**
	 * ResponseReader opcode 6 calls this when the leading byte is -1.
	 */
	void onStart();

	void onStringG(String message);

	void onPayloadG(Packet p);

	void onStringH(String v1);

	void onPayloadH(Packet p);

	void onPayloadI(Packet p);

	void onPayloadJ(Packet p);

	void onPayloadK(Packet p);

	void onPayloadL(Packet p);

	void onPayloadM(Packet p);

	void onPayloadN(Packet p);

	void onPayloadO(Packet p);

	void onPayloadP(Packet p);

	void onPayloadQ(Packet p);

	void onPayloadR(Packet p);

	void onPayloadS(Packet p);

	void onPayloadT(Packet p);

	void onPayloadU(Packet p);

	void onPayloadV(Packet p);

	void onPayloadW(Packet p);

	void onPayloadX(Packet p);

	void onPayloadY(Packet p);

	void onPayloadZ(Packet p);

}
