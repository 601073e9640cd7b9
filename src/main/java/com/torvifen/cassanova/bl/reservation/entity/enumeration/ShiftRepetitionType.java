package com.torvifen.cassanova.bl.reservation.entity.enumeration;

/**
 * How a shift repeats; ShiftService converts the stored reservation.RepetitionType to it by name.
 * The first commit names no constant.
 */
public enum ShiftRepetitionType {
}
