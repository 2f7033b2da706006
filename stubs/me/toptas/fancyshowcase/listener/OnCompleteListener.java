/*
 * Replacement for the FancyShowCaseView library, written from this project's callers: told when
 * the last step of a FancyShowCaseQueue has been dismissed.
 */
package me.toptas.fancyshowcase.listener;

public interface OnCompleteListener {

    void onComplete();
}
