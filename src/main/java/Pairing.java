/*
 * Holds two group/member pairs, with static helpers that turn a member into a palette colour and a
 * display label.
 */
import java.awt.Color;

/** A pair of matched members, each given by its group and its place in the group. */
public class Pairing {

    public int firstGroup;
    public int firstMember;
    public int secondGroup;
    public int secondMember;

    /** The palette colour of a member: its group picks the hue, its place the shade. */
    public static Color colorOf(int group, int member) {
        // The index is (member mod 6) times 8, plus 1, plus (group mod 7), so it spans 1 to 47.
        // For example, group 2 and member 3 give 3*8+1+2 = 27.
        return SwingColors.palette[(Math.abs(member) % 6) * 8 + 1 + Math.abs(group) % 7];
    }

    /** The label of a member: its group and its place, counted from 1. */
    public static String labelOf(int group, int member) {
        // Group 0 and member 4 give "1.5".
        return (group + 1) + "." + (member + 1);
    }
}
