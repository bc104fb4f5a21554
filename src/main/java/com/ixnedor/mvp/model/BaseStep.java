/*
 * An empty abstract base class with no members; it only gives subclasses a common type.
 */
package com.ixnedor.mvp.model;

public abstract class BaseStep {
}
