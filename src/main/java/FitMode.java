/** How a table fits its columns into the width it is given. */
public enum FitMode {
    /**
     * FIT is the only constant, so a FitMode value is either FIT or null.
     */
    FIT
}
