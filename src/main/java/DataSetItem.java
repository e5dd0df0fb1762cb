/** One item of the viewer's data set: its label and the value its cell shows. */
public class DataSetItem {

   public String label;
   /**
    * An Integer step number or the empty string, as DataSet builds it; read through value().
    */
   Object value;

   public DataSetItem(String label, Object value) {
      this.label = label;
      this.value = value;
   }

   public Object value() {
      return value;
   }
}
