package com.ixnedor.base;

/**
 * Observer of a BaseInfo answer, split like BaseNObserver.
 */
public abstract class BaseIObserver extends BaseNObserver<BaseInfo> {
}
