/*
 * An empty model that adds no state or request builders to its contract.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.mvp.contract.IllegalinDetailContract;

public class IllegalinDetailModel implements IllegalinDetailContract.Model {
}
