/*
 * Stand-in for the Miidi SDK's listener: the balance after each call.
 */
package net.miidi.credit;

public interface IOffersNotifier {

	void onShowAppsFinishCb();

	void onUpdatePointsCb(String message, int points);
}
