/*
 * Same tap rules as ChooseCardListener but with XamChooseCard hints and a wrap case where the last
 * stacked id has rank 12 and the tapped or first stacked card has rank 0. A tap may lower part of
 * the raised run, then toggles the tapped card, then may raise hint cards: from seatScores when
 * the first card is raised, or from the two stacked ids when a second is raised. Lowering a card
 * drops it and those after it, keeping ranks 11 and 12 in the wrap case. Any exception ends the
 * click silently, keeping changes made so far.
 */
package vn.lanvovia.table.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.game.table.TlmnTableScreen;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.SlotGrid;
import vn.lanvovia.utils.RTL;
import vn.lanvovia.utils.XamChooseCard;

public class XamCardListener extends ClickListener
{


    private SlotGrid cardGroup;
    private Card card;
    private TlmnTableScreen xamState;

    public XamCardListener(TlmnTableScreen xamState, SlotGrid cardGroup, Card card)
    {
        this.cardGroup = cardGroup;
        this.card = card;
        this.xamState = xamState;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        super.clicked(event, x, y);

        try
        {
            if (this.cardGroup != null)
            {
                // Count taken before the toggle, so the seatScores branch can tell a first raised
                // card.
                int stackedCount = this.cardGroup.getStackedIds() != null ? this.cardGroup.getStackedIds().length : 0;

                if ((stackedCount != 0) && (!this.card.raised))
                {
                    // the tapped card's rank does not touch either end of the raised cards
                    if ((RTL.getCardInfo(this.card.getIndex())[1] != RTL.getCardInfo(this.cardGroup.getStackedIds()[(stackedCount - 1)])[1]) && (RTL.getCardInfo(this.card.getIndex())[1] != RTL.getCardInfo(this.cardGroup.getStackedIds()[(stackedCount - 1)])[1] + 1) && (RTL.getCardInfo(this.card.getIndex())[1] != RTL.getCardInfo(this.cardGroup.getStackedIds()[(stackedCount - 1)])[1] - 1) && (RTL.getCardInfo(this.card.getIndex())[1] != RTL.getCardInfo(this.cardGroup.getStackedIds()[0])[1]) && (RTL.getCardInfo(this.card.getIndex())[1] != RTL.getCardInfo(this.cardGroup.getStackedIds()[0])[1] + 1) && (RTL.getCardInfo(this.card.getIndex())[1] != RTL.getCardInfo(this.cardGroup.getStackedIds()[0])[1] - 1))
                    {

                        // Position of the tapped card in getSelectedIds; the last match wins and
                        // -1 means absent.
                        int activeIndex = -1;

                        for (int i = 0; i < this.cardGroup.getSelectedIds().length; i++)
                        {
                            if (this.cardGroup.getSelectedIds()[i] == this.card.getIndex())
                            {
                                activeIndex = i;
                            }
                        }
                        // Unlike ChooseCardListener, only slots from the tapped card's position up
                        // to getSelectedCount are lowered, and nothing is lowered in the wrap
                        // case: with the last stacked rank 12 and the tapped rank 0, the run is
                        // kept.
                        if (((RTL.getCardInfo(this.cardGroup.getStackedIds()[(this.cardGroup.getStackedIds().length - 1)])[1] != 12) || ((RTL.getCardInfo(this.card.getIndex())[1] != 0) && (RTL.getCardInfo((this.cardGroup.getStackedIds()[0]))[1] != 0))) && (activeIndex != -1))
                            for (int i = activeIndex; i < this.cardGroup.getSelectedCount(); i++)
                            {
                                this.cardGroup.getSlot(i).setRaised(false);
                            }
                    }

                }

                this.card.setRaised(!this.card.raised);

                if (this.xamState.seatScores != null)
                {
                    // Fires only when this tap took the stacked ids from none to one, passing the
                    // card's position and seatScores to XamChooseCard.
                    if ((this.xamState.seatScores.length > 0) && (stackedCount == 0) && (this.cardGroup.getStackedIds() != null) && (this.cardGroup.getStackedIds().length == 1))
                    {

                        int activeIndex = -1;

                        for (int i = 0; i < this.cardGroup.getSelectedIds().length; i++)
                        {
                            if (this.cardGroup.getSelectedIds()[i] == this.card.getIndex())
                            {
                                activeIndex = i;
                            }
                        }
                        if (activeIndex != -1)
                        {
                            int[] arrIndexCardNhac = XamChooseCard.getArrIndexCardNhac(activeIndex, this.cardGroup.getSelectedIds(), this.xamState.seatScores);

                            if (arrIndexCardNhac != null)
                            {
                                for (int i = 0; i < arrIndexCardNhac.length; i++)
                                {
                                    Card card = this.cardGroup.getSlot(arrIndexCardNhac[i]);
                                    if (card != null)
                                        card.setRaised(true);
                                }
                            }
                        }
                    }
                }
                else
                {
                    if (this.cardGroup.getStackedIds() != null)
                    {
                        // A second stacked card was just raised: XamChooseCard builds a hint from
                        // both stacked ids and the selected ids, and each returned slot is raised.
                        if ((this.cardGroup.getStackedIds().length == 2) && (this.card.raised))
                        {
                            int[] arrIndexCardNhac = XamChooseCard.getArrIndexCardNhac(this.cardGroup.getStackedIds(), this.cardGroup.getSelectedIds());

                            if (arrIndexCardNhac != null)
                            {
                                for (int i = 0; i < arrIndexCardNhac.length; i++)
                                {
                                    Card card = this.cardGroup.getSlot(arrIndexCardNhac[i]);
                                    if (card != null)
                                        card.setRaised(true);
                                }
                            }

                        }
                        else
                        {

                            // A card was lowered while two or more ids stay stacked: slots from
                            // its position onward are lowered.
                            if ((this.cardGroup.getStackedIds().length >= 2) && (!this.card.raised))
                            {
                                int activeIndex = -1;

                                for (int i = 0; i < this.cardGroup.getSelectedIds().length; i++)
                                {
                                    if (this.cardGroup.getSelectedIds()[i] == this.card.getIndex())
                                    {
                                        activeIndex = i;
                                    }
                                }
                                // run wrapping from the top rank to the lowest: keep ranks 11 and 12 raised
                                if ((RTL.getCardInfo(this.cardGroup.getStackedIds()[(this.cardGroup.getStackedIds().length - 1)])[1] == 12)
                                        && ((RTL.getCardInfo(this.card.getIndex())[1] == 0) || (RTL.getCardInfo(this.cardGroup.getStackedIds()[0])[1] == 0)))
                                {
                                    // A tapped id not found in getSelectedIds ends the tap with
                                    // nothing lowered.
                                    if (activeIndex == -1) {
                                        return;
                                    }
                                    for (int i = activeIndex; i < this.cardGroup.getSelectedIds().length; i++)
                                    {
                                        // With slots holding ranks 0, 1, 11 and 12 and the rank-0
                                        // card tapped down, the slots with ranks 0 and 1 are
                                        // lowered while 11 and 12 stay up.
                                        if ((RTL.getCardInfo(this.cardGroup.getSlot(i).getIndex())[1] == 11) || (RTL.getCardInfo(this.cardGroup.getSlot(i).getIndex())[1] == 12))
                                            continue;
                                        this.cardGroup.getSlot(i).setRaised(false);
                                    }



                                    // Returns so the plain lowering below, which would drop ranks
                                    // 11 and 12 too, is skipped.
                                    return;
                                }
                                if (activeIndex == -1)
                                    return;
                                // Outside the wrap case every slot from the tapped card's position
                                // to the end of the selected ids is lowered.
                                for (int i = activeIndex; i < this.cardGroup.getSelectedIds().length; i++)
                                {
                                    this.cardGroup.getSlot(i).setRaised(false);
                                }
                            }
                        }
                    }
                }
            }
        }
        catch(Exception ignored) {
        }

    }
}
