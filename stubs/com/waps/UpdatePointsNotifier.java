/*
 * Stand-in for the Waps SDK's notifier: the balance after each call, or why a call failed.
 */
package com.waps;

public interface UpdatePointsNotifier {

	void getUpdatePoints(String currency, int points);

	void getUpdatePointsFailed(String message);
}
