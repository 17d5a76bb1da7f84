/*
 * Builds a rules screen with a scrolling column of category tabs on the left, a wrapped, scrolling
 * text area on the right, a centred title and a close button in the top-right corner. buildContent
 * lays out every actor once and fills three parallel arrays (categoryNames, cardButtons and
 * descriptions) that share one index per category. selectTab(i) highlights button i by swapping
 * skin drawables and puts descriptions[i] into the text area. It depends on buildContent having
 * created the buttons, the label and the texts, which is why buildContent calls it only after all
 * of them exist.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.dialog2.AnimatedPanel;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.utils.MyButton;

/**
 * Rules panel whose tab buttons, tab names and rule texts are kept in step by a shared array
 * index.
 */
public class RulesPanel extends AnimatedPanel {
	/**
	 * Single label reused for every tab. Only its text changes in selectTab, so its size and wrap
	 * settings persist.
	 */
	private Label descriptionLabel;
	/**
	 * Tab buttons in the same order as categoryNames. Its length bounds the indices that selectTab
	 * accepts.
	 */
	private MyButton[] cardButtons;
	private String[] descriptions;
	private String[] categoryNames;

	/**
	 * Only hands the display and parent dialog to AnimatedPanel. Every field here stays null until
	 * buildContent runs, so selectTab cannot be used before that.
	 */
	public RulesPanel(Display _display, BaseDialog _parent) {
		super(_display, _parent);

	}

	@Override
	public void buildContent() {
		// NinePatch insets are left 20, right 20, top 100 and bottom 20. The 100-pixel top band
		// keeps its look unstretched whatever height the panel gets.
		Image bkg = new Image(new com.badlogic.gdx.graphics.g2d.NinePatch(
				GameAssets.getInstance().bkgNotiRegion, 20, 20, 100, 20));

		// The panel takes its size from this background: the full display width by 540. Every
		// later position is measured from the panel's bottom-left corner.
		bkg.setSize(Display.WIDTH, 540);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		// A centred origin makes scale or rotation actions on the panel pivot on its middle rather
		// than its lower-left corner.
		setOrigin(getWidth() / 2, getHeight() / 2);

		// This region's height sets both the spacing of the tabs and the band kept free above the
		// scroll panes for the title.
		com.badlogic.gdx.graphics.g2d.TextureRegion buttonRegion = GameAssets.getInstance().cardAtlas.findRegion("button2");
		Label titleLabel = new Label("LUẬT CHƠI", new LabelStyle(
				GameAssets.getInstance().blueFontCopy, Color.WHITE));
		titleLabel.setWidth(getWidth() - 30);
		titleLabel.setPosition(15, getHeight() - 60);
		// The title is only decoration, so it is excluded from hit testing and lets touches reach
		// what lies beneath it.
		titleLabel.setTouchable(Touchable.disabled);
		// 1 is the centre value in libGDX alignment, so the title is centred inside its width of
		// panel width minus 30.
		titleLabel.setAlignment(1);
		addActor(titleLabel);
		// Order matters here: entry i names the button at index i and matches descriptions[i].
		categoryNames = new String[] { "TLMN", "Xâm", "Phỏm", "Poker", "Xì tố", "Liêng",
				"Ba cây", "Mậu binh", "Chắn" };
		cardButtons = new MyButton[categoryNames.length];
		// Tabs are spaced 10 pixels less than the region's height, so neighbouring buttons overlap
		// by that much. For example, a region 70 tall gives a spacing of 60 and a top y of 9*60-10
		// = 530. The nine buttons then sit at 530, 470, and so on down to 50.
		float height = buttonRegion.getRegionHeight() - 10;
		float y = height * 9 - 10;
		// tab buttons are stacked top-down inside a scrollable group
		Group parent = new Group();
		for (int i = 0; i < categoryNames.length; ++i) {
			cardButtons[i] = new IndexedButton(this, buttonRegion,
					categoryNames[i], GameAssets.getInstance().blueFont,
					Color.WHITE, i);
			// Button 0 gets the highest y, so the list reads top-down in the y-up scene2d frame.
			cardButtons[i].setPosition(0, y - i * height);
			parent.addActor(cardButtons[i]);
		}

		// The group's height of 10 spacings is what the ScrollPane scrolls over. With the example
		// spacing of 60 this is 600. A button as tall as its region (70) placed at 530 then ends
		// exactly at that top edge.
		parent.setHeight(10 * height);
		ScrollPane pane = new ScrollPane(parent,
				GameAssets.getInstance().gameSkin);
		// Arguments are x then y, so only vertical scrolling is allowed. The column never shifts
		// sideways.
		pane.setScrollingDisabled(true, false);
		// The pane is as wide as one tab. Its height is the panel height minus one and a half
		// spacings, so 540 - 90 = 450 with a spacing of 60. The remaining space above it holds the
		// title.
		pane.setSize(cardButtons[0].getWidth(),
				getHeight() - 3 * height / 2);
		pane.setPosition(15, 20);
		addActor(pane);

		Image contentBkg = new Image(
				GameAssets.getInstance().cardAtlas.createPatch("bkg2"));
		// The width leaves 20 pixels on the right: the box starts at pane width + 20 and spans
		// panel width - pane width - 40. Its height and bottom of 20 match the tab pane, so both
		// columns line up.
		contentBkg.setSize(getWidth() - pane.getWidth() - 40, getHeight()
				- 3 * height / 2);
		contentBkg.setPosition(pane.getWidth() + 20, 20);
		addActor(contentBkg);

		// This initial text is replaced by selectTab(0) before buildContent returns.
		descriptionLabel = new Label("ácv", new LabelStyle(
				GameAssets.getInstance().defaultFont, Color.WHITE));
		// This pane uses no skin, unlike the tab pane. Only the label's own drawing shows inside
		// it.
		ScrollPane descriptionPane = new ScrollPane(descriptionLabel);
		descriptionPane.setScrollingDisabled(true, false);
		// The pane is inset 10 pixels on every side of the content box, so the text never touches
		// the box's border.
		descriptionPane.setSize(contentBkg.getWidth() - 20,
				contentBkg.getHeight() - 20);
		descriptionPane.setPosition(contentBkg.getX() + 10,
				contentBkg.getY() + 10);

		// The label is given the pane's width before wrapping is turned on. Wrapping then breaks
		// lines at that width, and long rule texts only grow downward, which fits the pane's
		// vertical-only scrolling.
		descriptionLabel.setSize(descriptionPane.getWidth(),
				descriptionPane.getHeight());
		descriptionLabel.setWrap(true);
		addActor(descriptionPane);

		// Indexed like categoryNames. selectTab reads only indices that are valid in cardButtons,
		// which are 0 to 8 here.
		descriptions = new String[10];
		// Each text is shown unchanged in the wrapped label. Its \n characters start new lines,
		// and any spaces after them indent the next line.
		descriptions[0] =
				"Rác : là những lá bài riêng lẻ không thể kết hợp với lá bài còn lại. Một lá bài rác chỉ có thể được mang ra đánh thắng một lá bài rác khác khi nó có giá trị cao hơn lá bài kia, hoặc cùng giá trị với bài kia nhưng có nước bài cao hơn\nĐôi : 2 quân bài có cùng giá trị như nhau. Đôi bài đánh thắng một đôi bài khác khi nó có giá trị cao hơn đôi bài kia, hoặc cùng giá trị với đôi bài kia nhưng có nước bài cao hơn.\nSám cô (Bộ ba) : 3 quân bài cùng giá trị như nhau. Sám cô có thể đánh thắng một Sám cô khác khi nó có giá trị cao hơn Sám cô kia.\nSảnh: 3 quân bài hay nhiều quân bài hợp thành một dãy số liên tiếp. Một Sảnh có thể đánh thắng một Sảnh khác khi nó có giá trị cao hơn Sảnh kia, hoặc cùng giá trị với Sảnh kia nhưng có nước bài cao hơn.\nTập hợp đặc biệt: Tứ quý :4 quân bài cùng giá trị như nhau. Một Tứ quý có thể đánh thắng một Tứ quý khác khi nó có giá trị cao hơn Tứ quý kia.\n3 Đôi thông : 6 quân bài hợp thành một dãy liên tiếp của 3 đôi. 3 Đôi thông có thể đánh thắng 3 Đôi thông khác khi nó có giá trị cao hơn 3 Đôi thông kia, hoặc cùng giá trị với 3 Đôi thông kia nhưng có nước bài cao hơn.\n4 Đôi thông: 8 quân bài hợp thành một dãy liên tiếp của 4 đôi.Cách thắng cũng giống như 3 Đôi thông. 5 Đôi thông: 10 quân bài hợp thành một dãy liên tiếp của 5 đôi.Cách thắng cũng giống như 3 Đôi thông. 6 Đôi thông: 12 quân bài hợp thành một dãy liên tiếp của 6 đôi. Cách thắng cũng giống như 3 Đôi thông.\nNhững kết hợp đặc biệt này có khả năng đánh thắng (thường gọi là chặt lá bài(hay kết hợp) lớn nhất là 2 (thường gọi Heo):\n* 3 Đôi thông được chặt một heo, và chặt chồng lên 3 đôi thông nhỏ hơn nó (nhưng phải theo vòng chơi).\n* Tứ quý được chặt một heo hoặc một đôi heo, chặt chồng lên 3 đôi thông bất kì, chặt chồng lên tứ quý nhỏ hơn nó (nhưng phải theo vòng chơi).\n* 4 Đôi thông được chặt một heo hoặc một đôi heo, chặt chồng lên 3 đôi thông, chặt chồng lên tứ quý, chặt chồng lên 4 đôi thông nhỏ hơn nó (tự do, không phải theo vòng chơi).\n* Chặt chồng cuối cùng là tổng kết tất cả các hành vi chặt trước đó. Người bị chặt sau cùng sẽ phải chịu toàn bộ tiền chặt.";
		descriptions[1] = "Xâm:\n" +
				"  - Bắt đầu vào ván chơi, mỗi người đều có quyền hô Xâm.\n" +
				"  - Người hô Xâm trước sẽ có quyền đánh đầu tiên.\n" +
				"  - Nếu có 2 người hô Xâm cùng một lúc thì sẽ ưu tiên người chủ bàn hoặc thắng ván trước sẽ được Xâm.\n" +
				"  - Người hô Xâm nếu bị chặt dù chỉ một lần sẽ phải đền mỗi nhà 20 lá (không tính heo hàng).\n" +
				"  - Nếu người hô Xâm đánh hết bài, không ai chặn được thì sẽ ăn mỗi nhà 20 lá (không tính heo hàng).\n\n" +
				"Đánh bài\n" +
				"  - Quyền đánh trước: Nếu không ai hô Xâm, ván đầu tiên, quyền đánh là ngẫu nhiên. Từ ván sau trở đi người nhất ở ván trước sẽ được quyền đánh trước ván tiếp theo.\n " +
				" -\tVòng đánh: Theo ngược chiều kim đồng hồ, mỗi người được ra một lá hoặc một bộ nhiều lá. Người ra sau phải đánh bài có cùng loại và cao hơn người đánh trước, trừ trường hợp chặt. Loại là cùng lá bài rác, đôi, bộ ba, sảnh.\n " +
				" -\tHết vòng đánh: Trong vòng đánh nếu một người bỏ lượt thì coi như bỏ cả vòng. Nếu không còn ai chặn được tiếp thì người đánh cuồi cùng được ra bài bắt đầu vòng mới.\n " +
				" - Không được để 2 cuối.\n " +
				" - Nếu 1 người chỉ còn một lá sẽ hiện thông báo: còn 1 lá là thắng. Khi đó, người bên trái người báo phải có trách nhiệm đánh quân to nhất.\n\n" +
				"Kết thúc\n " +
				" - Khi người đầu tiên đánh hết bài. Những người còn lại coi như thua cuộc.\n " +
				" - Cóng Khi một người chưa đánh được lá bài nào thì người khác đã đánh hết bài.";

		descriptions[2] =
				"Một người có 10 quân và những người còn lại nhận 9 quân bài. Phần còn lại của bộ bài đặt vào giữa bàn\n" +
						"Người đi đầu (người có 10 quân) bỏ đi 1 lá bài rác trên tay của mình. Người kế tiếp có thể ăn lá bài đó nếu nó có thể hợp với bài trên tay thành một phỏm.\n" +
						"Nếu người kế tiếp không thể ăn hay không muốn ăn lá bài rác người tay trên đánh xuống, người đó phải nhận thêm 1 lá bài từ bộ bài ở giữa bàn.\n" +
						"Ván bài kết thúc khi có một người ù (Số lá bài trên tay người chơi có thể sắp xếp thành phỏm và không thừa lá bài nào, hoặc tương đương với sau khi hạ hết phỏm người đó còn 0 điểm).\n" +
						"Nếu không có ai ù, ván bài sẽ kết thúc sau 4 vòng đánh. Trước khi vứt đi lá bài rác trong vòng 4, người chơi cần trình tất cả những phỏm mình có cho mọi người biết.";

		descriptions[3] = "- Bắt đầu mỗi ván bài, mỗi người chơi sẽ được chia 2 lá bài, người chơi chỉ có thể thấy 2 lá bài của mình, chúng được gọi là hole card.\n" +
				"- Sau đó lần lượt 5 lá bài tiếp theo sẽ được chia làm ba đợt và hiển thị trên bàn, 5 lá này đều được mở ra và mọi người đều có thể thấy nó, và chúng được gọi là community card. Đợt chia bài community cards đầu tiên sẽ là 3 lá, đợt thứ 2 và đợt chia cuối cùng, mỗi đợt là 1 lá. Và qua mỗi đợt đó, người chơi sẽ có quyền đặt cược, như vậy tính cả vòng đầu tiên, khi chỉ mới có 2 lá bài, là tổng cộng sẽ có 4 vòng cược cho các người chơi, các vòng này được gọi là betting round.";

		descriptions[4] = "+ Game sử dụng bộ bài 52 lá (từ bộ tứ 7 đến bộ tứ A).\n" +
				"+ Thứ tự đánh bài ngược chiều kim đồng hồ\n" +
				"+ Sau khi bắt đầu, bài sẽ được chia cho mỗi người trong phòng 2 cây và mỗi người sẽ được quyền lựa chọn 1 lá bài ngửa ra, còn 1 lá úp xuống\n" +
				"+ Tố tất cả: cược tất cả tiền bạn có. Số tiền này không vượt quá mức cược tối đa.\n" +
				"+ Theo: Khi bạn nhấn Theo, bạn sẽ cược thêm số tiền bằng với số tiền người trước đã Tố.\n" +
				"+ Úp bỏ: Trong trường hợp bài của bạn quá yếu so với đối phương hoặc bạn muốn bỏ cuộc, bạn có thể sử dụng nút Úp bỏ. Lúc này bạn sẽ bị mất số gold mà mình đã đặt cược.\n" +
				"+ Sau khi mỗi người đã có đủ 5 lá, người có bộ bài lớn nhất sẽ là người thắng\n" +
				"+ Trong trường hợp hai người chơi có bộ bài giống hệt nhau về số, trật tự chất của bài Bridge sẽ quyết định: Bích > Cơ > Rô > Tép/Chuồn";

		descriptions[5] = "" +
				"- Phải có ít nhất từ 2 người chơi để tham gia chơi Liêng. Trước khi chia bài, tất cả người chơi sẽ bỏ ra một số tiền bằng nhau (Tiền sàn).\n" +
				"- Mỗi người chơi sẽ được chia 3 lá và ba lá bài này đối thủ không hề biết trước.\n" +
				"- Sau đó người chơi bắt đầu đặt cược. Chỉ có một vòng cược duy nhất.\n" +
				"- Sau khi mọi người đặt tiền cược, người nào có bộ bài mang giá trị cao nhất sẽ là người thắng cuộc.\n" +
				"";

		descriptions[6] =
				"- Bộ bài Game 3 cây Online gồm 36 cây sau khi loại bỏ các quân bài 10, J(bồi), Q(đầm), K(già).\n" +
						"- Số lượng người chơi giới hạn: từ 2 đến 12 người.\n" +
						"- Sau khi người chơi đặt cược, ván bài được bắt đầu.\n" +
						"- Mỗi người chơi được chia lần lượt 3 quân bài ngẫu nhiên, tính tổng điểm 3 lá bài và trừ đi bội số của 10 (lấy phân lẻ) làm kết quả so sánh.\n" +
						"- Nếu điểm bằng nhau sẽ so sánh từng quân bài của hai bên. Trước tiên là so theo chất theo thứ tự Rô, Cơ, Tép, Bích. Sau đó so theo con số của chất, lớn ăn bé. Trường hợp đặc biệt, bài có Át rô là bài có chất cao nhất\n";

		descriptions[7] = "Người chơi có 65s để sắp xếp bài của mình trước khi đọ bài với những người chơi còn lại trong ván chơi đánh bài mậu binh.\n " +
				"Mỗi người chơi sẽ được chia 13 lá bài, được chia thành 3 chi. Chi đầu và giữa gồm 5 lá bài. Chi cuối gồm 3 lá bài.\n " +
				"Yêu cầu người chơi đánh bài mậu binh phải sắp xếp sao cho chi trước mạnh hơn chi sau. Nếu người chơi đánh bài không tuân thủ đúng quy tắc rất dễ bị hệ thống đánh dấu là Binh Lủng tương đương với ván bài sập làng.";

		descriptions[8] =
				"Điểm, Dịch\n" +
						"Mỗi cước được quy định tương ứng với số Điểm và số Dịch\n" +
						"Khi ù (xướng đúng), dựa vào các cước xướng sẽ tính ra số điểm tổng, nhân tổng này với số tiền cho mỗi điểm sẽ ra số tiền mỗi người thua phải mất cho người ù.\n" +
						"\n" +
						"Điểm tổng được tính như sau:\n" +
						"+ Nếu chỉ xướng 1 cước thì điểm tổng = Điểm của cước đó.\n" +
						"+ Nếu xướng nhiều cước thì điểm tổng = Điểm của cước có điểm lớn nhất + tổng số Dịch của các cước còn lại.\n" +
						"+ Nếu có xướng cước Thập thành thì điểm tổng luôn được tính = điểm của Thập thành (12) + điểm (chứ không phải dịch!) của các cước có gà (xem bên dưới) + dịch của các cước còn lại (các cước không có gà).\n" +
						"\n" +
						"Điểm và dịch của các cước như sau:\n" +
						"Xuông: 2 điểm, không dịch\n" +
						"Thông, Chì, Có Thiên khai, Có Chíu: 3 điểm, 1 dịch\n" +
						"Thiên ù, Địa ù, Chíu ù, Có Bòn ,Ù bòn, Bạch thủ, Tôm: 4 điểm, 1 dịch\n" +
						"Lèo: 5 điểm, 2 dịch\n" +
						"Bạch thủ chi: 6 điểm, 3 dịch\n" +
						"Bạch định: 7 điểm, 4 dịch\n" +
						"Tám đỏ: 8 điểm, 5 dịch\n" +
						"Thập thành = Kính tứ Chi = Không chắn: Tính như 8 đỏ 2 lèo = 12 điểm, 9 dịch\n" +
						"Hoa rơi cửa phật = Cá lội Sân Đình = 10 xuông: 20 điểm, 17 dịch\n" +
						"Ngư ông bắt cá = Nhà lầu xe hơi hoa rơi cửa phật = 15 xuông: 30 điểm\n" +
						"\n" +
						"Ví dụ tính điểm: Chì Thập thành Bạch định = 12 (điểm Thập thành) + 7 (điểm Bạch định) + 1 (dịch Chì) = 20 điểm.\n" +
						"\n" +
						"Cước có gà\n" +
						"Nếu chơi gà thì điểm tổng được cộng thêm với số gà * số điểm cho mỗi gà (thường là 5 điểm)\n" +
						"Những (tổ hợp) cước sau được tính có gà:\n" +
						"+ Ù bòn bạch thủ\n" +
						"+ Ù bòn bạch thủ chi\n" +
						"+ Thập thành\n" +
						"+ Kính tứ chi\n" +
						"+ Bạch định\n" +
						"+ Tám đỏ\n" +
						"+ Bạch thủ chi\n" +
						"+ Không chắn\n" +
						"+ Hoa rơi cửa phật\n" +
						"+ Cá lội Sân Đình\n" +
						"+ Nhà lầu xe hơi, hoa rơi cửa phật\n" +
						"+ Ngư ông bắt cá\n" +
						"+ Chì bạch thủ\n" +
						"+ Chì bạch thủ chi: 2 gà\n" +
						"Báo\n" +
						"Người bị báo không được đánh hay ù nữa (chỉ bốc/ rồi dưới), và chờ đến khi ván kết thúc sẽ phải thay làng trả tiền cho người ù: Trả cho người ù 1 lượng tiền bằng với trường hợp người ù được hưởng khi không có ai bị báo.\n" +
						"Hy hữu:\n" +
						"+ Người ù lại xướng sai thì (những) người bị bắt báo không phải trả tiền, nhưng tiền người ù xướng sai chỉ được chia cho những người không bị bắt báo.\n" +
						"\n" +
						"+ Có nhiều người bị bắt báo trong 1 ván: Mỗi người đều phải trả cho người ù 1 lượng tiền bằng với trường hợp người ù được hưởng khi không có ai bị báo.\n" +
						"\n" +
						"Xướng sai, xướng thiếu cước bắt buộc phải xướng\n" +
						"Xướng sai là xướng thừa cước mình không có.\n" +
						"\n" +
						"Có một số cước bắt buộc phải xướng, nếu ù cước đó mà không xướng thì cũng là phạm lỗi.\n" +
						"Những cước buộc phải xướng là: Thiên ù, Chíu ù, Ù bòn, Bạch thủ, Bạch thủ Chi.\n" +
						"\n" +
						"Ngoại lệ:\n" +
						"+ Thiên ù bạch thủ thì cho phép xướng thiếu cước bạch thủ.\n" +
						"+ Các cước Hoa, Nhà, Cá: Có thể không xướng, nhưng khi đó phải xướng Bạch thủ (sẽ chỉ được tính tiền là Bạch thủ).\n" +
						"Ví dụ: Đúng là ù Hoa. Xướng Hoa thì được ăn Hoa. Không xướng Hoa mà xướng Bạch thủ thì được ăn Bạch thủ. Không xướng cả Hoa lẫn Bạch thủ thì là xướng thiếu cước.\n" +
						"Chú ý: Nếu xướng cả Hoa lẫn Bạch thủ và/hoặc Chì thì cũng là xướng sai. Tuy nhiên, vì 3 cước Hoa, Nhà, Cá hơi khó nên Nhất Ăn Tất cho phép xướng như thế (Nhưng chỉ tính tiền cước Hoa/Nhà/Cá chứ không cộng cả Bạch thủ/Chì. Và, tất nhiên nếu không phải Hoa mà xướng Hoa thì là sai => đền)\n" +
						"\n" +
						"Xướng sai hoặc thiếu cước bắt buộc phải xướng sẽ phải đền tiền cho làng: Đền cho mỗi người bằng số tiền tương ứng với cước mình xướng.\n" +
						"\n" +
						"Ù thiếu điểm\n" +
						"Tùy làng có thể quy định thêm không chơi ù xuông, hoặc không chơi ù dưới 4 điểm.\n" +
						"Khi đó, nếu ai ù mà xướng thiếu điểm sẽ bị phạt bằng 8 đỏ 2 lèo.\n" +
						"Nếu ù thiếu điểm mà xướng sai để đủ điểm thì cũng vẫn bị phạt 8 đỏ 2 lèo.\n" +
						"Nếu sử dụng chức năng xướng ù tự động bạn sẽ bị thu phế 10% của ván đánh.";

		// This call must come after the buttons, the label and every description exist. It gives
		// the first tab the highlight and fills the text area before the panel is shown.
		selectTab(0);
		// The close button is added last, so scene2d draws it above the background and the panes
		// it overlaps. It is anchored flush with the panel's top-right corner.
		MyButton closeButton = new CancelButton(this, GameAssets.getInstance().cardAtlas.findRegion("cancel"));
		closeButton.setPosition(getWidth() - closeButton.getWidth(),
				getHeight() - closeButton.getHeight());
		addActor(closeButton);
	}

	/**
	 * Precondition: buildContent has run and i is a valid index of cardButtons. Any other value
	 * throws ArrayIndexOutOfBoundsException.
	 */
	final void selectTab(int i) {
		// Every button is first reset to the plain drawable. This way, exactly one button shows
		// the highlight, whatever tab was selected before.
		for (int j = 0; j < cardButtons.length; ++j)
			cardButtons[j].image.setDrawable(GameAssets
					.getInstance().gameSkin.getDrawable("button2"));
		// The chosen button gets the highlighted drawable after the reset loop. Reversing these
		// two steps would clear the highlight again.
		cardButtons[i].image.setDrawable(GameAssets
				.getInstance().gameSkin.getDrawable("button1"));

		// Shows the rule text for the same index. The existing scroll pane and wrap width carry
		// over to the new text.
		descriptionLabel.setText(descriptions[i]);
	}

}
