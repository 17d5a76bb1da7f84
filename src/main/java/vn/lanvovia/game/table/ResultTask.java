/*
 * Reads a game result from a Packet when run and writes it to the screen's table view, then
 * schedules HideMessageTask to hide it seven seconds later. A leading byte picks the layout. Mode
 * 1 reads winner, loser, value, reporter names and a move list to replay; mode 0 reads names plus
 * one more string; any other value reads the mode 1 fields without moves and also calls
 * showFalseWin. Each branch is followed by one line per player slot with its signed money amount.
 */
package vn.lanvovia.game.table;

import vn.lanvovia.net.Packet;
import vn.lanvovia.poker.PokerTable;

class ResultTask implements Runnable {
    final CardTableScreen screen;
    private final Packet reader;

    ResultTask(CardTableScreen screen, Packet reader) {
        this.screen = screen;
        this.reader = reader;
    }

    @Override
    public void run() {

        // A read error lands in the empty catch, which skips everything after it, including the
        // scheduled hide.
        try {

            byte winmode = reader.getInput().readByte();


            if (winmode == 1) {
                String winner = reader.getInput().readUTF();
                String loser = reader.getInput().readUTF();
                int value = reader.getInput().readInt();
                byte reportNum = reader.getInput().readByte();
                String reports = "";
                // Names are joined with ", ", so A and B become "A, B"; a leading newline and a
                // suffix are added only when there was at least one name.
                for (int i = 0; i < reportNum; i++) {
                    String name = reader.getInput().readUTF();
                    if (i != 0) {
                        reports += ", " + name;
                    } else {
                        reports += name;
                    }
                }

                if (reportNum != 0) {
                    reports = "\n" + reports + " b\u1eaft b\u00e1o!";
                }

                screen.tableView.showResult(winner + " \u00f9 " + loser + " th\u1eafng " + value + " \u0111i\u1ec3m" + reports);

                // The move list is a count byte followed by that many move bytes, which PokerTable
                // plays on this screen.
                byte number = reader.getInput().readByte();
                byte[] moves = new byte[number];

                for (int i = 0; i < number; i++) {
                    moves[i] = reader.getInput().readByte();
                }
                PokerTable.getInstance().playCardSequence(moves, screen);

            } else if (winmode == 0) {
                byte m = reader.getInput().readByte();
                String cheats = "";
                // Each name becomes its own line with a fixed suffix.
                for (int i = 0; i < m; i++) {
                    String name = reader.getInput().readUTF();
                    cheats += name + ": l\u1ed7i treo tranh.\n";
                }

                String pcheat = reader.getInput().readUTF();

                String msg = pcheat + "\n" + cheats;

                // An empty final string replaces the whole message with a fixed text; otherwise a
                // closing line is appended after the name lines.
                if (pcheat.equals("")) {
                    msg = "Ho\u00e0 c\u1ea3 l\u00e0ng";
                } else {
                    msg += "Mi\u1ec5n \u0103n ti\u1ec1n.";
                }

                screen.tableView.showDrawResult(msg);

            } else {
                String winner = reader.getInput().readUTF();
                String loser = reader.getInput().readUTF();
                int value = reader.getInput().readInt();
                byte reportNum = reader.getInput().readByte();
                String reports = "";
                for (int i = 0; i < reportNum; i++) {
                    String name = reader.getInput().readUTF();
                    if (i != 0) {
                        reports += ", " + name;
                    } else {
                        reports += name;
                    }
                }

                if (reportNum != 0) {
                    reports = "\n" + reports + " b\u1eaft b\u00e1o!";
                }


                // This branch reads the same fields as mode 1, but no move list follows.
                screen.tableView.showFalseWin(winner, loser, value);
                screen.tableView.showResult(winner + " b\u00e1o \u00f9 sai "
                        + loser + " thua " + value + " \u0111i\u1ec3m" + reports);
            }

            for (int i = 0; i < PokerTable.getInstance().playerSlots.size(); i++) {
                String profit = "";

                // Negative amounts are formatted from their magnitude with a leading minus, so
                // formatMoney sees only non-negative values; a level of -1500 is written as "-"
                // plus formatMoney(1500).
                if (PokerTable.getInstance().playerSlots.get(i).level >= 0) {
                    profit += PokerTable.formatMoney(PokerTable.getInstance().playerSlots.get(i).level);
                } else {
                    profit += "-" + PokerTable.formatMoney(-PokerTable.getInstance().playerSlots.get(i).level);
                }

                screen.tableView.appendResult("\n" + PokerTable.getInstance().playerSlots.get(i).code
                        + ": " + profit);
            }

            // hide the result view after a while
            screen.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(7.0F),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new HideMessageTask(this))));


        } catch (Exception e) {
        }
    }
}
