package com.ixnedor.base;

/**
 * Observer of a BaseEntity answer whose data the caller reads, split like BaseNObserver.
 */
public abstract class BaseObserver<T> extends BaseNObserver<BaseEntity<T>> {
}
