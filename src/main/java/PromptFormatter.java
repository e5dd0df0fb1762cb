/*
 * Builds the text in one StringBuilder: name "A" with entries x and y gives "A\n\nx\ny", a blank
 * line after the name, because each entry is preceded by a newline.
 */
import java.util.Vector;

/** Formats a stored entry list for the preview pane: the list name, then one entry a line. */
class PromptFormatter {

	static String format(String name, Vector entries) {
		StringBuilder text = new StringBuilder();
		if (name != null) text.append(name).append('\n');
		// Null entries leave only the name line; a null name leaves that line out.
		if (entries == null) return text.toString();
		for (int i = 0; i < entries.size(); i++) {
			text.append('\n').append(String.valueOf(entries.get(i)));
		}
		return text.toString();
	}
}
