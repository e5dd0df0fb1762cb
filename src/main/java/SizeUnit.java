/** The unit in which a table column width or row height is given. */
public enum SizeUnit {
    /**
     * Sole constant of the enum, so it is the only unit available.
     */
    PIXELS
}
