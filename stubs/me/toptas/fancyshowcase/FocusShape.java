/*
 * Replacement for the FancyShowCaseView library, written from this project's callers: the shape
 * of the outline drawn around a tutorial step's focus.
 */
package me.toptas.fancyshowcase;

public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
