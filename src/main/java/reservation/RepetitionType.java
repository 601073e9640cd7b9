package reservation;

/**
 * How a shift repeats, kept by its name in the repetitionType column. The first commit names no
 * constant.
 */
public enum RepetitionType {
}
