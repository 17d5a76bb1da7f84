package vn.lanvovia.table;

/**
 * Plain holder filled through setters; no getters are shown.
 */
public class UserData {
   private int id;
   private int count;
   private String name;
   private byte flag;
   private int value;
   private byte type = 0;
   public short magic = 1984;

   public void setType(byte type) {
      this.type = type;
   }

   public void setId(int id) {
      this.id = id;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setFlag(byte flag) {
      this.flag = flag;
   }

   public void setValue(int value) {
      this.value = value;
   }

   public void setCount(int count) {
      this.count = count;
   }
}
