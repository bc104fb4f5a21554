package com.ixnedor.base;

/**
 * The same envelope as BaseEntity, for the calls whose answer the code reads as BaseInfo.
 */
public class BaseInfo<T> extends BaseEntity<T> {
}
