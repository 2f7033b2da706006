/*
 * Replacement for the FancyShowCaseView library, written from this project's callers: told when
 * a tutorial step goes away. This replacement has no skip button, so only onDismiss is called;
 * its id is null, as steps here have no id.
 */
package me.toptas.fancyshowcase.listener;

public interface DismissListener {

    void onDismiss(String id);

    void onSkipped(String id);
}
