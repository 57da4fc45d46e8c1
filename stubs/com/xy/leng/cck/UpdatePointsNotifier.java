package com.xy.leng.cck;

/**
 * Stand-in for the points callback of an ad SDK that no registry serves.
 */
public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
