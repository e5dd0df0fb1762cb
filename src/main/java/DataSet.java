/** The viewer's data set: the open recording as header and one item for each step of its analysis sequence. */
public class DataSet {

   public SpectrumFile header;
   public DataSetItem[] items = new DataSetItem[0];

   public DataSet(SpectrumFile session) {
      header = session;
   }

   /** Builds the items from the recording's current sequence; a recording with none is one item. */
   public void prepare() {
      // A missing header or sequence is handled the same way as a sequence with no steps.
      AccountRecord sequence = (header == null) ? null : header.selection;
      int count = (sequence == null || sequence.steps == null) ? 0 : sequence.steps.size();
      if (count == 0) {
         // The single fallback item is labelled with the file, or with an empty string when there
         // is no header, and has an empty-string value.
         String label = (header == null) ? "" : header.getFileLabel();
         items = new DataSetItem[] { new DataSetItem(label, "") };
         return;
      }
      // The array is replaced on every call.
      items = new DataSetItem[count];
      for (int i = 0; i < count; i++) {
         // The value is one-based while describe gets the zero-based index: three steps give
         // values 1, 2 and 3.
         items[i] = new DataSetItem(sequence.describe(i), Integer.valueOf(i + 1));
      }
   }
}
