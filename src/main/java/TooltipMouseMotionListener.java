import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class TooltipMouseMotionListener extends MouseMotionAdapter {

    final ChartPanel4 owner;
    private static final String[] tipKeys = unpack();

    TooltipMouseMotionListener(ChartPanel4 owner) {
        this.owner = owner;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        int mode = MainMenuBar5.getMode();
        if (owner.hoverTarget == null) return;

        if (owner.hoverTarget.equals(tipKeys[1])) {
            ChartPanel4.applySelectionRangeOf(owner, e.getPoint());
            if (mode != 0) return;
        }
        if (owner.hoverTarget.equals(tipKeys[0])) {
            ChartPanel4.applyDragShiftOf(owner, e.getPoint());
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        owner.cursorPoint = e.getPoint();

        int shiftFlag = MainMenuBar5.getModeValue();

        owner.hoverTarget = ChartPanel4.describePointOf(owner, owner.cursorPoint);

        if (owner.lastMouseX < 0) {
            owner.lastMouseY = ChartPanel4.hitTestCurveOf(owner, owner.cursorPoint);
            if (shiftFlag != 0) owner.lastMouseY = -99;
        } else {
            owner.lastMouseY = -99;
        }

        ChartPanel4.updateCursorOf(owner);
        ChartPanel4.updateTooltipOf(owner);

        if (owner.hoverTarget == null || AppConfig.deviceList.style.showReadout) {
            owner.model.moveMarker(ChartPanel4.pixelToValueOf(owner, e.getPoint().y));
        }
    }

    // The first piece of the packed string is 3 chars long; every later piece
    // is preceded by a char holding its length.
    private static String[] unpack() {
        String packed = "";
        String[] keys = new String[2];
        int count = 0;
        int pos = -1;
        int length = 3;
        if (packed.length() == 0) return keys;
        while (true) {
            pos++;
            keys[count++] = decode(packed.substring(pos, pos + length));
            pos += length;
            if (pos >= packed.length()) {
                return keys;
            }
            length = packed.charAt(pos);
        }
    }

    // Each char is XOR-ed with a fixed seed and a key that rotates every 7 chars;
    // a string of at most one char is decoded before the length is checked.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        if (chars.length <= 1) {
            chars[i] = decodeChar(chars[i], i);
            i++;
        }
        while (i < chars.length) {
            chars[i] = decodeChar(chars[i], i);
            i++;
        }
        return new String(chars).intern();
    }

    private static char decodeChar(char c, int index) {
        int key;
        switch (index % 7) {
            case 0: key = 109; break;
            case 1: key = 63; break;
            case 2: key = 44; break;
            case 3: key = 75; break;
            case 4: key = 15; break;
            case 5: key = 29; break;
            default: key = 111; break;
        }
        return (char) (c ^ (30 ^ key));
    }
}
