/*
 * Turns server messages into client state. The connection's router calls these CommandSink
 * methods. Each one reads the rest of its packet field by field from packet.getInput(), then
 * updates the PokerTable singleton, the Display client (gameType, layoutStats, card rows), or the
 * current screen, dialog or panel. Reads must follow the exact order the server writes, because
 * every later field depends on where the earlier reads left the stream. Most handlers swallow
 * exceptions, so a short packet leaves state partly updated with no message. onPayloadQ picks the
 * reader the router falls back to for each game type, so it must run before the packets of a new
 * game.
 */
package vn.lanvovia.packet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import vn.lanvovia.Display;
import vn.lanvovia.model.Account;
import vn.lanvovia.model.CardData;
import vn.lanvovia.model.CountKind;
import vn.lanvovia.model.DisplayConfig;
import vn.lanvovia.model.FileRecord;
import vn.lanvovia.model.LabeledField;
import vn.lanvovia.model.LayoutStats;
import vn.lanvovia.model.NamedCount;
import vn.lanvovia.model.Notice;
import vn.lanvovia.model.Option;
import vn.lanvovia.model.Profile;
import vn.lanvovia.model.Summary;
import vn.lanvovia.model.TextPair;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.UserData;
import vn.lanvovia.net.Connection;
import vn.lanvovia.net.Packet;
import vn.lanvovia.screen.ScreenState;
import vn.lanvovia.betting.BettingScreen;
import vn.lanvovia.betting.GameRoomScreen;
import vn.lanvovia.game.table.ArrangeScreen;
import vn.lanvovia.game.table.CardTableScreen;
import vn.lanvovia.game.table.FiveSeatGameScreen;
import vn.lanvovia.game.table.NineSeatGameScreen;
import vn.lanvovia.game.table.RaiseTable;
import vn.lanvovia.game.table.XiDachTable;
import vn.lanvovia.poker.PokerConstants;
import vn.lanvovia.poker.PokerTable;

public class MessageHandler implements CommandSink {
	/**
	 * The Display shared by every handler. Its screens, gameType, layoutStats, platform and three
	 * card rows are read and replaced from here.
	 */
	Display client;

	public MessageHandler(Display client) {
		this.client = client;
		registerHandlers();
	}

	/**
	 * The other files read the login name, the balance and the win and loss counts under other
	 * names: set those too.
	 */
	private static void copyNames(Account account) {
		// This must run only after all of a packet's fields are read, because it copies from
		// username, balance, totalWins, totalLosses, avatar, active, levelName and levelTitle. Run
		// earlier, it would give the aliases stale values.
		account.name = account.userName = account.id = account.username;
		account.chips = account.money = account.balance;
		account.winCount = account.totalWins;
		account.loseCount = account.totalLosses;
		// the avatar is the gender ("1" male), the flag the account's type (1: not activated yet)
		account.gender = account.avatar;
		// For example, active "1" gives accountType 1, while "0" or "" gives 0.
		account.accountType = "1".equals(account.active) ? 1 : 0;
		// op 12's two strings for vipLevel 1 are the upgrade SMS (text, number) that op 9's confirm sends
		account.errorTitle = account.levelName;
		account.errorMessage = account.levelTitle;
	}

	/**
	 * Reads exactly length bytes one by one from the packet; a negative length is rejected with an
	 * IOException before anything is read.
	 */
	private static byte[] readBytes(Packet packet, int length) throws IOException {
		if (length < 0) {
			throw new IOException("Invalid length: " + length);
		}
		// The initial capacity is capped at 256 so a large declared length does not allocate a big
		// buffer up front; the stream grows as bytes arrive.
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 256));
		for (int i = 0; i < length; i++) {
			// When this returns normally, exactly length bytes have been consumed, so the next
			// field is read from the right position.
			out.write(packet.getInput().readByte());
		}
		return out.toByteArray();
	}

	/**
	 * Builds the reduced layout list from client.layoutStats, which is expected to arrive grouped
	 * by groupId. Entries with fixed != 0 are always kept; other entries are kept only up to a
	 * per-group quota, and the counters restart when groupId changes.
	 */
	private ArrayList<LayoutStats> filterCards() {
		// Entries are kept in their input order. Nothing is sorted here, so the grouping relies
		// entirely on the order the packet gave.
		ArrayList<LayoutStats> kept = new ArrayList<LayoutStats>();
		// Game type 9 keeps at most one kind 0 entry, one kind 1 entry at level 4 and one kind 1
		// entry at level 2 per group.
		if (client.gameType == 9) { // chan
			// These are the counters for the current group: how many kind 0 entries, kind 1
			// entries at level 4, and kind 1 entries at level 2 have been kept so far.
			int plainCount = 0, fourCount = 0, twoCount = 0, group = 0;
			if (client.layoutStats.size() > 0) {
				group = client.layoutStats.get(0).groupId;
			}
			// Example with fixed 0 throughout: group 7 has kinds 0, 0, then kind 1 at level 4
			// twice. The first and third entries are kept and the other two are dropped. A
			// following group 8 entry of kind 2 is then kept as that group's first entry and sets
			// twoCount to 1.
			for (int i = 0; i < client.layoutStats.size(); i++) {
				try {
					if (client.layoutStats.get(i).fixed != 0) { // always kept
						kept.add(client.layoutStats.get(i));
						// A fixed entry that opens a new group resets the counters but does not
						// count towards any quota itself, so the rest of that group gets full
						// quotas.
						if (client.layoutStats.get(i).groupId != group) {
							plainCount = 0;
							fourCount = 0;
							twoCount = 0;
						}
						group = client.layoutStats.get(i).groupId;
					} else if (client.layoutStats.get(i).groupId == group
							&& client.layoutStats.get(i).kind == 0 && plainCount <= 0) { // at most one per group
						kept.add(client.layoutStats.get(i));
						group = client.layoutStats.get(i).groupId;
						plainCount++;
					} else if (client.layoutStats.get(i).groupId == group
							&& client.layoutStats.get(i).kind == 1
							&& client.layoutStats.get(i).level == 4 && fourCount <= 0) { // at most one per group
						kept.add(client.layoutStats.get(i));
						group = client.layoutStats.get(i).groupId;
						fourCount++;
					} else if (client.layoutStats.get(i).groupId == group
							&& client.layoutStats.get(i).kind == 1
							&& client.layoutStats.get(i).level == 2 && twoCount <= 0) { // at most one per group
						kept.add(client.layoutStats.get(i));
						group = client.layoutStats.get(i).groupId;
						twoCount++;
					} else {
						// Inside this block groupId already differs from group, so the first
						// entry of the new group is kept by its kind and starts the counters;
						// otherwise the counters reset, the entry is dropped and group moves to its id.
						if (client.layoutStats.get(i).groupId != group) { // a new group starts
							try {
								if (client.layoutStats.get(i).kind == 0) {
									kept.add(client.layoutStats.get(i));
									group = client.layoutStats.get(i).groupId;
									plainCount = 1;
									fourCount = 0;
									twoCount = 0;
									continue;
								} else if (client.layoutStats.get(i).kind == 1) {
									kept.add(client.layoutStats.get(i));
									group = client.layoutStats.get(i).groupId;
									plainCount = 0;
									fourCount = 1;
									twoCount = 0;
									continue;
								} else if (client.layoutStats.get(i).kind == 2) {
									kept.add(client.layoutStats.get(i));
									group = client.layoutStats.get(i).groupId;
									plainCount = 0;
									fourCount = 0;
									twoCount = 1;
									continue;
								} else {
									// In a new group, an entry of any kind other than 0, 1 or 2 is
									// dropped, and all counters restart at zero.
									plainCount = 0;
									fourCount = 0;
									twoCount = 0;
								}
							} catch (Exception ex) {
								plainCount = 0;
								fourCount = 0;
								twoCount = 0;
								continue;
							}
						}
						group = client.layoutStats.get(i).groupId;
					}
				} catch (Exception ex) {
				}
			}
		} else {
			// For the other types, each group keeps up to maxn entries below level 9 and up to
			// maxn entries at level 9; maxn is 2 for types 0, 1, 2, 3, 6, 7 and 10, and 1
			// otherwise. For example, with maxn 2 and levels 3, 5, 7 in one group, the first two
			// are kept and the third is dropped.
			int maxn = 1, group = 0, nineCount = 0, lowCount = 0;
			if (client.gameType == 1 || client.gameType == 0
					|| client.gameType == 2 || client.gameType == 3
					|| client.gameType == 10 || client.gameType == 7
					|| client.gameType == 6) {
				maxn = 2;
			}
			if (client.layoutStats.size() > 0) {
				group = client.layoutStats.get(0).groupId;
			}
			// For example, with maxn 1, levels 3, 9, 5, 9 in one group keep the 3 and the first 9
			// and drop the other two.
			for (int i = 0; i < client.layoutStats.size(); i++) {
				try {
					if (client.layoutStats.get(i).fixed != 0) { // always kept
						kept.add(client.layoutStats.get(i));
						// As in the chan branch, a fixed entry that opens a new group resets both
						// counters without counting itself.
						if (client.layoutStats.get(i).groupId != group) {
							nineCount = 0;
							lowCount = 0;
						}
						group = client.layoutStats.get(i).groupId;
					} else if (client.layoutStats.get(i).groupId == group
							&& client.layoutStats.get(i).level < 9 && lowCount <= maxn - 1) {
						// The test lowCount <= maxn - 1 admits an entry while lowCount is still
						// below maxn. So maxn 2 admits entries while lowCount is 0 or 1, and a
						// third low entry is dropped.
						kept.add(client.layoutStats.get(i));
						group = client.layoutStats.get(i).groupId;
						lowCount++;
					} else if (client.layoutStats.get(i).groupId == group
							&& client.layoutStats.get(i).level == 9 && nineCount <= maxn - 1) {
						kept.add(client.layoutStats.get(i));
						group = client.layoutStats.get(i).groupId;
						nineCount++;
					} else {
						// The first non-fixed entry of a new group is kept when its level is below
						// 9 or exactly 9, because maxn is at least 1, and it counts as the first
						// of its kind in that group.
						if (client.layoutStats.get(i).groupId != group) { // a new group starts
							int value;
							try {
								value = client.layoutStats.get(i).level;
							} catch (Exception ex) {
								nineCount = 0;
								lowCount = 0;
								continue;
							}
							if (value < 9) {
								if (1 <= maxn) {
									kept.add(client.layoutStats.get(i));
									group = client.layoutStats.get(i).groupId;
									nineCount = 0;
									lowCount = 1;
									continue;
								}
								lowCount = 1;
							} else {
								// A new group's entry above level 9 leaves both counters at zero
								// and is dropped. Levels above 9 are kept only when the entry is
								// fixed.
								lowCount = 0;
							}
							try {
								value = client.layoutStats.get(i).level;
							} catch (Exception ex) {
								nineCount = 0;
								continue;
							}
							if (value == 9) {
								if (1 <= maxn) {
									kept.add(client.layoutStats.get(i));
									group = client.layoutStats.get(i).groupId;
									nineCount = 1;
									continue;
								}
								nineCount = 1;
							} else {
								nineCount = 0;
							}
						}
						// Reached when an entry is dropped; group still moves to this entry's id
						// so a later group change is detected against it.
						group = client.layoutStats.get(i).groupId;
					}
				} catch (Exception ex) {
				}
			}
		}
		return kept;
	}

	@Override
	public void onUnitSpawn(Packet paramPacket) {
		try {
			byte type = paramPacket.getInput().readByte();
			// Type 0 carries an int count, and type 1 carries two UTF strings, value then label.
			// Only type 1 shows the first stored pot text, with line breaks flattened to spaces,
			// in the lobby notice and the room chat.
			if (type == 0) {
				// unpaid is the count from the packet. The text built from it is stored in pots
				// with an empty label.
				int unpaid = paramPacket.getInput().readInt();
				TextPair tip = new TextPair();
				tip.label = "";
				tip.value = " Bạn có" + unpaid + " tin nhắn";
				// The count text is appended but not shown. It reaches the notices only if it is
				// pots' first entry when a later type 1 message arrives.
				PokerTable.getInstance().pots.add(tip);
				// potIndex holds the unread count; onMessageRead lowers it by one but never below
				// zero, and onMessageCount replaces it.
				PokerTable.getInstance().potIndex = unpaid;
			} else if (type == 1) {
				// The value comes before the label on the wire.
				String tipValue = paramPacket.getInput().readUTF();
				String tipLabel = paramPacket.getInput().readUTF();
				TextPair tip = new TextPair();
				tip.value = tipValue;
				tip.label = tipLabel;
				PokerTable.getInstance().pots.add(tip);
				// pots only grows here, so pots.get(0) is the oldest entry, not the one just
				// added. For example, after two type 1 messages, both notices still show the first
				// one's text.
				if (PokerTable.getInstance().pots.get(0).value.contains("\n")) {
					PokerTable.getInstance().pots.get(0).value = PokerTable.getInstance().pots
							.get(0).value.replace("\n", " ");
				}
				client.screens.menuScreen.topBar.notice.setText(PokerTable
						.getInstance().pots.get(0).value);
				client.screens.roomScreen.popupLayer.notice.setText(PokerTable
						.getInstance().pots.get(0).value);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onUnitMove(Packet paramPacket) {
		try {
			// A count of zero or below reads no entries, and the screen receives an empty list.
			byte count = paramPacket.getInput().readByte();
			Vector<FileRecord> items = new Vector<FileRecord>();
			for (int i = 0; i < count; i++) {
				FileRecord cardData = new FileRecord();
				// Fields per entry, in order: name, an int size, type and flags bytes, then a byte
				// count followed by that many card bytes.
				cardData.name = paramPacket.getInput().readUTF();
				// length holds a 1-based position; it is overwritten below when the entry ties
				// with the previous kept entry.
				cardData.length = i + 1;
				cardData.size = paramPacket.getInput().readInt();
				cardData.type = paramPacket.getInput().readByte();
				cardData.flags = paramPacket.getInput().readByte();
				byte cards = paramPacket.getInput().readByte();
				// The card count is a signed byte, so one entry carries at most 127 card bytes.
				cardData.data = new byte[cards];
				for (int j = 0; j < cards; j++) {
					cardData.data[j] = paramPacket.getInput().readByte();
				}
				// Only entries with a positive size are listed, and only they take part in the tie
				// check against the previous kept entry.
				if (cardData.size > 0) {
					items.add(cardData);
					int n = items.size() - 1;
					// an entry whose last five cards match the previous one by rank shares its position
					if (items.get(n).data.length >= 5 && n > 0
							&& items.get(n - 1).data.length >= 5) {
						boolean bool = true;
						// off aligns the last five bytes of the two entries when their lengths
						// differ. For example, a previous length of 7 and a current one of 5 give
						// off 2, so indices 0 to 4 are compared with 2 to 6.
						int off = items.get(n - 1).data.length - cardData.data.length;
						for (int j = cardData.data.length - 5; j < cardData.data.length; j++) {
							// Bytes are compared modulo 13, so values 1 and 14 count as equal; for
							// example, 14 % 13 = 1.
							if (items.get(n).data[j] % 13 != items
									.get(n - 1).data[j + off] % 13) {
								bool = false;
								break;
							}
						}
						if (bool) {
							// Tied entries share the earlier position, so positions can repeat or
							// skip. For example, four kept entries where the third ties the second
							// get positions 1, 2, 2, 4.
							items.get(n).length = items.get(n - 1).length;
						}
					}
				} else if (!(client.screens.screen instanceof FiveSeatGameScreen)) {
					boolean nineSeat = client.screens.screen instanceof NineSeatGameScreen;
				}
			}
			client.screens.screen.onMessagesList(items);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onUnitAttack(Packet paramPacket) {
		// The screen reads the seat fields itself, so the packet is passed on with nothing read.
		client.screens.screen.onSeatInfo(paramPacket);
	}

	@Override
	public void onUnitDie(Packet paramPacket) {
		try {
			// Both lists are cleared before reading, so a read failure partway leaves only the
			// cards parsed so far; all exceptions are swallowed silently.
			PokerTable.getInstance().cardsOnTable.clear();
			PokerTable.getInstance().holeCards.clear();
			int cardsCount = paramPacket.getInput().readInt();
			for (int i = 0; i < cardsCount; i++) {
				CardData card = new CardData();
				// Item fields, in order: id, category, title, amount, imageUrl, price, provider
				// and note. After the last item, one more int follows for startChips.
				card.id = paramPacket.getInput().readInt();
				card.category = paramPacket.getInput().readInt();
				card.title = paramPacket.getInput().readUTF();
				card.amount = paramPacket.getInput().readInt();
				card.imageUrl = paramPacket.getInput().readUTF();
				card.price = paramPacket.getInput().readInt();
				card.provider = paramPacket.getInput().readUTF();
				card.note = paramPacket.getInput().readUTF();
				card.name = card.title;
				// Category 1 goes to cardsOnTable; every other category goes to holeCards.
				if (card.category == 1) {
					PokerTable.getInstance().cardsOnTable.add(card);
				} else {
					PokerTable.getInstance().holeCards.add(card);
				}
			}
			PokerTable.getInstance().startChips = paramPacket.getInput()
					.readInt();
			// The rankings panel is refreshed, and the loading overlay hidden, only when the whole
			// packet has parsed.
			client.screens.rankings.refresh();
			client.screens.loading.hide();
		} catch (Exception ex) {
		}
	}

	@Override
	public void onUnitHeal(Packet paramPacket) {
		try {
			client.screens.screen.showProgress(paramPacket.getInput().readByte());
		} catch (Exception e) {
		}
	}

	@Override
	public void onUnitBuff(Packet paramPacket) {
		try {
			// The arrival time is taken here and passed to the screen along with the byte.
			client.screens.screen.onTimerEvent(paramPacket.getInput().readByte(), System.currentTimeMillis());
		} catch (Exception e) {
		}
	}

	@Override
	public void onUnitStop(Packet paramPacket) {
		try {
			client.screens.screen.onBroadcastByte(paramPacket.getInput().readByte());
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onUnitTrain(Packet paramPacket) {
		client.screens.screen.onPlayersActions(paramPacket);
	}

	@Override
	public void onUnitUpgrade(Packet paramPacket) {
		client.screens.screen.onSeatExtra(paramPacket);
	}

	@Override
	public void onUnitSell(Packet paramPacket) {
		client.screens.screen.onWin(paramPacket);
	}

	/**
	 * Ignored: no byte of the packet is read.
	 */
	@Override
	public void onUnitRepair(Packet paramPacket) {
	}

	@Override
	public void onUnitRally(Packet paramPacket) {
		client.screens.screen.onLose(paramPacket);
	}

	@Override
	public void onUnitCapture(Packet paramPacket) {
		try {
			byte kind = paramPacket.getInput().readByte();
			// Kind 0 carries a seat index byte and kind 1 a name. Any other kind reads nothing
			// more and is dropped.
			if (kind == 0) {
				byte index = paramPacket.getInput().readByte();
				client.screens.screen.onSeatFlag(index);
			} else if (kind == 1) {
				String to = paramPacket.getInput().readUTF();
				client.screens.screen.onJoin(to);
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public void onUnitRetreat(Packet packet) {
		try {
			byte count = packet.getInput().readByte();
			// The deck is cleared before reading. If reading fails partway, the deck keeps the
			// profiles read so far, and the panel is not refreshed.
			PokerTable.getInstance().deck.clear();
			for (int i = 0; i < count; i++) {
				Profile profile = new Profile();
				// Each profile is five strings, in this order: alias, address, token, region and
				// locale.
				profile.alias = packet.getInput().readUTF();
				profile.address = packet.getInput().readUTF();
				profile.token = packet.getInput().readUTF();
				profile.region = packet.getInput().readUTF();
				profile.locale = packet.getInput().readUTF();
				PokerTable.getInstance().deck.add(profile);
			}
			if (!PokerTable.getInstance().deck.isEmpty())
				client.screens.profiles.refresh();
		} catch (Exception ex) {
		}
	}

	@Override
	public void onBuildingStart(Packet packet) {
		try {
			// The packet holds two hands in a row, each a name, a byte length, the card bytes and
			// one int, and ends with a final int.
			String playerName = packet.getInput().readUTF();
			// A negative length makes the array allocation throw. Like any failure here, it is
			// swallowed, so no hands are shown.
			byte length = packet.getInput().readByte();
			byte[] data = new byte[length];
			// read may return fewer bytes than requested, so any bytes not read stay zero in the
			// array; the cast to XiDachTable throws when another screen is active, and that
			// exception is swallowed.
			packet.getInput().read(data, 0, length);
			int[] cardsOnHand = new int[data.length];
			for (int i = 0; i < data.length; i++) {
				cardsOnHand[i] = data[i];
			}
			// Each hand is followed by an int that is read only to advance the stream.
			packet.getInput().readInt();
			String playerName2 = packet.getInput().readUTF();
			byte length2 = packet.getInput().readByte();
			data = new byte[length2];
			packet.getInput().read(data, 0, length2);
			int[] cardsOnHand2 = new int[data.length];
			for (int i = 0; i < data.length; i++) {
				cardsOnHand2[i] = data[i];
			}
			packet.getInput().readInt();
			// This last int follows both hands and is passed to showPlayerHands as count.
			int count = packet.getInput().readInt();
			((XiDachTable) client.screens.screen).showPlayerHands(playerName,
					cardsOnHand, playerName2, cardsOnHand2, count);
		} catch (Exception ex) {
		}
	}

	@Override
	public void onBuildingDone(Packet packet) {
		try {
			String name = packet.getInput().readUTF();
			byte len = packet.getInput().readByte();
			byte[] data = new byte[len];
			// Only XiDachTable receives these cards. On any other screen the cast throws, and the
			// message is dropped silently.
			packet.getInput().read(data, 0, len);
			int[] items = new int[data.length];
			for (int i = 0; i < data.length; i++) {
				items[i] = data[i];
			}
			((XiDachTable) client.screens.screen).setPlayerCards(name,
					items);
		} catch (Exception ex) {
		}
	}

	@Override
	public void onBuildingUpgrade(Packet packet) {
		try {
			int count = packet.getInput().readInt();
			byte[] data = readBytes(packet, count);
			int[] cards = new int[data.length];
			for (int i = 0; i < data.length; i++) {
				cards[i] = data[i];
			}
			// Unlike the casts in the nearby handlers, this checks the screen type first, so other
			// screens ignore the cards without an exception.
			if (client.screens.screen instanceof ArrangeScreen)
				((ArrangeScreen) client.screens.screen).dealHand(
						cards, 0, false);
		} catch (Exception ex) {
		}
	}

	@Override
	public void onBuildingSell(Packet packet) {
		try {
			// Fields are type, name, then an int wait. Only CardTableScreen can start the round;
			// on any other screen the cast throws and the message is dropped.
			byte type = packet.getInput().readByte();
			String name = packet.getInput().readUTF();
			int wait = packet.getInput().readInt();
			((CardTableScreen) client.screens.screen).startNewRound(type, name, wait);
		} catch (Exception ex) {
		}
	}

	@Override
	public void onBuildingRepair(Packet packet) {
		try {
			byte type = packet.getInput().readByte();
			// The type byte decides which fields follow. Type 0 has an int. Type 1 has a string
			// and an int. Type 2 has a name, an int card and a card name. Any other type has no
			// fields and is forwarded with "" and 0.
			switch (type) {
			case 0: {
				int count = packet.getInput().readInt();
				((CardTableScreen) client.screens.screen).performTableAction(type, "", count);
				break;
			}
			case 1: {
				String message = packet.getInput().readUTF();
				int count = packet.getInput().readInt();
				((CardTableScreen) client.screens.screen).performTableAction(type, message, count);
				break;
			}
			case 2: {
				String playerName = packet.getInput().readUTF();
				int card = packet.getInput().readInt();
				String cardName = packet.getInput().readUTF();
				((CardTableScreen) client.screens.screen)
						.onPlayerTakeCard(playerName, card, cardName);
				break;
			}
			default: {
				((CardTableScreen) client.screens.screen)
						.performTableAction(type, "", 0);
				break;
			}
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public void onBuildingCancel(Packet packet) {
		try {
			// The hand comes first, then the pile. Each is an int length followed by that many
			// bytes. readBytes rejects a negative length, and that exception is swallowed like any
			// other.
			int handLen = packet.getInput().readInt();
			byte[] bytes = readBytes(packet, handLen);
			int[] hand = new int[bytes.length];
			for (int i = 0; i < bytes.length; i++) {
				hand[i] = bytes[i];
			}
			int pileLen = packet.getInput().readInt();
			bytes = readBytes(packet, pileLen);
			int[] pile = new int[bytes.length];
			for (int i = 0; i < bytes.length; i++) {
				pile[i] = bytes[i];
			}
			((CardTableScreen) client.screens.screen).showPileCards(hand, pile);
		} catch (Exception ex) {
		}
	}

	@Override
	public void onBuildingDamage(Packet packet) {
		try {
			byte type = packet.getInput().readByte();
			// The type, message and button label go to the screen; only a CardTableScreen accepts
			// them.
			String message = packet.getInput().readUTF();
			String buttonLabel = packet.getInput().readUTF();
			((CardTableScreen) client.screens.screen).showErrorMessage(
					type, message, buttonLabel);
		} catch (Exception ex) {
		}
	}

	@Override
	public void onBuildingCapture(Packet packet) {
		try {
			byte winnerId = packet.getInput().readByte();
			int points = packet.getInput().readInt();
			String[] others = null;
			// Names of the other players follow only when winnerId is not -1; otherwise
			// showWinners receives null.
			if (winnerId != -1) {
				// The name count is a byte, so a negative value throws on the array, and
				// showWinners is never called.
				others = new String[packet.getInput().readByte()];
				for (int i = 0; i < others.length; i++)
					others[i] = packet.getInput().readUTF();
			}
			((RaiseTable) client.screens.screen).showWinners(
					winnerId, points, others);
		} catch (Exception ex) {
		}
	}

	@Override
	public void onBuildingRally(Packet packet) {
		client.screens.screen.onBatchActions(packet);
	}

	@Override
	public void onBuildingRepairAll(Packet packet) {
		try {
			byte len = packet.getInput().readByte();
			// A zero count turns rebuying off; any other count, including a negative one, turns it
			// on, and a negative count reads no entries.
			if (len == 0)
				PokerTable.getInstance().rebuyAllowed = false;
			else
				PokerTable.getInstance().rebuyAllowed = true;
			// handCards is replaced, not merged. If a read fails, it keeps only the entries parsed
			// so far, while rebuyAllowed already reflects the count.
			PokerTable.getInstance().handCards.clear();
			for (int i = 0; i < len; i++) {
				NamedCount item = new NamedCount();
				item.name = packet.getInput().readUTF();
				item.count = packet.getInput().readInt();
				PokerTable.getInstance().handCards.add(item);
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public void onBuildingEnter(Packet packet) {
		try {
			byte status = packet.getInput().readByte();
			// The status byte is passed on as is; the login screen decides what it means.
			client.screens.loginScreen.showRegisterError(status);
		} catch (Exception ex) {
		}
	}

	@Override
	public void onBuildingExit(Packet packet) {
		try {
			ArrayList<Summary> summaryList = new ArrayList<Summary>();
			byte size = packet.getInput().readByte();
			for (int i = 0; i < size; i++) {
				Summary summary = new Summary();
				summary.name = packet.getInput().readUTF();
				summary.label = packet.getInput().readUTF();
				// Each entry is name, label and path, then an int rank and the description, in
				// that order.
				summary.path = packet.getInput().readUTF();
				summary.rank = packet.getInput().readInt();
				summary.description = packet.getInput().readUTF();
				summaryList.add(summary);
			}
			client.screens.loading.hide();
			// The loading overlay stays up if any entry fails to parse, because hide comes only
			// after the loop.
			client.screens.rankings.refresh(summaryList);
		} catch (Exception ex) {
		}
	}

	@Override
	public void onReset() {
		// The overlay is hidden first, so it is not left showing under the prompt, whatever screen
		// is current.
		client.screens.loading.hide();
		LogoutTask trigger = new LogoutTask(this);
		client.screens.dialogs.showPrompt("M\u1ea5t k\u1ebft n\u1ed1i!", trigger);
	}

	@Override
	public void onByte(byte b) {
		// The byte goes to the current screen as a state update; nothing else is read.
		client.screens.screen.postStateUpdate(b);
	}

	@Override
	public void onInt(int value) {
	}

	@Override
	public void onSeatPacket(int first, int second, int third, String name, Packet packet) {
		client.screens.screen.onRoomEvent(first, second, third, name, packet);
	}

	@Override
	public void onNamedInt(int code, String message) {
		// code is not used; only the message is shown.
		client.screens.loading.hide();
		client.screens.dialogs.showMessage(message);
	}

	@Override
	public void onDetailedEvent(int code, String title, byte offset, int maxItems, byte level, int spacing, String subtitle) {
		DisplayConfig displayConfig = new DisplayConfig();
		displayConfig.title = title;
		displayConfig.maxItems = maxItems;
		displayConfig.offset = offset;
		// limit starts equal to offset.
		displayConfig.limit = offset;
		displayConfig.level = level;
		displayConfig.spacing = spacing;
		displayConfig.subtitle = subtitle;
		// The config is always placed at the seatIndex of seats[0], and code is not used.
		client.screens.screen.seatPlayer(displayConfig, client.screens.screen.seats[0].seatIndex);
	}

	@Override
	public void onNamedPair(int code, String current, String name) {
		// When the named player is the local user, the table is closed and the betting screen is
		// shown; otherwise only that seat is cleared and the turn passes to current.
		if (name.equals(PokerTable.getInstance().dealer.username)) {
			// finished is set before resetBoard runs, so the reset already sees the table as over.
			client.screens.screen.finished = true;
			client.screens.screen.resetBoard();
			client.screens.loading.hide();
			client.screens.showScreen(ScreenState.ROOM);
		} else {
			try {
				// A failure while clearing the seat or passing the turn is printed and otherwise
				// ignored.
				client.screens.screen.clearSeat(name);
				client.screens.screen.currentPlayer = current;
				client.screens.screen.setCurrentPlayer(current);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	public void onNamedPayload(int code, String name, Packet packet) {
		client.screens.screen.onRoomMessage(code, name, packet);
	}

	@Override
	public void onIndexedPacket(int count, Packet packet) {
		// Entries that fail to parse are skipped with a printed trace, so the list may hold fewer
		// than count entries before filtering.
		client.layoutStats.clear();
		for (int i = 0; i < count; i++) {
			try {
				LayoutStats stats = new LayoutStats();
				// Field order per entry: x as a short; y, fixed and mark as bytes; groupId, value
				// and kind as ints; then level as a byte. That is 18 bytes at DataInput sizes, so
				// a count of 10 reads 180 bytes.
				stats.x = packet.getInput().readShort();
				stats.y = packet.getInput().readByte();
				stats.fixed = packet.getInput().readByte();
				stats.mark = packet.getInput().readByte();
				stats.groupId = packet.getInput().readInt();
				stats.value = packet.getInput().readInt();
				stats.kind = packet.getInput().readInt();
				stats.level = packet.getInput().readByte();
				// copyRow runs after every field is set, so it works on the complete entry.
				stats.copyRow();
				client.layoutStats.add(stats);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		// Filtering reads client.layoutStats in place, so the list is replaced only after the
		// filtered copy has been built.
		ArrayList<LayoutStats> filtered = filterCards();
		client.layoutStats.clear();
		client.layoutStats.addAll(filtered);
		client.screens.loading.hide();
		// The room-entry step is queued through the gdx call rather than run here.
		com.badlogic.gdx.Gdx.app.postRunnable(new EnterRoomTask(this));
	}

	@Override
	public void onStringEvent(String message) {
		// This handler and the other single-string handlers below (onStringB, onStringD and
		// onStringE) all hide the loading overlay and show the text as a plain message.
		client.screens.loading.hide();
		client.screens.dialogs.showMessage(message);
	}

	@Override
	public void onStringByte(String name, byte value) {
		client.screens.screen.onSeatByte(name, value);
	}

	@Override
	public void onStatsUpdate(String inviter, byte gameKind, short room, short channel, int chips, int bet, int table) {
		// An unknown gameKind leaves game empty, so the invite text then names no game.
		String game = "";
		switch (gameKind) {
		case 0:
			game = "Game Phỏm";
			break;
		case 1:
			game = "Game Tiến Lên Miền Nam";
			break;
		case 2:
			game = "Game Xito";
			break;
		case 3:
			game = PokerConstants.mauBinhName;
			break;
		case 4:
			game = "Game Ba Cây";
			break;
		case 5:
			game = "Game Liêng";
			break;
		case 6:
			game = "Game " + PokerConstants.samName;
			break;
		case 7:
			game = "Game Xì Dzách";
			break;
		case 8:
			game = "Game Poker";
			break;
		case 9:
			game = "Game Chắn";
			break;
		case 10:
			game = "Mậu Binh";
			break;
		}
		String message = "";
		// The animations setting is read once and acts as the first condition for showing the
		// invite.
		boolean anims = PokerTable.getInstance().animationsOn;
		// An invite is shown only when animations are on and no other panel or dialog is open;
		// otherwise it is dropped without any reply.
		if (anims && client.screens.invitePanel.visible == false &&
				client.screens.rankings.visible == false &&
				client.screens.alertPanel.visible == false && client.screens.tipPanel.visible == false &&
				client.screens.profiles.visible == false &&
				client.screens.dialogs.visible == false) {
			// chips appears only in the text; the amount handed to the task is bet.
			message = inviter + " mời bạn đánh " + game + ", mức cược là $"
					+ chips + ", bạn có đồng ý không?";
			// The task receives bet, table, gameKind, room and channel.
			UnitPlacementTask trigger = new UnitPlacementTask(this, bet,
					table, gameKind, room, channel);
			client.screens.dialogs.showConfirm(message, trigger);
		}
	}

	@Override
	public void onStringInt(String name, int value) {
		client.screens.screen.onSeatCount(name, value);
	}

	@Override
	public void onStringPair(String first, String second) {
	}

	@Override
	public void onStringPairInt(String name, String text, int value) {
		client.screens.screen.onSeatCounter(name, text, value);
	}

	@Override
	public void onStringTriple(String version, String target, String extra) {
		// The connection is closed and the login screen shown before the prompt appears, so the
		// user ends up at login whether or not they accept. target goes to the prompt's task.
		Connection.getInstance().disconnect();
		client.screens.showScreen(ScreenState.LOGIN);
		String msg = "Bạn phải cập nhập lên phiên bản " + version
				+ "để tiếp tục chơi game?";
		LogDebugTask trigger = new LogDebugTask(this, target);
		client.screens.dialogs.showConfirm(msg, trigger);
	}

	@Override
	public void onStringPairFlag(String name, String text, boolean flag) {
		// flag is not used; only the name and text reach the screen.
		client.screens.screen.setSeatName(name, text);
	}

	@Override
	public void onStringPairArray(String name, String text, int[] cards) {
		client.screens.screen.onCardsDealt(name, text, cards);
	}

	@Override
	public void onStringPairTwoArrays(String name, String text, int[] cards, int[] otherCards) {
		client.screens.screen.onCardsDealtPair(name, text, cards, otherCards);
	}

	@Override
	public void onStringPayload(String name, Packet packet) {
		client.screens.screen.onSeatPacket(name, packet);
	}

	@Override
	public void onStringArray(String name, int[] cards) {
		client.screens.screen.onSeatCards(name, cards);
	}

	@Override
	public void onPayload(Packet packet) {
		try {
			// The login payload, in order: server URL, two messages, a mode byte and an int
			// threshold.
			PokerConstants.serverUrl = packet.getInput().readUTF();
			PokerTable.getInstance().errorMessage = packet.getInput()
					.readUTF();
			PokerTable.getInstance().infoMessage = packet.getInput()
					.readUTF();
			PokerTable.getInstance().deckInfo.mode = packet.getInput()
					.readByte();
			PokerTable.getInstance().deckInfo.threshold = packet.getInput()
					.readInt();
			// Any country other than "vn" sets deckInfo.kind to -1.
			if (!client.platform.getCountry().toLowerCase().equals("vn")) {
				// This overwrites the mode byte just read, so outside Vietnam the server's mode is
				// always discarded.
				PokerTable.getInstance().deckInfo.mode = -1;
			}
		} catch (Exception ex) {
		}
		// Runs even if reading the payload failed, so login always continues to the menu.
		PacketSender.requestAfterLogin();
		// The steps run in this order: the post-login requests, hiding the overlay, showing the
		// menu, refreshing the lobby, and finally telling the platform that login finished.
		client.screens.loading.hide();
		client.screens.showScreen(ScreenState.MENU);
		client.screens.lobby.refresh();
		client.platform.onLoggedIn();
	}

	@Override
	public void onChatSend(Packet packet) {
		try {
			ArrayList<Option> items = new ArrayList<Option>();
			// The count is an int. Each entry is a key, a value, an int order and a group, in that
			// order.
			int size = packet.getInput().readInt();
			for (int i = 0; i < size; i++) {
				Option item = new Option();
				item.key = packet.getInput().readUTF();
				item.value = packet.getInput().readUTF();
				item.order = packet.getInput().readInt();
				item.group = packet.getInput().readUTF();
				items.add(item);
			}
			client.screens.loading.hide();
			client.screens.rankings.show(items);
		} catch (Exception ex) {
		}
	}

	@Override
	public void onChatReceive(Packet packet) {
		try {
			byte flag = packet.getInput().readByte();
			// val is always read but is only shown for flag 99.
			int val = packet.getInput().readInt();
			// Flag 99 marks a cancel that returned money; both branches refresh the transaction
			// list.
			if (flag == 99) {
				PacketSender.requestTransactionRefresh();
				String message = "Hủy giao dịch thành công, bạn nhận lại "
						+ PokerTable.formatMoney(val);
				client.screens.dialogs.showMessage(message);
			} else {
				PacketSender.requestTransactionRefresh();
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public void onPlayerJoin(Packet packet) {
		try {
			byte size = packet.getInput().readByte();
			ArrayList<CountKind> countList = new ArrayList<CountKind>();
			for (int i = 0; i < size; i++) {
				CountKind item = new CountKind();
				// Each pair is two bytes, count then kind. A negative size reads none and shows an
				// empty list.
				item.count = packet.getInput().readByte();
				item.kind = packet.getInput().readByte();
				countList.add(item);
			}
			client.screens.lobby.showCounts(countList);
		} catch (Exception ex) {
		}
	}

	@Override
	public void onPlayerLeave(Packet packet) {
		// The overlay is hidden before parsing, so it goes away even when the packet fails.
		client.screens.loading.hide();
		try {
			byte flag = packet.getInput().readByte();
			byte flag2 = packet.getInput().readByte();
			String text = packet.getInput().readUTF();
			// flag2 0 means the text is shown as it is. Otherwise the text is the new value: it is
			// saved as the phone when flag is 0, and as the display name for any other flag.
			if (flag2 == 0) {
				client.screens.dialogs.showMessage(text);
			} else {
				client.screens.accountPanel.refresh();
				if (flag == 0) {
					PokerTable.getInstance().dealer.phone = text;
					client.screens.dialogs
							.showMessage("Cập nhật số điện thoại thành công");
				} else {
					PokerTable.getInstance().dealer.displayName = text;
					client.screens.dialogs
							.showMessage("Cập nhật tên hiển thị thành công");
				}
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public void onRoomList(Packet packet) {
		try {
			// The table is cleared first, so a failure leaves only the lists read so far. A key
			// that repeats in one packet replaces the earlier list.
			PokerTable.getInstance().messageTable.clear();
			byte count = packet.getInput().readByte(); // number of lists
			for (int j = 0; j < count; j++) {
				byte key = packet.getInput().readByte(); // list key
				ArrayList<String> chatData = new ArrayList<String>();
				byte size = packet.getInput().readByte(); // number of entries in the list
				for (int i = 0; i < size; i++) {
					chatData.add(packet.getInput().readUTF());
				}
				PokerTable.getInstance().messageTable.put((int) key, chatData);
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public void onRoomState(Packet packet) {
		try {
			byte flag = packet.getInput().readByte();
			// Flag 0 asks for confirmation through ShowErrorTask. Flag 1 only informs, and raises
			// the local vipLevel to 2. Any other flag reads nothing more.
			if (flag == 0) {
				String text = packet.getInput().readUTF();
				ShowErrorTask trigger = new ShowErrorTask(this);
				client.screens.dialogs.showConfirm(text, trigger);
			} else if (flag == 1) {
				String text = packet.getInput().readUTF();
				client.screens.dialogs.showMessage(text);
				PokerTable.getInstance().dealer.vipLevel = 2;
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public void onClose() {
		client.screens.screen.showInvalidMove();
	}

	@Override
	public void onIndexedPacketB(int count, Packet packet) {
		// Unlike onIndexedPacket, a single read failure aborts the whole list. layoutStats then
		// keeps the unfiltered entries read so far, and no refresh task is queued.
		try {
			client.layoutStats.clear();
			for (int i = 0; i < count; i++) {
				LayoutStats stats = new LayoutStats();
				stats.x = packet.getInput().readShort();
				stats.y = packet.getInput().readByte();
				stats.fixed = packet.getInput().readByte();
				stats.mark = packet.getInput().readByte();
				stats.groupId = packet.getInput().readInt();
				stats.value = packet.getInput().readInt();
				stats.kind = packet.getInput().readInt();
				stats.level = packet.getInput().readByte();
				stats.copyRow();
				client.layoutStats.add(stats);
			}
			ArrayList<LayoutStats> filtered = filterCards();
			client.layoutStats.clear();
			client.layoutStats.addAll(filtered);
			client.screens.loading.hide();
			// This queues RefreshRoomTask, where onIndexedPacket queues EnterRoomTask.
			com.badlogic.gdx.Gdx.app.postRunnable(new RefreshRoomTask(this));
			client.screens.loading.hide();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onStringB(String message) {
		client.screens.loading.hide();
		client.screens.dialogs.showMessage(message);
	}

	@Override
	public void onStringIntB(String name, int balance) {
		// Only the local user's balance is stored, and the new amount also goes to seats[0].
		// Updates for other names are ignored.
		if (name.equals(PokerTable.getInstance().dealer.username)) {
			PokerTable.getInstance().dealer.balance = balance;
			PokerTable.getInstance().dealer.chips = PokerTable.getInstance().dealer.money = balance;
			client.screens.screen.seats[0].setMoney(balance);
		}
	}

	@Override
	public void onStringPairB(String name, String text) {
		client.screens.screen.onSeatUpdate(name, text);
	}

	@Override
	public void onStringPairIntB(String name, String text, int value) {
		client.screens.screen.onSeatTime(name, text, value);
	}

	@Override
	public void onPayloadB(Packet packet) {
		try {
			byte size = packet.getInput().readByte();
			// All three rows are cleared before reading, so a failure leaves only the users parsed
			// so far.
			client.topCards.clear();
			client.middleCards.clear();
			client.bottomCards.clear();
			for (int i = 0; i < size; i++) {
				UserData userData = new UserData();
				userData.setName(packet.getInput().readUTF());
				userData.setType(packet.getInput().readByte());
				userData.setCount(packet.getInput().readInt());
				userData.setValue(packet.getInput().readInt());
				// The flag arrives as a short and is narrowed to a byte, so only its low eight
				// bits count. For example, 300 becomes 44.
				userData.setFlag((byte) packet.getInput().readShort());
				userData.setId(packet.getInput().readByte());
				// Users are split by position into rows of five, 0 to 4, 5 to 9 and 10 to 14; any
				// user after the fifteenth is read but not stored.
				if (i >= 0 && i <= 4) {
					client.topCards.add(userData);
				} else if (i >= 5 && i <= 9) {
					client.middleCards.add(userData);
				} else if (i >= 10 && i <= 14) {
					client.bottomCards.add(userData);
				}
			}
			// After the list, the handler replies with the display name and the idle state. This
			// reply is skipped if reading failed.
			int status = PokerConstants.stateIdle;
			PacketSender.sendTextAndByte(
					PokerTable.getInstance().dealer.displayName,
					status);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onOpen() {
	}

	@Override
	public void onStringC(String message) {
		client.screens.loading.hide();
		client.screens.dialogs.showMessage(message);
		// The start button is shown again only on a GameRoomScreen; other screens just get the
		// message.
		if (client.screens.screen instanceof GameRoomScreen)
			((GameRoomScreen) client.screens.screen).startButton
					.setVisible(true);
	}

	@Override
	public void onStringPairC(String first, String second) {
		// Both strings go to the task. The overlay is hidden only after the dialog is shown.
		ShowDialogTask trigger = new ShowDialogTask(this, first, second);
		client.screens.dialogs.showConfirm(
				"Nhập số điện thoại, bạn có đồng ý không?", trigger);
		client.screens.loading.hide();
	}

	@Override
	public void onPayloadC(Packet packet) {
		// Order matters: the game type is read first because the user list follows it in the same
		// packet.
		onPayloadQ(packet);
		onPayloadB(packet);
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStringD(String message) {
		client.screens.loading.hide();
		client.screens.dialogs.showMessage(message);
	}

	@Override
	public void onPayloadD(Packet packet) {
		// A table of 9 or 2 players gets mode 1, and any other size gets mode 0. For example,
		// maxPlayers 5 gives 0.
		if (PokerTable.getInstance().maxPlayers == 9
				|| PokerTable.getInstance().maxPlayers == 2)
			client.screens.setGameMode(client.gameType,
					1);
		else {
			client.screens.setGameMode(client.gameType,
					0);
		}
		// The screen reads the rest of the packet only after the mode has been set.
		client.screens.screen.onActorAdded(packet);
	}

	@Override
	public void onResume() {
		// Assumes the current screen is a BettingScreen; any other screen throws
		// ClassCastException here.
		if (((BettingScreen) client.screens.screen).returnButton != null)
			((BettingScreen) client.screens.screen).returnButton
					.setVisible(true);
		if (PokerTable.getInstance().isLocked) {
			// The chip request is capped at the user's balance; for example, a balance of 300 and
			// a playerCount of 500 sends 300.
			if (PokerTable.getInstance().dealer.balance < PokerTable
					.getInstance().playerCount)
				PacketSender.requestChips(
						PokerTable.getInstance().dealer.balance);
			else
				PacketSender.requestChips(
						PokerTable.getInstance().playerCount);
			if (((BettingScreen) client.screens.screen).returnButton != null)
				((BettingScreen) client.screens.screen).returnButton
						.setVisible(false);
		} else {
			// When the table is not locked, a balance below countdown offers a top-up through
			// ClearFooterTask; otherwise RoomJoinTask is offered. For example, a balance of 100
			// with countdown 200 takes the first branch.
			String msg;
			if (PokerTable.getInstance().dealer.balance < PokerTable
					.getInstance().countdown) {
				msg = "Không đủ tiền để rút, bạn có muốn nạp thêm?";
				ClearFooterTask trigger = new ClearFooterTask(this);
				client.screens.dialogs.showConfirm(msg, trigger);
			} else {
				RoomJoinTask trigger = new RoomJoinTask(this);
				msg = "Không đủ tiền, bạn có muốn lấy thêm "
						+ " để tiếp tục chơi?";
				client.screens.dialogs.showConfirm(msg, trigger);
			}
		}
	}

	@Override
	public void onStringE(String message) {
		client.screens.loading.hide();
		client.screens.dialogs.showMessage(message);
	}

	@Override
	public void onPayloadE(Packet packet) {
		try {
			// The local user's account, in order: username, balance, displayName, the active byte,
			// wins, losses, draws, rank points, avatar, phone and vipLevel.
			PokerTable.getInstance().dealer.username = packet.getInput()
					.readUTF();
			PokerTable.getInstance().dealer.balance = packet.getInput()
					.readInt();
			PokerTable.getInstance().dealer.displayName = packet
					.getInput().readUTF();
			// Only a byte of 1 stores "1"; any other value stores "0".
			if (packet.getInput().readByte() == 1)
				PokerTable.getInstance().dealer.active = "1";
			else
				PokerTable.getInstance().dealer.active = "0";
			PokerTable.getInstance().dealer.totalWins = packet.getInput()
					.readInt();
			PokerTable.getInstance().dealer.totalLosses = packet.getInput()
					.readInt();
			PokerTable.getInstance().dealer.totalDraws = packet.getInput()
					.readInt();
			PokerTable.getInstance().dealer.rankPoints = packet.getInput()
					.readInt();
			PokerTable.getInstance().dealer.avatar = packet.getInput()
					.readUTF();
			PokerTable.getInstance().dealer.phone = packet.getInput()
					.readUTF();
			PokerTable.getInstance().dealer.vipLevel = packet.getInput()
					.readInt();
			// The level name and title are present in the packet only when vipLevel is 1.
			if (PokerTable.getInstance().dealer.vipLevel == 1) {
				PokerTable.getInstance().dealer.levelName = packet
						.getInput().readUTF();
				PokerTable.getInstance().dealer.levelTitle = packet
						.getInput().readUTF();
			}
			// When vipLevel is not 1, levelName and levelTitle keep their earlier values, and
			// copyNames copies those.
			copyNames(PokerTable.getInstance().dealer);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onTick() {
		client.screens.screen.onRoundStart();
	}

	@Override
	public void onStringF(String name) {
		client.screens.screen.setCurrentPlayer(name);
	}

	@Override
	public void onPayloadF(Packet packet) {
		try {
			int length = packet.getInput().readInt();
			byte[] data = readBytes(packet, length);
			int[] cards = new int[data.length];
			for (int i = 0; i < data.length; i++) {
				cards[i] = data[i];
			}
			// The card bytes are followed by a byte count of names, then that many strings.
			byte count = packet.getInput().readByte();
			String[] names = new String[count];
			for (int i = 0; i < count; i++) {
				names[i] = packet.getInput().readUTF();
			}
			client.screens.screen.onNewRound(cards, packet, names);
			// Both flags are set after onNewRound returns, so inside that call the screen still
			// sees their earlier values. If a read fails, neither flag is set.
			client.screens.screen.resetPending = true;
			client.screens.screen.gameStarted = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {
		client.screens.screen.onRoundEnd();
	}

	@Override
	public void onStringG(String target) {
		client.screens.loading.hide();
		LogTextTask trigger = new LogTextTask(this, target);
		client.screens.dialogs.showConfirm("Cập nhập phiên bản?", trigger);
	}

	@Override
	public void onPayloadG(Packet packet) {
		try {
			byte count = packet.getInput().readByte();
			// The names come first with a byte count; the screen then reads the rest of the
			// packet.
			String[] names = new String[count];
			for (int i = 0; i < count; i++) {
				names[i] = packet.getInput().readUTF();
			}
			client.screens.screen.onSeatsReset(names, packet);
		} catch (Exception ex) {
		}
	}

	/**
	 * Wires this handler into the connection and every protocol reader; called from the
	 * constructor, so all events can reach this object as soon as it exists.
	 */
	public void registerHandlers() {
		// The connection gets the router as its handler and the router gets this object, so both
		// links are set together.
		Connection.getInstance().setHandler(PacketRouter.getInstance());
		PacketRouter.setHandler(this);
		ResponseReader.handle(this);
		DataHandler.handle(this);
		ActionHandler.handle(this);
	}

	@Override
	public void onStringH(String name) {
		client.screens.screen.onLeave(name);
	}

	@Override
	public void onPayloadH(Packet packet) {
		try {
			String playerName = packet.getInput().readUTF();
			// Only the name is read here; the screen reads the turn fields that follow it.
			client.screens.screen.startSeatTurn(playerName,
					packet);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onPayloadI(Packet packet) {
		try {
			// A leading short is read and discarded to reach the count.
			packet.getInput().readShort();
			byte count = packet.getInput().readByte();
			for (int i = 0; i < count; i++) {
				String playerName = packet.getInput().readUTF();
				boolean ready = packet.getInput().readBoolean();
				int seatIndex = client.screens.screen
						.seatIndexOf(playerName);
				// A name that is not seated on this screen gives -1 and is skipped.
				if (seatIndex != -1) {
					client.screens.screen.seats[seatIndex]
							.setReady(ready);
				}
				// For the local user, activeScreen, not screen, is checked. Not ready resets the
				// button's text; ready hides the button.
				if (playerName.equals(PokerTable.getInstance().dealer.username)
						&& client.screens.activeScreen instanceof GameRoomScreen) {
					if (!ready) {
						((GameRoomScreen) client.screens.activeScreen).readyButton
								.setText("Sẵn sàng");
					} else {
						((GameRoomScreen) client.screens.activeScreen).readyButton
								.setVisible(false);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPayloadJ(Packet packet) {
		try {
			String name = packet.getInput().readUTF();
			int length = packet.getInput().readInt();
			byte[] data = readBytes(packet, length);
			int[] cards = new int[data.length];
			for (int i = 0; i < data.length; i++) {
				cards[i] = data[i];
			}
			// A negative length throws in readBytes. The exception is printed and no cards are
			// set.
			client.screens.screen.setSeatCards(name, cards);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPayloadK(Packet packet) {
		client.screens.screen.addToStage(packet);
	}

	@Override
	public void onPayloadL(Packet packet) {
		try {
			client.screens.loading.hide();
			// The overlay is hidden before reading, so it goes away even when the packet is short.
			String recipient = packet.getInput().readUTF();
			String id = packet.getInput().readUTF();
			// the activation SMS (body, number), which the profile's "Kích hoạt" sends again
			PokerTable.getInstance().dealer.activationContent = recipient;
			PokerTable.getInstance().dealer.activationCode = id;
			// The third string is inserted into the text as the fee.
			String msg = "Vui lòng kích hoạt tài khoản để tránh bị đánh cắp và được tặng xu vào tài khoản (phí "
					+ packet.getInput().readUTF() + ").";
			// The task receives the same body and number that were just stored on the account.
			ShowNoticeTask trigger = new ShowNoticeTask(this, recipient, id);
			client.screens.dialogs.showConfirm(msg, trigger);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPayloadM(Packet packet) {
		try {
			byte size = packet.getInput().readByte();
			// The array is sized by a signed byte, so a negative size throws and lands in the
			// catch below.
			LabeledField[] dataList = new LabeledField[size];
			for (int i = 0; i < size; i++) {
				LabeledField data = new LabeledField();
				// Each entry is an int height, then value, hint and key strings, then a width
				// byte.
				data.height = packet.getInput().readInt();
				data.value = packet.getInput().readUTF();
				data.hint = packet.getInput().readUTF();
				data.key = packet.getInput().readUTF();
				data.width = packet.getInput().readByte();
				dataList[i] = data;
			}
			// move entries with width 0 towards the front
			for (int i = 0; i < dataList.length; i++) {
				// For example, entries A, B, C, D with widths 1, 0, 2, 0 end up as D, B, A, C.
				// Zero-width entries come first in reverse order, and the others keep their order.
				for (int j = dataList.length - 1; j > i; j--) {
					if (dataList[j].width == 0) {
						LabeledField data = dataList[j];
						dataList[j] = dataList[j - 1];
						dataList[j - 1] = data;
					}
				}
			}
			ArrayList<LabeledField> mails = new ArrayList<LabeledField>();
			for (int i = 0; i < dataList.length; i++) {
				mails.add(dataList[i]);
			}
			// An empty list, or a disabled deckInfo, shows a "no mail" message instead of the
			// mailbox; the ranking is still replaced in both cases.
			if (mails.size() <= 0
					|| PokerTable.getInstance().deckInfo.isDisabled()) {
				client.screens.dialogs
						.showMessage("Bạn không có thư nào để đọc");
			} else {
				client.screens.mailbox.show(mails);
			}
			PokerTable.getInstance().ranking.clear();
			PokerTable.getInstance().ranking.addAll(mails);
			client.screens.loading.hide();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onPayloadN(Packet payload) {
	}

	@Override
	public void onPayloadO(Packet payload) {
		if (PokerTable.getInstance().potIndex > 0)
			PokerTable.getInstance().potIndex--;
	}

	@Override
	public void onPayloadP(Packet payload) {
		try {
			// The count replaces potIndex outright rather than adding to it.
			int count = payload.getInput().readInt();
			PokerTable.getInstance().potIndex = count;
			// The stored count is forced to zero while deckInfo is disabled.
			if (PokerTable.getInstance().deckInfo.isDisabled()) {
				PokerTable.getInstance().potIndex = 0;
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public void onPayloadQ(Packet packet) {
		try {
			client.gameType = packet.getInput().readByte();
			// -99 marks an extended header: the real type, a tier byte and a string that is
			// skipped all follow.
			if (client.gameType == -99) {
				client.gameType = packet.getInput().readByte();
				byte tier = packet.getInput().readByte();
				// A tier that matches none of the three constants leaves blindLevel and statusText
				// unchanged here.
				if (tier == PokerConstants.stateIdle) {
					PokerTable.getInstance().blindLevel = 1;
					// This label lasts only when gameType is outside 0 to 10, because the switch
					// below sets statusText for each of those types.
					PokerTable.getInstance().statusText = "Bình dân";
				} else if (tier == PokerConstants.stateWaiting) {
					PokerTable.getInstance().blindLevel = 2;
					PokerTable.getInstance().statusText = "Đại gia";
				} else if (tier == PokerConstants.statePlaying) {
					PokerTable.getInstance().blindLevel = 4;
					PokerTable.getInstance().statusText = "VIP";
				}
				// The trailing string of the extended header is read and discarded.
				packet.getInput().readUTF();
			}
		} catch (Exception ex) {
		}
		// Runs even if the read failed, using whatever gameType holds. Types 3 and 10 do not
		// change the fallback handler, so the previous one stays in place.
		switch (client.gameType) {
		case 0:
			Card.setLayout(0);
			PokerTable.getInstance().statusText = "Phỏm";
			// Game types share fallbacks: ResponseReader for 0 and 9, DataHandler for 1, 4 and 6,
			// and ActionHandler for 2, 5, 7 and 8.
			PacketRouter.setFallback(ResponseReader.getInstance());
			break;
		case 1:
			Card.setLayout(1);
			PokerTable.getInstance().statusText = "TLMN";
			PacketRouter.setFallback(DataHandler.getInstance());
			break;
		case 2:
			Card.setLayout(0);
			PokerTable.getInstance().statusText = "Xì Tố";
			PacketRouter.setFallback(ActionHandler.getInstance());
			break;
		case 3:
			Card.setLayout(1);
			PokerTable.getInstance().statusText = PokerConstants.mauBinhName;
			break;
		case 4:
			Card.setLayout(0);
			PokerTable.getInstance().statusText = "Ba Cây";
			PacketRouter.setFallback(DataHandler.getInstance());
			break;
		case 5:
			Card.setLayout(0);
			PokerTable.getInstance().statusText = "Liêng";
			PacketRouter.setFallback(ActionHandler.getInstance());
			break;
		case 6:
			Card.setLayout(1);
			PokerTable.getInstance().statusText = PokerConstants.samName;
			PacketRouter.setFallback(DataHandler.getInstance());
			break;
		case 7:
			Card.setLayout(0);
			PokerTable.getInstance().statusText = "Xì Dzách";
			PacketRouter.setFallback(ActionHandler.getInstance());
			break;
		case 8:
			Card.setLayout(1);
			PokerTable.getInstance().statusText = "Poker";
			PacketRouter.setFallback(ActionHandler.getInstance());
			break;
		case 9:
			Card.setLayout(0);
			PokerTable.getInstance().statusText = "Chắn";
			PacketRouter.setFallback(ResponseReader.getInstance());
			break;
		case 10:
			Card.setLayout(1);
			PokerTable.getInstance().statusText = "Mậu Binh";
			break;
		}
	}

	@Override
	public void onPayloadR(Packet packet) {
		try {
			client.screens.loading.hide();
			// This builds a new Account, so showing another player's profile leaves the local
			// user's account untouched.
			Account dealer = new Account();
			dealer.username = packet.getInput().readUTF();
			dealer.balance = packet.getInput().readInt();
			// The order is the same as in onPayloadE up to avatar, but this packet has no phone or
			// vip fields.
			dealer.displayName = packet.getInput().readUTF();
			if (packet.getInput().readByte() == 1)
				dealer.active = "1";
			else
				dealer.active = "0";
			dealer.totalWins = packet.getInput().readInt();
			dealer.totalLosses = packet.getInput().readInt();
			dealer.totalDraws = packet.getInput().readInt();
			dealer.rankPoints = packet.getInput().readInt();
			dealer.avatar = packet.getInput().readUTF();
			copyNames(dealer);
			client.screens.accountPanel.show(dealer);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onPayloadS(Packet packet) {
		try {
			byte count = packet.getInput().readByte();
			// A count of 0 clears isSpectator, and any other count sets it; a negative count reads
			// no entries.
			if (count == 0) {
				PokerTable.getInstance().isSpectator = false;
			} else {
				PokerTable.getInstance().isSpectator = true;
			}
			for (int n = 0; n < count; n++) {
				// The first string of each entry is read and discarded.
				packet.getInput().readUTF();
				String data = packet.getInput().readUTF();
				short id = packet.getInput().readShort();
				// The hundreds digit of the id picks the field; for example, 1634 gives (634) /
				// 100 = 6. A negative id gives a negative digit and matches neither branch.
				int codeFunc = (id % 1000) / 100;
				if (codeFunc == 6) {
					PokerTable.getInstance().userName = data;
					// The id is kept as text. For example, id 1734 gives codeFunc 7, so the data
					// is stored as password and lastStatus becomes "1734".
					PokerTable.getInstance().lastMessage = String.valueOf(id);
				} else if (codeFunc == 7) {
					PokerTable.getInstance().password = data;
					PokerTable.getInstance().lastStatus = String.valueOf(id);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onPayloadT(Packet packet) {
		try {
			// The connection is closed before the rest of the packet is read, so reading relies on
			// data already buffered.
			Connection.getInstance().disconnect();
			client.screens.showScreen(ScreenState.LOGIN);
			// The first byte is skipped; target and text follow it.
			packet.getInput().readByte();
			String target = packet.getInput().readUTF();
			String text = packet.getInput().readUTF();
			client.screens.loading.hide();
			LogWarningTask trigger = new LogWarningTask(this, target);
			client.screens.dialogs.showConfirm(text, trigger);
		} catch (Exception ex) {
		}
	}

	@Override
	public void onPayloadU(Packet packet) {
		try {
			client.screens.loading.hide();
			String u = packet.getInput().readUTF();
			String mobi = packet.getInput().readUTF();
			// The two strings go to the task unchanged; the dialog's own text is fixed.
			ShowMessageTask trigger = new ShowMessageTask(this, u, mobi);
			client.screens.dialogs
					.showConfirm(
							"Chương trình sẽ gửi tin nhắn để lấy lại mật khẩu (phí 500đ), bạn có đồng ý không?",
							trigger);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPayloadV(Packet packet) {
		try {
			short count = packet.getInput().readShort();
			ArrayList<Notice> items = new ArrayList<Notice>();
			// The overlay is hidden before the branch, so a negative count also clears it.
			client.screens.loading.hide();
			// A zero count shows a message and a positive count lists the players; a negative
			// count shows nothing.
			if (count == 0) {
				client.screens.dialogs.showMessage("Mọi người đều đã vào bàn chơi!");
			} else if (count > 0) {
				for (int i = 0; i < count; i++) {
					String name = packet.getInput().readUTF();
					int chips = packet.getInput().readInt();
					// One byte per entry, between chips and type, is read and discarded.
					packet.getInput().readByte();
					String type = packet.getInput().readUTF();
					// chips is widened to long for formatChipsShort. Every entry gets position 0
					// and a false flag.
					Notice item = new Notice(name, PokerTable.formatChipsShort((long) chips),
							0, false, type);
					items.add(item);
				}
				client.screens.noticeList.show(items);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPayloadW(Packet payload) {
		client.screens.screen.onKick(payload);
	}

	@Override
	public void onPayloadX(Packet packet) {
		client.screens.screen.onReady(packet);
	}

	@Override
	public void onPayloadY(Packet packet) {
		client.screens.screen.onMoneyUpdate(packet);
	}

	@Override
	public void onPayloadZ(Packet payload) {
	}
}
