package vn.lanvovia.table;

import java.util.Vector;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import vn.lanvovia.actor.PlayerSeat;
import vn.lanvovia.result.chat.BetBadge;

public class ChipPile extends Group {
   /**
    * Current pile total; setTotal and setTotalAmount clamp it to zero or more, but addChips adds
    * to it directly with no clamp.
    */
   public int total;
   /**
    * One entry per distinct name, matched exactly; entries whose amount falls to zero or below
    * stay until removeEmpty runs.
    */
   public Vector<ChipEntry> chips;
   private BetBadge display;

   public ChipPile() {
      this.chips = new Vector<>();
      this.total = 0;
      this.display = new BetBadge();
      this.addActor(this.display);
      this.setTouchable(Touchable.disabled);
      // Sizes the group to the badge so its bounds match what is drawn.
      this.setSize(this.display.getWidth(), this.display.getHeight());
      this.setTotalAmount(0);
   }

   public void resetChips() {
      this.chips.clear();
      this.setTotal(0);
   }

   public void setTotal(int amount) {
      // Negative totals are clamped, e.g. setTotal(-30) stores and shows 0.
      if(amount <= 0) {
         amount = 0;
      }

      this.total = amount;
      this.display.updateAmount(amount);
   }

   public void addChips(int amount, String name, boolean fixed) {
      if(amount != 0) {
         // The total grows even when name is empty, but the badge is not refreshed here. An empty
         // name is simply not recorded in the list.
         this.total += amount;
         if(!name.equals("")) {
            // hasChips scans once and a second scan finds the index; the first match wins, e.g.
            // adding 50 to an existing entry at 100 makes it 150. fixed only matters when a new
            // entry is created.
            if(this.hasChips(name)) {
               for(int i = 0; i < this.chips.size(); ++i) {
                  if(name.equals(this.chips.get(i).name)) {
                     this.chips.get(i).amount += amount;
                     break;
                  }
               }
            } else {
               this.chips.add(new ChipEntry(name, amount, fixed));
            }

         }
      }
   }

   public void moveTo(int amount, ChipPile target, Stage stage) {
      if(amount != 0) {
         // The source drops immediately, clamped at zero, while the target gains amount only when
         // ChipMoveFinisher runs after the one-second move.
         this.setTotal(this.total - amount);
         BetBadge badge = new BetBadge();
         badge.updateAmount(amount);
         badge.setPosition(this.getX(), this.getY());
         stage.addActor(badge);
         // The sequence makes the credit and the badge removal happen only once the move has
         // finished.
         badge.addAction(Actions.sequence(Actions.moveTo(target.getX(), target.getY(), 1.0F), Actions.run(new ChipMoveFinisher(this, target, amount, badge))));
      }
   }

   public void moveTo(int amount, PlayerSeat target, Stage stage) {
      if(amount != 0) {
         // Unlike the pile overload, nothing is credited to the seat; the badge is only removed on
         // arrival.
         this.setTotal(this.total - amount);
         BetBadge badge = new BetBadge();
         badge.updateAmount(amount);
         badge.setPosition(this.getX(), this.getY());
         stage.addActor(badge);
         badge.addAction(Actions.sequence(Actions.moveTo(target.getX(), target.getY(), 1.0F), Actions.run(new ChipRemoveRunnable(this, badge))));
      }
   }

   public void removeChips(String name, int amount) {
      if(amount != 0) {
         for(int i = 0; i < this.chips.size(); ++i) {
            if(this.chips.get(i).name.equals(name)) {
               // Subtracts only when the entry holds enough, so removing 80 from 50 does nothing.
               // Only the first matching entry is checked, and total is left untouched.
               if(this.chips.get(i).amount >= amount) {
                  this.chips.get(i).amount -= amount;
               }
               break;
            }
         }

      }
   }

   public boolean hasChips(String name) {
      boolean found = false;

      for(int i = 0; i < this.chips.size(); ++i) {
         if(name.equals(this.chips.get(i).name)) {
            found = true;
            break;
         }
      }

      return found;
   }

   // smallest amount among entries that are not fixed, -1 if there is none
   public int smallestChips() {
      int smallest = -1;

      int i;
      // The first pass seeds smallest with the first non-fixed amount; e.g. non-fixed amounts 30,
      // 10, 20 then give 10 after the second pass.
      for(i = 0; i < this.chips.size(); ++i) {
         if(!this.chips.get(i).fixed) {
            smallest = this.chips.get(i).amount;
            break;
         }
      }

      for(i = 0; i < this.chips.size(); ++i) {
         if(!this.chips.get(i).fixed && (this.chips.get(i).amount <= smallest || smallest == -1)) {
            smallest = this.chips.get(i).amount;
         }
      }

      return smallest;
   }

   /**
    * Same clamping and badge refresh as setTotal.
    */
   public void setTotalAmount(int amount) {
      if(amount <= 0) {
         amount = 0;
      }

      this.total = amount;
      this.display.updateAmount(amount);
   }

   /**
    * Same list update as addChips, but it leaves total untouched and ignores empty names
    * altogether.
    */
   public void addChipsSilently(int amount, String name, boolean fixed) {
      if(amount != 0 && !name.equals("")) {
         if(this.hasChips(name)) {
            for(int i = 0; i < this.chips.size(); ++i) {
               if(name.equals(this.chips.get(i).name)) {
                  this.chips.get(i).amount += amount;
                  break;
               }
            }
         } else {
            this.chips.add(new ChipEntry(name, amount, fixed));
         }

      }
   }

   public void removeEmpty() {
      for(int i = 0; i < this.chips.size(); ++i) {
         // Removes the first non-positive entry and restarts the scan by recursion, since removal
         // shifts later indices; recursion depth grows with the number of entries removed.
         if(this.chips.get(i).amount <= 0) {
            this.chips.remove(i);
            this.removeEmpty();
            break;
         }
      }

   }

   // The names BettingScreen calls these by
   public void showAmount(int amount) {
      setTotal(amount);
   }

   public void compact() {
      removeEmpty();
   }

   public void moveChipsTo(int amount, ChipPile target, Stage stage) {
      moveTo(amount, target, stage);
   }

   public void moveChipsTo(int amount, PlayerSeat target, Stage stage) {
      moveTo(amount, target, stage);
   }

   public void storeChips(int amount, String name, boolean fixed) {
      addChipsSilently(amount, name, fixed);
   }
}
