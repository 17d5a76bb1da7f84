/*
 * Shows a scrolling chat log inside a translucent framed panel. The constructor builds the frame
 * and a vertically scrolling pane around a table. addMessage wraps each "name: message" line in
 * its own group and keeps at most 30 of them, dropping the oldest. It then rebuilds every table
 * row from that list and sets a flag. draw reads the flag and scrolls to the bottom once, after
 * the base draw has laid out the rebuilt table.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;

import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.poker.PokerColors;

public class ChatLogPanel extends Group {

	/**
	 * Frame width (460), copied once in the constructor.
	 */
	float panelWidth;

	private ArrayList<Group> messages;
	boolean contentDirty;
	private Table messageTable;
	private ScrollPane scrollPane;
	/**
	 * Set by addMessage and cleared by draw after one scroll, so the pane jumps to the end once
	 * per new message.
	 */
	private boolean scrollToEnd;

	public ChatLogPanel() {
		NinePatch panelPatch = new NinePatch(GameAssets.getInstance().cardAtlas.findRegion("khungavatar2"), 10, 10, 10, 10);

		Image panelFrame = new Image(panelPatch);
		panelFrame.setColor(1.0f, 1.0f, 1.0f, 0.7f);
		panelFrame.setSize(460f, 350f);
		panelFrame.setTouchable(Touchable.disabled);
		panelFrame.setPosition(0f, 0f);
		panelWidth = panelFrame.getWidth();
		addActor(panelFrame);

		contentDirty = false;

		messageTable = new Table();
		// Align value 10 is top (2) plus left (8), so the rows stack from the top-left corner.
		messageTable.align(10);
		scrollPane = new ScrollPane(messageTable, GameAssets.getInstance().gameSkin);
		// Horizontal scrolling is off and vertical is on; long lines wrap to the pane width
		// instead of widening it.
		scrollPane.setScrollingDisabled(true, false);
		// A 10-pixel margin inside the 460×350 frame gives a 440×330 scroll area.
		scrollPane.setWidth(panelFrame.getWidth() - 20);
		scrollPane.setHeight(panelFrame.getHeight() - 20);
		scrollPane.setPosition(10f, 10f);
		addActor(scrollPane);
		messages = new ArrayList<Group>();
	}

	public void addMessage(String name, String message, boolean highlighted) {
		Group tmpNo = new Group();

		LabelStyle labelStyle = new LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE);
		Label messageLabel = new Label(name + ": " + message, labelStyle);
		// The width is set before wrapping so the label's preferred height is measured at the
		// pane's width.
		messageLabel.setWidth(scrollPane.getWidth());
		messageLabel.setTouchable(Touchable.disabled);
		messageLabel.setWrap(true);
		messageLabel.setPosition(0f, 0f);
		// Alignment 12 is bottom (4) plus left (8).
		messageLabel.setAlignment(12);
		tmpNo.addActor(messageLabel);

		if (highlighted) {
			messageLabel.setColor(PokerColors.blueColor);
		}

		// The plain group has no layout of its own, so it is sized from the wrapped label to give
		// its table cell the right height.
		tmpNo.setSize(scrollPane.getWidth(), messageLabel.getPrefHeight());
		messages.add(tmpNo);

		// The cap is 30: adding the 31st message detaches and drops the oldest.
		if (messages.size() > 30) {
			messages.get(0).remove();
			messages.remove(0);
		}

		// Each kept group is detached before the table is rebuilt, so it can be added again as a
		// fresh cell.
		for (int i = 0; i < messages.size(); i++) {
			messages.get(i).remove();
		}

		// reset clears the table's alignment as well as its cells, so align(10) is applied again.
		messageTable.reset();
		messageTable.align(10);

		for (int j = 0; j < messages.size(); j++) {
			messageTable.row();
			messageTable.add(messages.get(j));
		}

		scrollToEnd = true;
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch spritebatch, float delta) {
		super.draw(spritebatch, delta);

		// Runs after super.draw, so getMaxY already reflects the rebuilt rows.
		if (scrollToEnd) {
			scrollPane.setScrollY(scrollPane.getMaxY());
			scrollToEnd = false;
		}
	}
}
