package model;

/** Whether an option value adds to the price or takes from it. */
public enum OptionValueType {
    POSITIVE,
    NEGATIVE
}
